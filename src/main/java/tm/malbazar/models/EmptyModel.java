/*
 * Declares no fields or methods; instances carry only their type.
 */
package tm.malbazar.models;

public class EmptyModel {
}

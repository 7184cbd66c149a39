/*
 * Empty package-private class with no fields or methods.
 */
package tm.malbazar.startup;

class StartupMarker {
}

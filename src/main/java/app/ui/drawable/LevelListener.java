/*
 * Receives the level of a LevelDrawable as a whole percentage, 0 to 100 for levels in range.
 */
package app.ui.drawable;

public interface LevelListener {
    void onLevelChanged(int i);
}

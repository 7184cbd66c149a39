package app.navigation;

/**
 * Implemented by fragments that may consume a back press before the activity handles it.
 */
public interface BackHandler
{
    /**
     * Return true if you handled the back press event. Otherwise, return false to let the activity
     * handle the event.
     */
    boolean handleBackPress();
}

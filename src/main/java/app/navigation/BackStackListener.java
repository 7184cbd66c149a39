package app.navigation;

import androidx.fragment.app.FragmentManager;

/**
 * Whenever the fragment back stack changes, we may need to update the drawer icon.
 */
class BackStackListener implements FragmentManager.OnBackStackChangedListener
{

    final NavigationActivity activity;

    BackStackListener(NavigationActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Delegates so the drawer indicator is recomputed after every back stack change.
     */
    @Override
    public void onBackStackChanged()
    {
        activity.handleBackStackChange();
    }
}

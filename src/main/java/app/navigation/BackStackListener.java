package app.navigation;

import b.j.a.n;

/**
 * Whenever the fragment back stack changes, we may need to update the drawer icon.
 */
class BackStackListener implements n.c_2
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

package app.navigation;

import android.view.View;

/**
 * BackClickListener is called whenever a user clicks on the home button instead of the drawer.
 */
class BackClickListener implements View.OnClickListener
{

    final NavigationActivity activity;

    BackClickListener(NavigationActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Set as the toolbar navigation listener only while fragmentManager.getBackStackEntryCount() > 1; see
     * updateDrawerIndicator.
     */
    @Override
    public void onClick(View v)
    {
        activity.fragmentManager.popBackStack();
    }

}

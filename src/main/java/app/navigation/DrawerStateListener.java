package app.navigation;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Whenever the drawer opens or closes, we need to determine whether to display an up/back
 * indicator.
 */
class DrawerStateListener implements DrawerLayout.DrawerListener
{
    final NavigationActivity activity;

    DrawerStateListener(NavigationActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Both single-view callbacks recompute the indicator. The offset and state callbacks below do
     * nothing.
     */
    @Override
    public void onDrawerOpened(View drawerView)
    {
        activity.updateDrawerIndicator();
    }

    @Override
    public void onDrawerClosed(View drawerView)
    {
        activity.updateDrawerIndicator();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset)
    {
        // no-op
    }

    @Override
    public void onDrawerStateChanged(int newState)
    {
        // no-op
    }
}

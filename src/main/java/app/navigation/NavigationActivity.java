package app.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.FragmentManager;

import tm.malbazar.startup.StartupApp;

/**
 * Declares the drawer navigation and back stack navigation methods that are common
 * to all of our activities.
 */
public abstract class NavigationActivity extends AppCompatActivity
{
    private BackStackHelper backStack;
    FragmentManager fragmentManager;
    private final View.OnClickListener backClickListener = new BackClickListener(this);
    private final FragmentManager.OnBackStackChangedListener backStackListener = new BackStackListener(this);
    private final DrawerLayout.DrawerListener drawerListener = new DrawerStateListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This must run first, because the helper and the listener registration below both use
        // this manager.
        fragmentManager = getSupportFragmentManager();
        backStack = new BackStackHelper(fragmentManager);
        // Registered here and removed in onDestroy; the two calls must stay paired.
        fragmentManager.addOnBackStackChangedListener(backStackListener);
    }

    @Override
    protected void onDestroy()
    {
        // Unregister before clearing the field. After this, nothing that reads fragmentManager may
        // run.
        fragmentManager.removeOnBackStackChangedListener(backStackListener);
        fragmentManager = null;
        super.onDestroy();
    }

    /**
     * Get the drawer toggle for the current activity.
     */
    protected abstract ActionBarDrawerToggle getDrawerToggle();

    @Override
    protected void onResume()
    {
        super.onResume();
        // getDrawerLayout() must be non-null here, unlike in closeDrawer, which checks for null.
        // Added on each resume and removed on each pause, so it is registered once.
        getDrawerLayout().addDrawerListener(drawerListener);
    }

    @Override
    protected void onPause()
    {
        getDrawerLayout().removeDrawerListener(drawerListener);
        super.onPause();
    }

    /**
     * Get the drawer layout for the current activity.
     */
    protected abstract DrawerLayout getDrawerLayout();

    @Override
    public void onBackPressed()
    {
        // The order matters: an open drawer takes the press first, then the top fragment, then the
        // default handling.
        if (closeDrawer())
        {
            return;
        }

        if (dispatchBackToFragment())
        {
            return;
        }

        // The default handling may change the stack. If fragmentManager.getBackStackEntryCount() is 0 afterwards, the
        // activity is finished as well.
        super.onBackPressed();

        if (fragmentManager.getBackStackEntryCount() == 0)
        {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every activity wraps its base context with the app-wide locale wrapper before any
        // resources are read.
        super.attachBaseContext(StartupApp.localeWrapper.getLocalizedContext(base));
    }

    /**
     * Shows the given fragment and adds it to the back stack.
     *
     * @param fragment Fragment we're trying to go to.
     */
    public void showFragment(BaseFragment fragment)
    {
        backStack.replaceFragment(fragment);
    }

    /**
     * Handle any back stack changes (i.e. updating toolbar icon).
     */
    void handleBackStackChange()
    {
        updateDrawerIndicator();
    }

    /**
     * Closes the currently active drawer, if it is open.
     *
     * @return Whether we closed the drawer.
     */
    private boolean closeDrawer()
    {
        DrawerLayout drawer = getDrawerLayout();
        // A null layout means there is no drawer, so the press falls through.
        if (drawer != null && drawer.isDrawerOpen(Gravity.START))
        {
            drawer.closeDrawer(Gravity.START);
            return true;
        }
        return false;
    }

    /**
     * Dispatches the back event to the current fragment if it's assigned to the fragment back
     * stack.
     *
     * @return Whether the fragment handled the back event.
     */
    private boolean dispatchBackToFragment()
    {
        BaseFragment fragment = backStack.getTopFragment();
        if (fragment == null)
        {
            return false;
        }
        // Fragments that do not implement BackHandler never consume the press.
        if (fragment instanceof BackHandler)
        {
            return ((BackHandler) fragment).handleBackPress();
        }
        return false;
    }

    /**
     * Update the drawer toggle icon depending on whether we want to indicate an Up/Back action (back
     * stack > 1) or a drawer action (back stack <= 1).
     */
    void updateDrawerIndicator()
    {
        // Subclasses without a toggle return null and get no indicator updates.
        ActionBarDrawerToggle toggle = getDrawerToggle();
        if (toggle == null)
        {
            return;
        }

        final View.OnClickListener toolbarNavigation;
        // Above 1, toolbar navigation goes to backClickListener. At 1 or 0, it goes back to the
        // listener returned by toggle.getToolbarNavigationClickListener().
        if (fragmentManager.getBackStackEntryCount() > 1)
        {
            // Use the back button for our home button
            toggle.setDrawerIndicatorEnabled(false);
            toolbarNavigation = backClickListener;
        }
        else
        {
            toggle.setDrawerIndicatorEnabled(true);
            toolbarNavigation = toggle.getToolbarNavigationClickListener();
        }
        toggle.setToolbarNavigationClickListener(toolbarNavigation);
    }

}

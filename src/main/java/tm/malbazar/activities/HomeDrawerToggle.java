/*
 * Drawer toggle for HomeActivity that passes open and close events to ActionBarDrawerToggle. Each
 * time the drawer opens, it turns the drawer indicator back on.
 */
package tm.malbazar.activities;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class HomeDrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {
    final HomeActivity homeActivity;

    /**
     * Only activity is passed to the superclass, which binds the toggle; homeActivity is just kept
     * in a field.
     */
    HomeDrawerToggle(HomeActivity homeActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // The superclass handles drawerView first, then setDrawerIndicatorEnabled(true) is called on this object.
        setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Closing defers entirely to the superclass; the indicator state is not touched here.
        super.onDrawerClosed(drawerView);
    }
}

package tm.malbazar.activities;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class HomeDrawerToggle extends androidx.appcompat.app.c_2 {
    final HomeActivity homeActivity;

    HomeDrawerToggle(HomeActivity homeActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(View drawerView) {
        super.a(drawerView);
        // The superclass handles drawerView first, then a(true) is called on this object.
        a(true);
    }

    @Override
    public void b(View drawerView) {
        super.b(drawerView);
    }
}

/*
 * Main screen: it hosts a navigation drawer, a bottom navigation bar and a floating add button,
 * and swaps content through showFragment from NavigationActivity. onCreate runs startup work
 * (analytics hit, client info, update check, rate prompt, connectivity dialog), builds both menus
 * with Iconify icons, shows or hides account items by session state, and finally selects the home
 * item. Every drawer tap goes through selectDrawerItem, which either shows a fragment or starts
 * another action such as Badd, logout or sharing. Count requests are answered asynchronously by
 * NotificationCountCallback and LikedCountCallback, which retitle items through the shared navMenu
 * field.
 */
package tm.malbazar.activities;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.joanzapata.iconify.fonts.MaterialCommunityModule;
import com.vorlonsoft.android.rate.AppRate;

import app.api.ApiClient;
import app.navigation.BaseFragment;
import app.navigation.NavigationActivity;
import app.screens.BlogListFragment;
import app.screens.CategoryFragment;
import app.screens.ContactFragment;
import app.screens.HomeFragment;
import app.screens.NotificationsFragment;
import app.screens.PhoneLoginFragment;
import app.screens.SearchFragment;
import app.screens.SettingsFragment;

import tm.malbazar.R;
import tm.malbazar.startup.StartupApp;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.ConnectivityHelper;
import tm.malbazar.utils.UserSessionManager;

public class HomeActivity extends NavigationActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Header text filled in onCreate with the signed-in user's email or phone. It keeps its layout
     * text when no session is valid.
     */
    private TextView userNameView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private FloatingActionButton fab;
    /**
     * Package-visible so that NotificationCountCallback and LikedCountCallback can retitle
     * nav_item3 and nav_item4. It is assigned in onCreate before any count request is sent.
     */
    Menu navMenu;
    /**
     * Package-visible bottom bar; its selections are handled by BottomNavigationListener.
     */
    BottomNavigationView bottomNavigation;
    private boolean pending = false;
    private Tracker analyticsTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context from StartupApp.localeWrapper replaces the raw one before super receives it,
        // so resources loaded by this activity come from that wrapped context.
        super.attachBaseContext(StartupApp.localeWrapper.getLocalizedContext(newBase));
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        // Supplies the drawer to NavigationActivity. It is null until onCreate assigns it after
        // setContentView.
        return drawerLayout;
    }

    @Override
    protected ActionBarDrawerToggle getDrawerToggle() {
        // Supplies the toggle built in onCreate, which is also null before that point.
        return drawerToggle;
    }

    /**
     * Shows a progress dialog and queues the ads-limit request for the session user, handing both
     * this activity and the dialog to LimitCheckCallback. Because enqueue does not wait, the
     * returned value is pending as it stands at call time, not the server's answer.
     */
    public boolean checkAdsLimit() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.garasyn));
        dialog.show();
        ApiClient.getService().checkAdsLimit(UserSessionManager.getInstance(this).getUser().getUser_id()).enqueue(new LimitCheckCallback(this,dialog));
        return pending;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it reach the default
        // handling.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.a.a.a_2.a();
        // Font modules are registered before any IconDrawable is built further down, since Iconify
        // looks icons up in the registered modules.
        Iconify.with(new FontAwesomeModule()).with(new MaterialCommunityModule());
        StartupApp application = (StartupApp) getApplication();
        // The tracker is taken from the application object, so the application class must be
        // StartupApp or this cast throws ClassCastException.
        analyticsTracker = application.getTracker();
        analyticsTracker.setScreenName("Opened Home Activity");
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        AppUtils.sendClientInfo(this);
        AppUtils.checkForUpdates(this);
        // Rate prompt settings are 3 launches, 10 install days, remind interval 0, 30 remind
        // launches and no later button. monitor() records this launch before
        // showRateDialogIfMeetsConditions tests the settings.
        AppRate config = AppRate.with(this);
        config.setLaunchTimes((byte) 3);
        config.setInstallDays((byte) 10);
        config.setRemindInterval((byte) 0);
        config.setRemindLaunchesNumber((byte) 30);
        config.setShowLaterButton(false);
        config.setDebug(false);
        config.monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
        // "1" is saved only while the stored SURAT_GORKEZ value reads "notfound"; once saved,
        // later launches skip the write.
        if(AppUtils.getPreference("SURAT_GORKEZ","SURAT_GORKEZ",this).equals("notfound")){
            AppUtils.savePreference("SURAT_GORKEZ","SURAT_GORKEZ","1",this);
        }
        // The same check runs again from onResume, which follows onCreate, so on a fresh start
        // showNoConnectionDialog is called twice.
        ConnectivityHelper connectivityHelper = new ConnectivityHelper(this);
	    connectivityHelper.showNoConnectionDialog();
	    
	    // The layout must be set before the findViewById calls below, which otherwise find
	    // nothing.
	    setContentView(R.layout.ac_home_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is registered as a drawer listener so it follows the drawer's motion.
        // syncState makes the toolbar icon match the drawer's current state.
        drawerToggle = new HomeDrawerToggle(this, this, drawerLayout, toolbar, 0, 0);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navMenu = navigationView.getMenu();
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        Menu bottomMenu = bottomNavigation.getMenu();
        fab =(FloatingActionButton) findViewById(R.id.floatingActionButton);
        // Each drawer and bottom item gets a font icon tinted with a fixed colour; nav_item5 and
        // nav_item6 share one colour.
        navMenu.findItem(R.id.nav_item1).setIcon(new IconDrawable(this,FontAwesomeIcons.fa_plus_circle).color(Color.parseColor("#20b142")));
        navMenu.findItem(R.id.nav_item2).setIcon(new IconDrawable(this,FontAwesomeIcons.fa_list).color(Color.parseColor("#29665b")));
        navMenu.findItem(R.id.nav_item3).setIcon(new IconDrawable(this,FontAwesomeIcons.fa_tasks).color(Color.parseColor("#07588A")));
        navMenu.findItem(R.id.nav_item4).setIcon(new IconDrawable(this,FontAwesomeIcons.fa_thumbs_up).color(Color.parseColor("#A64942")));
        navMenu.findItem(R.id.nav_item6).setIcon(new IconDrawable(this,FontAwesomeIcons.fa_sign_in).color(Color.parseColor("#28475C")));
        navMenu.findItem(R.id.nav_item5).setIcon(new IconDrawable(this,FontAwesomeIcons.fa_sign_out).color(Color.parseColor("#28475C")));
        navMenu.findItem(R.id.nav_sazlamalar).setIcon(new IconDrawable(this,FontAwesomeIcons.fa_gear).color(Color.parseColor("#F78536")));
        navMenu.findItem(R.id.nav_contact).setIcon(new IconDrawable(this,FontAwesomeIcons.fa_envelope_o).color(Color.parseColor("#497285")));
        navMenu.findItem(R.id.nav_share).setIcon(new IconDrawable(this,MaterialCommunityIcons.mdi_share).color(Color.parseColor("#118DF0")));
        navMenu.findItem(R.id.nav_item7).setIcon(new IconDrawable(this,MaterialCommunityIcons.mdi_newspaper).color(Color.parseColor("#0278AE")));
        navMenu.findItem(R.id.nav_item8).setIcon(new IconDrawable(this,MaterialCommunityIcons.mdi_paw).color(Color.parseColor("#0278AE")));
        bottomMenu.findItem(R.id.bottom_item1).setIcon(new IconDrawable(this,FontAwesomeIcons.fa_users).color(Color.parseColor("#FFFFFF")));
        bottomMenu.findItem(R.id.bottom_item2).setIcon(new IconDrawable(this,MaterialCommunityIcons.mdi_newspaper).color(Color.parseColor("#FFFFFF")));
        bottomMenu.findItem(R.id.bottom_item3).setIcon(new IconDrawable(this,MaterialCommunityIcons.mdi_paw).color(Color.parseColor("#FFFFFF")));

        // Signed in: show nav_item3, nav_item4 and nav_item5, hide nav_item6, and fetch both
        // counts. Signed out: the reverse, and no count requests are sent, since they read the
        // user id from the session.
        if(UserSessionManager.getInstance(this).isSessionValid()){
            navMenu.findItem(R.id.nav_item3).setVisible(true);
            navMenu.findItem(R.id.nav_item4).setVisible(true);
            navMenu.findItem(R.id.nav_item6).setVisible(false);
            navMenu.findItem(R.id.nav_item5).setVisible(true);
            refreshNotificationCount();
            refreshLikedCount();
        }else {
            navMenu.findItem(R.id.nav_item3).setVisible(false);
            navMenu.findItem(R.id.nav_item4).setVisible(false);
            navMenu.findItem(R.id.nav_item5).setVisible(false);
            navMenu.findItem(R.id.nav_item6).setVisible(true);
        }
        // Header view 0 is the drawer header that holds textViewName.
        View headerView = navigationView.getHeaderView(0);
        userNameView = (TextView) headerView.findViewById(R.id.textViewName);
        if(UserSessionManager.getInstance(this).isSessionValid()){
            // user_type "1" shows the email and "2" the phone number after the ulanyjy label; any
            // other type leaves the text unchanged.
            if(UserSessionManager.getInstance(this).getUser().getUser_type().equals("1")){
                userNameView.setText(getResources().getString(R.string.ulanyjy)+" "+UserSessionManager.getInstance(this).getUser().getUser_email());
            }else if(UserSessionManager.getInstance(this).getUser().getUser_type().equals("2")) {
                userNameView.setText(getResources().getString(R.string.ulanyjy)+" "+UserSessionManager.getInstance(this).getUser().getUser_telefon());
            }
        }
        // nav_header_home has no case in selectDrawerItem, so it takes the default branch and
        // shows HomeFragment as the first content.
        selectDrawerItem(R.id.nav_header_home);

        // Click and selection listeners are attached last, once the fab and bottom bar have been
        // found.
        fab.setOnClickListener(new AddButtonClickListener(this));
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated actionbar menu visible.
        getMenuInflater().inflate(R.menu.actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search replaces the content with a new SearchFragment; every other item goes to the base
        // class.
        if(item.getItemId()==R.id.action_search){
            SearchFragment newFragment = new SearchFragment();
            showFragment(newFragment);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as the selected drawer item.
        selectDrawerItem(item.getItemId());
        return true;
    }

    @Override
    protected void onResume() {
        // Connectivity is checked on every return to the foreground, before super.onResume runs.
        ConnectivityHelper connectivityHelper = new ConnectivityHelper(this);
        connectivityHelper.showNoConnectionDialog();
        super.onResume();
    }

    public FloatingActionButton getFloatingActionButton(){
        return fab;
    }

    /**
     * Routes a drawer item id to its action. Most cases only pick a fragment and break to the
     * shared showFragment and drawer close at the end. Cases that start an activity, log out,
     * share or show a fragment themselves close the drawer and return early, so that tail is
     * skipped for them.
     */
    private void selectDrawerItem(int menuItemId) {
        // Orientation is reset to follow the sensor on every call. nav_item1 when signed in,
        // nav_item2 and the default branch then lock it with NOSENSOR.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        BaseFragment fragment;
        Bundle args;
        switch (menuItemId) {
            case R.id.nav_item1:
                // Adding needs a session. When signed in, this opens Badd with a slide animation;
                // when signed out, it clears the back stack and shows PhoneLoginFragment. Both
                // paths refresh the two counts.
                if(UserSessionManager.getInstance(this).isSessionValid()){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                    Intent menuintent = new Intent(this, Badd.class);
                    startActivity(menuintent,
                            ActivityOptions.makeCustomAnimation
                                    (this, R.anim.sliding_in_left, R.anim.sliding_out_right).toBundle());
                    refreshNotificationCount();
                    refreshLikedCount();
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                }else{
                    // popBackStack only queues a pop, so the entry count does not drop during the
                    // loop and one pop is queued per entry. For example, three entries queue three
                    // pops.
                    for(int i = 0; i < getFragmentManager().getBackStackEntryCount(); ++i) {
                        getFragmentManager().popBackStack();
                    }
                    fragment = new PhoneLoginFragment();
                    showFragment(fragment);
                    refreshNotificationCount();
                    refreshLikedCount();
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                }
            case R.id.nav_item2:
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                fragment = CategoryFragment.newInstance();
                break;
            case R.id.nav_item3:
                // nav_item3 and nav_item4 both open NotificationsFragment for the session user,
                // and only the action_bar_title argument differs. nav_item4 also shows the
                // fragment itself and refreshes both counts before returning.
                fragment = new NotificationsFragment();
                args = new Bundle();
                args.putString("action_bar_title", getResources().getString(R.string.nav_bildirislerim));
                args.putString("user_id",UserSessionManager.getInstance(this).getUser().getUser_id());
                fragment.setArguments(args);
                break;
            case R.id.nav_item4:
                fragment = new NotificationsFragment();
                args = new Bundle();
                args.putString("action_bar_title", getResources().getString(R.string.nav_halanlarym));
                args.putString("user_id",UserSessionManager.getInstance(this).getUser().getUser_id());
                fragment.setArguments(args);
                showFragment(fragment);
                refreshNotificationCount();
                refreshLikedCount();
                drawerLayout.closeDrawer(GravityCompat.START);
                return;
            case R.id.nav_item5:
                // Only the confirmation dialog opens here; logout itself is not called from this
                // branch.
                confirmLogout();
                drawerLayout.closeDrawer(GravityCompat.START);
                return;
            case R.id.nav_item6:
                // Same back-stack clearing as the signed-out path of nav_item1, before the login
                // fragment is shown.
                for(int i = 0; i < getFragmentManager().getBackStackEntryCount(); ++i) {
                    getFragmentManager().popBackStack();
                }
                fragment = new PhoneLoginFragment();
                break;
            case R.id.nav_item7:
                fragment = new BlogListFragment();
                args = new Bundle();
                // blog_type "1" and "2" are the same codes that BlogSubmitCallback compares
                // AddBlog.blogType with.
                args.putString("blog_type", "1");
                fragment.setArguments(args);
                break;
            case R.id.nav_item8:
                fragment = new BlogListFragment();
                args = new Bundle();
                args.putString("blog_type", "2");
                fragment.setArguments(args);
                break;
            case R.id.nav_sazlamalar:
                fragment = new SettingsFragment();
                break;
            case R.id.nav_contact:
                fragment = new ContactFragment();
                break;
            case R.id.nav_share:
                // Sharing shows no fragment, so this branch returns before the shared tail.
                AppUtils.shareApp(this);
                drawerLayout.closeDrawer(GravityCompat.START);
                return;
            default:
                // Any id without its own case lands here, including nav_header_home at start-up.
                // It shows HomeFragment with title "Mal Bazar", bildirisderejesi "1" and limit
                // "30", all passed as strings.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                refreshNotificationCount();
                refreshLikedCount();
                fragment = new HomeFragment();
                args = new Bundle();
                args.putString("action_bar_title", "Mal Bazar");
                args.putString("bildirisderejesi", "1");
                args.putString("limit","30");
                fragment.setArguments(args);
                break;
        }
        // Shared tail for the cases that break out of the switch.
        showFragment(fragment);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Shows a progress dialog and queues the logout request for the session user; LogoutCallback
     * receives this activity and the dialog.
     */
    public void logout(boolean show){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.hasabynyzdan_cykylyar));
        dialog.show();
        ApiClient.getService().logout(UserSessionManager.getInstance(
                getApplicationContext()).getUser().getUser_id()).enqueue(new LogoutCallback(this,dialog));
    }

    /**
     * Queues getUserAdCount for the session user; NotificationCountCallback writes the reply into
     * the nav_item3 title. A session user is required because the id is read from it.
     */
    public void refreshNotificationCount(){
        ApiClient.getService().getUserAdCount(UserSessionManager.getInstance(
                getApplicationContext()).getUser().getUser_id()).enqueue(new NotificationCountCallback( this));
    }

    /**
     * Queues getFavoriteCount for the session user; LikedCountCallback writes the reply into the
     * nav_item4 title.
     */
    public void refreshLikedCount(){
        ApiClient.getService().getFavoriteCount(UserSessionManager.getInstance(
                getApplicationContext()).getUser().getUser_id()).enqueue(new LikedCountCallback(this));
    }

    /**
     * The positive button "hawa" goes to LogoutConfirmListener, and the negative "yok" goes to
     * DismissDialogListener.
     */
    public void confirmLogout(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.cykmak_isleyanizmi));
        builder.setPositiveButton(getResources().getString(R.string.hawa), new LogoutConfirmListener(this));
        builder.setNegativeButton(getResources().getString(R.string.yok), new DismissDialogListener(this));
        // show() returns at once, and the rest happens in the button listeners.
        builder.show();
    }

}

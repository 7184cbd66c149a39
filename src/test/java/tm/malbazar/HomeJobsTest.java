/*
 * Covers the app from its launcher start to the home screen, the drawer, the bottom bar, back
 * handling, the version check and the offline dialog, all under Robolectric against Host's server.
 * Tests start screens with Host.launch, Host.home or Host.start, drive them with clicks or drawer
 * picks, and read the results from views, fragment transactions, Robolectric's shadows (started
 * intents, dialogs, toasts) and the server's tables. Because Robolectric draws no frames and runs
 * the looper only on request, the helpers lay out lists, step the drawer's slide and idle the
 * looper explicitly. Some tests change shared state (player id, server version, language, network)
 * and undo it in finally blocks.
 */
package tm.malbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.geniusforapp.fancydialog.FancyAlertDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.onesignal.OneSignal;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.screens.BlogListFragment;
import app.screens.CategoryFragment;
import app.screens.CategoryTabsFragment;
import app.screens.ContactFragment;
import app.screens.HomeFragment;
import app.screens.ListingDetailFragment;
import app.screens.NotificationsFragment;
import app.screens.PhoneLoginFragment;
import app.screens.SettingsFragment;
import backend.BackendServer;
import tm.malbazar.activities.AddBlog;
import tm.malbazar.activities.Badd;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.startup.SplashActivity;
import tm.malbazar.startup.StartupApp;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.LanguageHelper;

/** Start-up, the home screen, the drawer, the bottom bar, back, the update check, no connection. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Waits after each test until ApiClient's calls are answered, so their replies don't land in
     * the next test.
     */
    @Rule
    public final TestRule calls = Host.callsEndWithTheTest();
    /**
     * Host.server() also points ApiClient and the HTTP proxy at the server, and this field's
     * initializer runs before each test body.
     */
    private final BackendServer server = Host.server();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app as started on a phone whose push subscription already has a player id. */
    public static class PlayerApp extends TestApp {
        @Override
        public void onCreate() {
            // Set before super.onCreate so start-up already finds the id; the test clears it in
            // its finally block because the value is static and would outlive the test.
            OneSignal.setPlayerId("player-7");
            super.onCreate();
        }
    }

    @Test
    @Config(application = PlayerApp.class)
    public void startUpSendsThePlayerIdFadesIntoHomeWhichTracesAndSeedsPhotos() throws Exception {
        // The trace count before launch, so that a new trace row from this start can be told from
        // earlier ones.
        int traces = server.rows("trace").size();
        try {
            assertEquals("player-7", StartupApp.userId);
            assertTrue(Fresco.hasBeenInitialized());
            Activity splash = Host.launch();
            assertTrue(splash instanceof SplashActivity);
            assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_linear).getVisibility());
            // The splash sends the player id to the server asynchronously, so the looper runs
            // until the "player" table holds it.
            assertTrue(Host.idleUntil(() -> server.rows("player").stream()
                    .anyMatch(r -> "player-7".equals(r.get("playerid")))));
            // Three seconds of looper time let the splash hand over to the home screen, the same
            // wait that Host.home uses.
            Host.idle(Duration.ofSeconds(3));
            HomeActivity home = (HomeActivity) Host.follow(splash);
            assertTrue(splash.isFinishing());
            // Home sends a trace asynchronously, and its user_agent must be the WebView's default
            // agent.
            assertTrue(Host.idleUntil(() -> server.rows("trace").size() > traces));
            List<Map<String, String>> trace = server.rows("trace");
            assertEquals(WebSettings.getDefaultUserAgent(home), trace.get(trace.size() - 1).get("user_agent"));
            assertEquals("Opened Home Activity", StartupApp.tracker.getHits().get(0).get("screenName"));
            // The rating library records an install date on the first start.
            assertTrue(home.getSharedPreferences("androidrate_pref_file", 0).getLong("androidrate_install_date", 0) > 0);
            // The first start seeds the photo preference with "1", and no dialog appears.
            assertEquals("1", AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", home));
            assertNull(ShadowDialog.getLatestDialog());
            // the user's own choice stays; after ten days and three launches the rate prompt comes up
            AppUtils.savePreference("SURAT_GORKEZ", "SURAT_GORKEZ", "0", home);
            home.getSharedPreferences("androidrate_pref_file", 0).edit().putInt("androidrate_launch_times", 2)
                    .putLong("androidrate_install_date", System.currentTimeMillis() - 11 * 86_400_000L).commit();
            Host.start(new Intent(app, HomeActivity.class));
            assertEquals("0", AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", home));
            // That third start shows the rating prompt as an alert dialog.
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            // Clears the static player id even when an assertion fails.
            OneSignal.setPlayerId(null);
        }
    }

    @Test
    public void homeShowsBannersFadingTextsAndTheLatestAndVipCardsWhichOpen() throws Exception {
        HomeActivity home = Host.home();
        // The slider's adapter is a private field, read by reflection so its slides can be
        // counted.
        SliderAdapter slides = ReflectionHelpers.getField((SliderLayout) home.findViewById(R.id.homeSlider), "mSliderAdapter");
        List<Map<String, String>> banners = server.rows("banner");
        // Waits until the slider holds one slide per banner row and the first slide's URL ends
        // with the first banner's file name.
        assertTrue(Host.idleUntil(() -> slides.getCount() == banners.size()
                && slides.getSliderView(0).getUrl().endsWith(banners.get(0).get("bannername"))));
        assertTrue(Host.idleUntil(() -> Host.slidesShown(home.findViewById(R.id.homeSlider))));
        TextView left = home.findViewById(R.id.fadeTextLeft);
        TextView right = home.findViewById(R.id.fadeTextRight);
        Map<String, String> fade = server.rows("fade").get(0);
        // Each fade column is a comma-separated list, and the first entry shows first: "a,b,c"
        // shows "a".
        assertTrue(Host.idleUntil(() -> left.getText().toString().equals(fade.get("leftside_tm").split(",")[0])));
        assertEquals(fade.get("rightside_tm").split(",")[0], right.getText().toString());

        RecyclerView latest = home.findViewById(R.id.latestRecycler);
        RecyclerView vip = home.findViewById(R.id.vipRecycler);
        assertTrue(Host.idleUntil(() -> latest.getAdapter() != null && vip.getAdapter() != null));
        List<Map<String, String>> shown = server.rows("ad").stream()
                .filter(a -> "1".equals(a.get("publish"))).collect(Collectors.toList());
        // The latest list is capped at 30 of the published ads; the VIP list holds every published
        // ad with ads_level 1 or more.
        assertEquals(Math.min(30, shown.size()), latest.getAdapter().getItemCount());
        assertEquals(shown.stream().filter(a -> Integer.parseInt(a.get("ads_level")) >= 1).count(),
                vip.getAdapter().getItemCount());
        View card = firstCard(vip);
        // Normalizes the card's title (non-breaking spaces to spaces, trimmed, a trailing ".."
        // dropped) and matches it as a prefix of an ad name, since a long name is cut on the card.
        String name = text(card, R.id.bildirisAdy).replace('\u00a0', ' ').trim().replaceAll("\\.\\.$", "");
        Map<String, String> ad = shown.stream().filter(a -> a.get("ads_name").startsWith(name)).findFirst().get();
        assertTrue(Integer.parseInt(ad.get("ads_level")) >= 1);
        assertEquals(ad.get("ads_price"), text(card, R.id.bildirisBahasy));
        assertEquals(AppUtils.formatDateTime(ad.get("insert_date")), text(card, R.id.bildirisGoyulanWagty));
        assertEquals(ad.get("ads_read"), text(card, R.id.bildirisGoruldi));
        assertNotNull(firstCard(latest).findViewById(R.id.bildirisAdy));
        // a card bound again to another ad (twice round the list, so a VIP ad is followed by an ordinary one) has its highlight
        RecyclerView.Adapter adapter = latest.getAdapter();
        RecyclerView.ViewHolder reused = adapter.createViewHolder(latest, 0);
        for (int i = 0; i < 2 * adapter.getItemCount(); i++) {
            adapter.bindViewHolder(reused, i % adapter.getItemCount());
            boolean vipAd = reused.itemView.findViewById(R.id.vipLabel).getVisibility() == View.VISIBLE;
            assertEquals(home.getColor(vipAd ? R.color.vip_bildiris : R.color.white_color),
                    ((ColorDrawable) reused.itemView.findViewById(R.id.bildirisLayout).getBackground()).getColor());
        }

        // A tap on the VIP card opens that ad's detail fragment with its id as the "bildiris_id"
        // argument.
        card.performClick();
        Host.idle(Duration.ofMillis(500));
        Fragment detail = top(home);
        assertTrue(detail instanceof ListingDetailFragment);
        assertEquals(ad.get("ads_id"), detail.getArguments().getString("bildiris_id"));

        home.onBackPressed();
        Host.idle(Duration.ofMillis(500));
        assertTrue(top(home) instanceof HomeFragment);
        // The "show all" link opens the category tabs on their first page, the one titled
        // sonky_gosulanlar.
        home.findViewById(R.id.hemmesiniGorkez).performClick();
        Host.idle(Duration.ofMillis(500));
        assertTrue(top(home) instanceof CategoryTabsFragment);
        ViewPager pager = top(home).getView().findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(home.getString(R.string.sonky_gosulanlar), pager.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void fadingTextsFollowTheChosenLanguage() throws Exception {
        // The language is saved before HomeActivity starts, so the left fade text comes from the
        // leftside_ru column.
        new LanguageHelper(app).setLanguage(app, "ru");
        HomeActivity home = (HomeActivity) Host.start(new Intent(app, HomeActivity.class));
        TextView left = home.findViewById(R.id.fadeTextLeft);
        Map<String, String> fade = server.rows("fade").get(0);
        assertTrue(Host.idleUntil(() -> left.getText().toString().equals(fade.get("leftside_ru").split(",")[0])));
    }

    @Test
    public void drawerShowsGuestOrUserItemsWithCountsAndEachPickOpensItsScreen() throws Exception {
        // No user is signed in here: the drawer shows item 6 and hides items 3, 4 and 5, and item
        // 1 leads to phone login as well.
        HomeActivity guest = Host.home();
        Menu menu = ((NavigationView) guest.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_item6).isVisible());
        assertFalse(menu.findItem(R.id.nav_item3).isVisible() || menu.findItem(R.id.nav_item4).isVisible()
                || menu.findItem(R.id.nav_item5).isVisible());
        pick(guest, R.id.nav_item6);
        assertTrue(top(guest) instanceof PhoneLoginFragment);
        guest.onBackPressed();
        pick(guest, R.id.nav_item1);
        assertTrue(top(guest) instanceof PhoneLoginFragment);

        // A fresh HomeActivity is started after signing in, and its drawer shows the signed-in
        // user's items.
        Host.signIn("99365123456");
        HomeActivity home = (HomeActivity) Host.start(new Intent(app, HomeActivity.class));
        Menu nav = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertFalse(nav.findItem(R.id.nav_item6).isVisible());
        assertTrue(nav.findItem(R.id.nav_item5).isVisible());
        // Expected counts come from the ad and fav rows with user_id "2"; the titles read, for
        // example, nav_bildirislerim followed by "( 5 )" with spaces inside the parentheses.
        long mine = server.rows("ad").stream().filter(a -> "2".equals(a.get("user_id"))).count();
        long liked = server.rows("fav").stream().filter(f -> "2".equals(f.get("user_id"))).count();
        String mineTitle = home.getString(R.string.nav_bildirislerim) + " ( " + mine + " )";
        String likedTitle = home.getString(R.string.nav_halanlarym) + " ( " + liked + " )";
        assertTrue(Host.idleUntil(() -> nav.findItem(R.id.nav_item3).getTitle().toString().equals(mineTitle)
                && nav.findItem(R.id.nav_item4).getTitle().toString().equals(likedTitle)));
        assertEquals(home.getString(R.string.ulanyjy) + " 99365123456",
                text(((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0), R.id.textViewName));

        // Each drawer item paired with the fragment class it must put in content_frame, picked one
        // after another in this order.
        Object[][] screens = {{R.id.nav_item2, CategoryFragment.class}, {R.id.nav_item3, NotificationsFragment.class},
            {R.id.nav_item7, BlogListFragment.class}, {R.id.nav_item4, NotificationsFragment.class},
            {R.id.nav_item8, BlogListFragment.class}, {R.id.nav_sazlamalar, SettingsFragment.class},
            {R.id.nav_contact, ContactFragment.class}};
        for (Object[] screen : screens) {
            pick(home, (Integer) screen[0]);
            assertEquals(screen[1], top(home).getClass());
        }
        // For a signed-in user, item 1 starts the Badd activity instead of the login screen.
        pick(home, R.id.nav_item1);
        assertEquals(Badd.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        pick(home, R.id.nav_share);
        // The share intent is started asynchronously, so the looper runs until one is recorded.
        assertTrue(Host.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());
        pick(home, R.id.nav_item5);
        // Item 5 does not sign out at once; it asks for confirmation in an alert dialog.
        assertEquals(home.getString(R.string.cykmak_isleyanizmi),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void bottomBarShowsItsToastAndOpensNewsOrVetPosting() throws Exception {
        HomeActivity home = Host.home();
        View bar = home.findViewById(R.id.bottom_navigation);
        // Item 1 only shows a toast, while items 2 and 3 start AddBlog with blog_type "1" and "2".
        bar.findViewById(R.id.bottom_item1).performClick();
        assertEquals("Visitors", ShadowToast.getTextOfLatestToast());
        String[] types = {"1", "2"};
        int[] items = {R.id.bottom_item2, R.id.bottom_item3};
        for (int i = 0; i < 2; i++) {
            bar.findViewById(items[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(AddBlog.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("blog_type"));
        }
    }

    @Test
    public void backClosesTheDrawerThenPopsScreensThenFinishes() throws Exception {
        HomeActivity home = Host.home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation; back must close it and leave the home fragment
        // in place.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(top(home) instanceof HomeFragment);

        pick(home, R.id.nav_item7);
        // A drawer pick stacks the list on home, which makes two back-stack entries, and the
        // toolbar then shows an up arrow instead of the drawer icon.
        assertEquals(2, home.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(upButtonIsDrawerIcon(home));
        upButton(home).performClick();
        Host.idle(Duration.ofMillis(500));
        assertTrue(top(home) instanceof HomeFragment);
        assertTrue(upButtonIsDrawerIcon(home));

        // Back pops the list to home first, and only a second back at home finishes the activity.
        pick(home, R.id.nav_item7);
        home.onBackPressed();
        Host.idle(Duration.ofMillis(500));
        assertTrue(top(home) instanceof HomeFragment);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewerServerVersionOffersTheUpdateAndTheSameVersionDoesNot() throws Exception {
        // The installed versionName, used to restore the server after the test and to check that
        // an equal version offers no update.
        String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        HomeActivity home;
        try {
            // a new major version: fewer digits than the installed 1.0
            server.setVersion("2");
            home = Host.home();
            assertTrue(Host.idleUntil(() -> snackbar(home) != null));
        } finally {
            server.setVersion(installed);
        }
        SnackbarContentLayout bar = snackbar(home);
        assertEquals(home.getString(R.string.taze_wersiya_bar), bar.getMessageView().getText().toString());
        // The snackbar's action opens the app's Play Store page with ACTION_VIEW.
        bar.getActionView().performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=tm.malbazar", store.getDataString());

        HomeActivity same = (HomeActivity) Host.start(new Intent(app, HomeActivity.class));
        // Runs the looper for 1.5 seconds of wall-clock time; idleUntil's result is ignored, since
        // this wait only gives a snackbar the chance to appear.
        long until = System.currentTimeMillis() + 1500;
        Host.idleUntil(() -> System.currentTimeMillis() > until);
        assertNull(snackbar(same));
    }

    @Test
    public void offlineHomeShowsTheNoConnectionDialogWhoseButtonOpensSettingsOrCloses() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // No active network makes the app see itself as offline when home starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = Host.home();
        FancyAlertDialog dialog = (FancyAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.internet_yok), dialog.title.getText().toString());
        // While offline, the positive button opens the system settings and the dialog stays; once
        // connected, the same button only dismisses it and starts nothing.
        dialog.positive.performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(dialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.positive.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Opens the drawer, picks the item as a tap does, and lets the screen come up. */
    private static void pick(HomeActivity home, int item) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation; performIdentifierAction runs the item's handler as a tap
        // would, and the handler starts the closing slide.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide frame by frame: it moves on draw, and Robolectric draws no frames. */
    private static void slide(DrawerLayout drawer) {
        // Forty steps of 16 ms give the slide about 640 ms of looper time, with computeScroll
        // advancing the drawer after each.
        for (int i = 0; i < 40; i++) {
            Host.idle(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static Fragment top(HomeActivity home) {
        // The fragment currently in content_frame, which every screen swap replaces.
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View firstCard(RecyclerView list) {
        // Lays the list out by hand so that its first row exists as a child; this returns null
        // when the adapter has no items.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0);
    }

    private static View upButton(HomeActivity home) {
        // The toolbar's navigation button is its only ImageButton child here; this returns null
        // when none is present.
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean upButtonIsDrawerIcon(HomeActivity home) {
        // The drawer toggle shows a DrawerArrowDrawable on the top level, and another icon once a
        // screen is stacked.
        return ((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon() instanceof DrawerArrowDrawable;
    }

    private static SnackbarContentLayout snackbar(Activity activity) {
        // Searches the whole window, since the snackbar is added into the activity's view tree.
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first SnackbarContentLayout met, or null.
     */
    private static SnackbarContentLayout find(View view) {
        if (view instanceof SnackbarContentLayout) {
            return (SnackbarContentLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SnackbarContentLayout found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

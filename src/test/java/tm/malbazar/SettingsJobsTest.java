/*
 * Checks the settings screen and other app-wide behaviour in Robolectric: the photo switch and its
 * effect on images in the own-ads and blog lists, and the language dialog with its restart through
 * SplashActivity. It also covers the version row and store link, sharing, push handling through
 * OneSignal and the notification extender, and the standalone ViewPagerActivity photo viewer.
 * Screens are reached through open, which taps a drawer item and waits for a new fragment of the
 * wanted type that has a view. List images are judged by firstImage, which returns the Glide
 * request kept on the first row's image tag.
 */
package tm.malbazar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.api.ApiClient;
import app.screens.RulesFragment;
import app.screens.SettingsFragment;
import app.views.RemoteImageView;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.activities.ViewPagerActivity;
import tm.malbazar.models.SliderItem;
import tm.malbazar.models.User;
import tm.malbazar.startup.SplashActivity;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.LanguageHelper;
import tm.malbazar.utils.MyNotificationExtenderService;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Rule
    public final TestRule calls = Host.callsEndWithTheTest();

    /**
     * The store link both the version row and the share intent must carry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=tm.malbazar";

    @Test
    public void photosSwitchAndRowTurnListImagesOnAndOff() throws Exception {
        // An ad of the signed-in user's own, with one photo, so "my ads" has a row with an image.
        User user = Host.signIn("99364111222");
        // The new ad's id is read from the first notification in the create answer's body.
        String adId = ApiClient.getService().createAd(24, "Photo switch ad", "<p>Photo switch</p>", "", 30, 1, "",
                "+993 64 111222", "", user.getUser_id()).execute().body().getNotifications().get(0).getAds_id();
        // The bytes are not a real image. Only the request Glide makes matters here, since
        // firstImage reads the tag, not a bitmap.
        ApiClient.getService().uploadAdPhoto(MultipartBody.Part.createFormData("image", adId + "-1.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2, 3}))).execute();
        HomeActivity home = Host.home();
        assertNotNull(firstImage(open(home, R.id.nav_item3, Fragment.class), R.id.recyclerViewBildirisler, R.id.imageBildiris));
        SettingsFragment settings = open(home, R.id.nav_sazlamalar, SettingsFragment.class);
        Switch photos = settings.getView().findViewById(R.id.suratGorkezSwitchButton);
        assertTrue(photos.isChecked());
        // Tapping the whole row flips the switch as well and stores "0".
        settings.getView().findViewById(R.id.suratGorkezmeLayout).performClick();
        assertFalse(photos.isChecked());
        assertEquals("0", AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", home));
        // With photos off, the own-ads row gets no image request at all.
        assertNull(firstImage(open(home, R.id.nav_item3, Fragment.class), R.id.recyclerViewBildirisler, R.id.imageBildiris));
        // Blog rows still get a Glide request with photos off, but its private "model" field, read
        // by reflection, is the placeholder drawable.
        Object blogImage = firstImage(open(home, R.id.nav_item7, Fragment.class), R.id.recyclerViewBloglar, R.id.blogImage);
        assertEquals((Object) R.drawable.placeholder, ReflectionHelpers.getField(blogImage, "model"));
        settings = open(home, R.id.nav_sazlamalar, SettingsFragment.class);
        photos = settings.getView().findViewById(R.id.suratGorkezSwitchButton);
        assertFalse(photos.isChecked());
        // Turning the switch on stores "1". After that the blog image model is a URL under the
        // blog_img path and the own-ads row loads again.
        photos.performClick();
        assertEquals("1", AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", home));
        blogImage = firstImage(open(home, R.id.nav_item7, Fragment.class), R.id.recyclerViewBloglar, R.id.blogImage);
        String model = ReflectionHelpers.<Object>getField(blogImage, "model").toString();
        assertTrue(model, model.startsWith("http://listings.example/media/blog_img/"));
        assertNotNull(firstImage(open(home, R.id.nav_item3, Fragment.class), R.id.recyclerViewBildirisler, R.id.imageBildiris));
    }

    @Test
    public void languageDialogStoresRussianAndRestartsThroughSplash() throws Exception {
        HomeActivity home = Host.home();
        SettingsFragment settings = open(home, R.id.nav_sazlamalar, SettingsFragment.class);
        assertEquals("Türkmençe", ((TextView) settings.getView().findViewById(R.id.selectedLanguage)).getText().toString());
        settings.getView().findViewById(R.id.languageSelectLayout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        assertEquals("Türkmençe", rows.getAdapter().getItem(0).toString());
        assertEquals("Русский", rows.getAdapter().getItem(1).toString());
        // Turkmen is the stored language at start, so row 0 is checked.
        assertEquals(0, rows.getCheckedItemPosition());
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // The OK listener ends the process (System.exit) right after it starts SplashActivity. An
        // ActivityMonitor (the platform's own hook on activity starts, run by Robolectric's
        // Instrumentation after it has recorded the start) throws there, so the test stops before exit.
        Instrumentation.ActivityMonitor stop = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                throw new ProcessEnds();
            }
        };
        // The monitor is removed again after the click, so later activity starts in this test are
        // not intercepted.
        ShadowInstrumentation.getInstrumentation().addMonitor(stop);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The OK handler's work runs when the main looper idles, which is where ProcessEnds comes
        // out.
        assertThrows(ProcessEnds.class, () -> shadowOf(Looper.getMainLooper()).idle());
        ShadowInstrumentation.getInstrumentation().removeMonitor(stop);
        // The language must already be stored when the restart is attempted.
        assertEquals("ru", LanguageHelper.getLanguage());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                restart.getFlags());
        // Starting the recorded intent by hand and idling three seconds lets the splash go on to
        // HomeActivity, which must then build its menu and texts in Russian.
        Activity splash = Host.start(restart);
        Host.idle(Duration.ofSeconds(3));
        HomeActivity again = (HomeActivity) Host.follow(splash);
        NavigationView nav = again.findViewById(R.id.nav_view);
        assertEquals("Настройки", nav.getMenu().findItem(R.id.nav_sazlamalar).getTitle().toString());
        TextView fade = again.findViewById(R.id.fadeTextLeft);
        assertTrue(Host.idleUntil(() -> "Мал Базар".equals(fade.getText().toString())));
    }

    @Test
    public void languageOkWithNoRowCheckedKeepsAnUnlistedStoredLanguage() throws Exception {
        // "en" is not one of the dialog's rows, so the dialog opens with no row checked (-1).
        new LanguageHelper(RuntimeEnvironment.getApplication()).setLanguage(RuntimeEnvironment.getApplication(), "en");
        HomeActivity home = Host.home();
        SettingsFragment settings = open(home, R.id.nav_sazlamalar, SettingsFragment.class);
        settings.getView().findViewById(R.id.languageSelectLayout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(-1, dialog.getListView().getCheckedItemPosition());
        // OK with no row checked must close the dialog, keep "en" and start nothing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(Duration.ofMillis(100));
        assertFalse(dialog.isShowing());
        assertEquals("en", LanguageHelper.getLanguage());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rulesOpenAndVersionRowShowsNewerAndOpensStore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The installed version is set to "0.9" before the activity starts, so settings reads it.
        // The server's answer then reports 1.0 as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        HomeActivity home = Host.home();
        SettingsFragment settings = open(home, R.id.nav_sazlamalar, SettingsFragment.class);
        View view = settings.getView();
        assertEquals("0.9", ((TextView) view.findViewById(R.id.programmaWersiya)).getText().toString());
        TextView newer = view.findViewById(R.id.tazeVersiya);
        // The "newer" label appears only after the version answer arrives.
        assertTrue(Host.idleUntil(() -> newer.getVisibility() == View.VISIBLE));
        assertEquals("( täze wersiýa 1.0 )", newer.getText().toString());
        view.findViewById(R.id.versionLayout).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        view.findViewById(R.id.duzgunlerLayout).performClick();
        assertTrue(Host.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RulesFragment));
        assertEquals("Düzgünler", home.getTitle().toString());
    }

    @Test
    public void shareSendsTheStoreLinkAfterTheVersionAnswer() throws Exception {
        HomeActivity home = Host.home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The share intent starts only after a server answer, so the test waits until one is
        // queued.
        assertTrue(Host.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pushIsLoggedOpensHomeAndIsPostedByTheExtender() throws Exception {
        JSONObject push = new JSONObject().put("notificationID", "n-12").put("title", "Mal Bazar")
                .put("body", "Täze bildiriş").put("additionalData",
                        new JSONObject().put("customkey", "ck").put("openURL", "http://ads.example/ad/1"));
        // Receiving a push must log its notificationID under the OneSignalExample tag.
        OneSignal.receive(push);
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").stream()
                .anyMatch(l -> l.msg.equals("NotificationID received: n-12")));
        // Opening the push must start HomeActivity with the openURL from additionalData as an
        // extra.
        OneSignal.open(push, null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://ads.example/ad/1", opened.getStringExtra("openURL"));
        MyNotificationExtenderService service = Robolectric.setupService(MyNotificationExtenderService.class);
        // process returns true, and the posted notification must be red (0xFFFF0000) and carry the
        // small icon and a large icon. Its channel must have the 300 ms four-step vibration
        // pattern.
        assertTrue(service.process(push));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(0xFFFF0000, posted.color);
        NotificationChannel channel = manager.getNotificationChannel(posted.getChannelId());
        assertArrayEquals(new long[] {300, 300, 300, 300}, channel.getVibrationPattern());
        assertEquals(R.drawable.ic_stat_onesignal_default, posted.getSmallIcon().getResId());
        assertNotNull(posted.getLargeIcon());
        assertEquals("Täze bildiriş", shadowOf(posted).getContentText().toString());
    }

    @Test
    public void photoViewerPagesTheImagesFromThePosition() throws Exception {
        ArrayList<SliderItem> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            SliderItem item = new SliderItem();
            item.setUrl(Host.server().baseUrl() + "uploads/1-" + i + ".jpg");
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putParcelableArrayListExtra("data", items).putExtra("position", 2);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Activity viewer = Host.start(intent);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        RemoteImageView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset,
            // since neighbouring pages are children too.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = (RemoteImageView) pager.getChildAt(i);
            }
        }
        assertEquals(480, shown.getWidth());
        assertTrue(shown.getController().toString().contains("uri=" + items.get(2).getUrl()));

        // An empty data list must still open the viewer, with zero pages.
        Activity empty = Host.start(new Intent(intent).putParcelableArrayListExtra("data", new ArrayList<SliderItem>()));
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** Thrown where a phone would end the app's process. */
    private static final class ProcessEnds extends RuntimeException {
    }

    /** Picks a drawer item as a tap does and waits for the fragment it shows. */
    private static <T extends Fragment> T open(HomeActivity home, int item, Class<T> type) {
        // Keeping the fragment shown before means a drawer item that shows the same instance again
        // does not count as opened.
        Fragment before = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Supplier<Fragment> shown = () -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(Host.idleUntil(() -> shown.get() != before && type.isInstance(shown.get())
                && shown.get().getView() != null));
        return type.cast(shown.get());
    }

    /** The Glide request on the image of the list's first row, once it has rows; null when none was made. */
    private static Object firstImage(Fragment shown, int listId, int imageId) {
        RecyclerView list = shown.getView().findViewById(listId);
        // Waits until the list has an adapter with at least one row, since rows come from a server
        // answer.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Measures with both specs UNSPECIFIED (0), then lays out at 1000 by 1000 so that child 0
        // exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ImageView image = list.getChildAt(0).findViewById(imageId);
        return image.getTag();
    }
}

/*
 * Robolectric tests that drive the ad screens through their views: posting with Badd, editing with
 * Bedt, deleting from the detail screen, and admin toggles. Each test then checks the server's
 * "ad" and "image" rows. A test signs a user in through Host, reaches each screen by tapping
 * drawer items, list rows and toolbar items, and follows whatever activity a tap starts. Seeded
 * ads are created straight through ApiService. Picker results are built from real JPEG files.
 * Because server answers and image loads arrive asynchronously, every check on them waits with
 * Host.idleUntil or Host.answered first. Ad names end in System.nanoTime(), so tests sharing the
 * server never match each other's rows.
 */
package tm.malbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiClient;
import app.api.ApiService;
import app.screens.ListingDetailFragment;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import tm.malbazar.activities.Badd;
import tm.malbazar.activities.Bedt;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.models.CategoryData;

@RunWith(RobolectricTestRunner.class)
public class AdEditJobsTest {
    /**
     * Because the rule is a public field, JUnit wraps every test of the class with it.
     */
    @Rule
    public final TestRule calls = Host.callsEndWithTheTest();

    @Test
    public void postAnAdSendsItAndItsPicturesThenWaitsForReview() throws Exception {
        // Signing in comes first because later screens read the user: the phone field of the form
        // comes filled with OWNER's number in its "+" form.
        Host.signIn(OWNER);
        HomeActivity home = Host.home();
        Host.drawer(home, R.id.nav_item1);
        Badd badd = (Badd) Host.follow(home);
        Spinner category = badd.findViewById(R.id.spMainCategory);
        Spinner region = badd.findViewById(R.id.spWelayat);
        // The form's spinners are expected to hold 25 and 7 entries, so the selection indices used
        // below stay in range.
        assertEquals(25, category.getCount());
        assertEquals(7, region.getCount());
        EditText name = badd.findViewById(R.id.etAdy);
        EditText detail = badd.findViewById(R.id.etGinisleyin);
        EditText phone = badd.findViewById(R.id.etTelefon);
        assertEquals("+99365123456", phone.getText().toString());

        // The picker is asked for at most 6 images but is then handed 7. Each of the six preview
        // slots must end up with exactly one picture, so a surplus pick does not spill past the
        // slots.
        badd.findViewById(R.id.addImageButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(badd).getNextStartedActivityForResult();
        assertEquals(AlbumSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(6, pick.intent.getIntExtra("limit", 0));
        // Clearing the started queue keeps the picker intent from being returned by the later
        // getNextStartedActivity check for HomeActivity.
        shadowOf(badd).clearNextStartedActivities();
        shadowOf(badd).receiveResult(pick.intent, Activity.RESULT_OK, picked(7));
        int[] previews = {R.id.bildirisImage1, R.id.bildirisImage2, R.id.bildirisImage3,
                R.id.bildirisImage4, R.id.bildirisImage5, R.id.bildirisImage6};
        for (int id : previews) {
            ImageView preview = badd.findViewById(id);
            // Previews load asynchronously, so each slot is polled until it holds one picture.
            assertTrue(Host.idleUntil(() -> Host.pictures(preview) == 1));
        }

        // Each tap stops at the first failing check, in the order category, name, detail, region,
        // phone. The test fixes one field per tap. Spinner failures show as toasts and text-field
        // failures as setError.
        TextView send = badd.findViewById(R.id.gosButton);
        send.performClick();
        assertEquals(badd.getString(R.string.kategoriya_saylan), Host.toast());
        category.setSelection(3);
        // The short idle lets the spinner's selection callback run before the next tap reads it.
        Host.idle(Duration.ofMillis(100));
        send.performClick();
        assertEquals(badd.getString(R.string.bildiris_adyny_bos_goyman), name.getError());
        name.setText("Test goat " + System.nanoTime());
        send.performClick();
        assertEquals(badd.getString(R.string.bildiris_ginisleyin_yazyn), detail.getError());
        detail.setText("A fine goat");
        send.performClick();
        assertEquals(badd.getString(R.string.welayat_saylan), Host.toast());
        region.setSelection(2);
        // Emptying the prefilled phone lets the phone check be reached once the region passes.
        phone.setText("");
        Host.idle(Duration.ofMillis(100));
        send.performClick();
        assertEquals(badd.getString(R.string.telefon_belgi), phone.getError());
        phone.setText("+99365123456");
        send.performClick();

        // The name is copied into a final local so the lambda below can match the server row by
        // it.
        String adName = name.getText().toString();
        // The review dialog appears only after the server has answered the post, so the test waits
        // for it.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        TextView review = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(badd.getString(R.string.bildiris_barlanyanca_garasyn), review.getText().toString());
        Map<String, String> ad = Host.server().rows("ad").stream()
                .filter(a -> adName.equals(a.get("ads_name"))).findFirst().get();
        assertEquals("3", ad.get("cat_id"));
        assertEquals("2", ad.get("region_id"));
        // A new ad is stored with publish "0"; the admin test shows that field being switched.
        assertEquals("0", ad.get("publish"));
        String id = ad.get("ads_id");
        // Only 6 rows are expected although 7 files were picked. They are named from the ad id as
        // id-1.jpg to id-6.jpg.
        assertTrue(Host.idleUntil(() -> photos(id).size() == 6));
        assertEquals(List.of(id + "-1.jpg", id + "-2.jpg", id + "-3.jpg", id + "-4.jpg", id + "-5.jpg", id + "-6.jpg"),
                photos(id));
        assertTrue(Host.server().upload(id + "-1.jpg").length > 0);

        // Confirming the review dialog both starts HomeActivity and finishes Badd.
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(badd).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(badd.isFinishing());
    }

    @Test
    public void postingSendsOnlyThePicturesOfTheLastPick() throws Exception {
        Host.signIn(OWNER);
        HomeActivity home = Host.home();
        Host.drawer(home, R.id.nav_item1);
        Badd badd = (Badd) Host.follow(home);
        pick(badd, Activity.RESULT_OK, picked(6));
        pick(badd, Activity.RESULT_OK, picked(2));
        String name = "Repick goat " + System.nanoTime();
        ((EditText) badd.findViewById(R.id.etAdy)).setText(name);
        ((EditText) badd.findViewById(R.id.etGinisleyin)).setText("Two photos");
        ((Spinner) badd.findViewById(R.id.spMainCategory)).setSelection(3);
        ((Spinner) badd.findViewById(R.id.spWelayat)).setSelection(2);
        Host.idle(Duration.ofMillis(100));
        badd.findViewById(R.id.gosButton).performClick();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        // Host.answered runs before the rows are read, so the post's server work is in place when
        // photos() looks.
        Host.answered();
        String id = Host.server().rows("ad").stream().filter(a -> name.equals(a.get("ads_name"))).findFirst().get().get("ads_id");
        assertEquals(List.of(id + "-1.jpg", id + "-2.jpg"), photos(id));
    }

    @Test
    public void editSendsOnlyThePicturesOfTheLastPick() throws Exception {
        Host.signIn(OWNER);
        String name = "Repick edit goat " + System.nanoTime();
        String id = newAd(name, "2", 2);
        Bedt bedt = edit(name);
        pick(bedt, Activity.RESULT_OK, picked(4));
        pick(bedt, Activity.RESULT_OK, picked(2));
        // the save's answer, then the photo calls that it sends
        bedt.findViewById(R.id.uytgetButton).performClick();
        Host.answered();
        // The idle between the two waits lets the save's answer start the photo calls before the
        // second wait.
        Host.idle(Duration.ofMillis(100));
        Host.answered();
        assertEquals(List.of(id + "-3.jpg", id + "-4.jpg"), photos(id));
    }

    @Test
    public void editOwnAdComesFilledRemovesPhotosAndSavesTheChange() throws Exception {
        Host.signIn(OWNER);
        String name = "Edit goat " + System.nanoTime();
        String id = newAd(name, "2", 2);
        Bedt bedt = edit(name);
        EditText adName = bedt.findViewById(R.id.etAdy);
        assertEquals("Old text", ((EditText) bedt.findViewById(R.id.etGinisleyin)).getText().toString().trim());
        assertEquals(4, ((CategoryData) ((Spinner) bedt.findViewById(R.id.spMainCategory)).getSelectedItem()).getCat_id());
        assertEquals(3, ((CategoryData) ((Spinner) bedt.findViewById(R.id.spWelayat)).getSelectedItem()).getCat_id());
        Switch sold = bedt.findViewById(R.id.satyldySwitchButton);
        assertFalse(sold.isChecked());

        // Removal asks first. Only the positive button deletes every image row of the ad, then
        // shows the suratlar_ayryldy toast.
        bedt.findViewById(R.id.removeImageButton).performClick();
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Host.idleUntil(() -> photos(id).isEmpty()));
        assertTrue(Host.idleUntil(() -> bedt.getString(R.string.suratlar_ayryldy).equals(Host.toast())));

        pick(bedt, Activity.RESULT_OK, picked(1));
        // Turning the sold switch on recolours its label with colorAccent.
        sold.performClick();
        assertEquals(bedt.getColor(R.color.colorAccent),
                ((TextView) bedt.findViewById(R.id.satyldyTextView)).getCurrentTextColor());
        adName.setText(name + " sold");
        bedt.findViewById(R.id.uytgetButton).performClick();
        // The message9 toast marks the save's answer; by then the row carries the new name and
        // sold "1".
        assertTrue(Host.idleUntil(() -> bedt.getString(R.string.message9).equals(Host.toast())));
        assertEquals(name + " sold", ad(id).get("ads_name"));
        assertEquals("1", ad(id).get("sold"));
        // the new picture is numbered after the two the ad had
        assertTrue(Host.idleUntil(() -> photos(id).equals(List.of(id + "-3.jpg"))));
        // Unlike Badd after posting, Bedt stays open after a save.
        assertFalse(bedt.isFinishing());
    }

    @Test
    public void ownerDeletesAnAdAfterAskingAndGoesHome() throws Exception {
        Host.signIn(OWNER);
        String name = "Delete goat " + System.nanoTime();
        String id = newAd(name, "2", 1);
        HomeActivity home = Host.home();
        Host.drawer(home, R.id.nav_item3);
        openAd(home, R.id.recyclerViewBildirisler, name);
        assertEquals(List.of(R.id.action_edit, R.id.action_delete), shownItems(home));
        menuItem(home, R.id.action_delete);
        // While the dialog is up, the ad row still exists; nothing is deleted before confirmation.
        assertEquals(1, Host.server().rows("ad").stream().filter(a -> id.equals(a.get("ads_id"))).count());
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Host.idleUntil(home::isFinishing));
        assertEquals(home.getString(R.string.bildiris_pozuldy), Host.toast());
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Host.server().rows("ad").stream().noneMatch(a -> id.equals(a.get("ads_id"))));
        assertTrue(photos(id).isEmpty());
    }

    @Test
    public void adminTogglesVisibilityAndVipOfAnyAd() throws Exception {
        String name = "Admin goat " + System.nanoTime();
        String id = newAd(name, "3", 0);
        Host.signIn(ADMIN);
        HomeActivity home = Host.home();
        openAd(home, R.id.latestRecycler, name);
        assertEquals(List.of(R.id.action_haladym, R.id.action_visible, R.id.action_visible2, R.id.action_edit,
                R.id.action_delete), shownItems(home));
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        MenuItem visible = menu.findItem(R.id.action_visible);
        MenuItem vip = menu.findItem(R.id.action_visible2);
        // An unpublished ad starts with the visibility-off icon.
        assertIcon(R.drawable.ic_visibility_off_black_24dp, visible);

        menuItem(home, R.id.action_visible);
        assertTrue(Host.idleUntil(() -> "Bildiriş ulanjylara açyldy!".equals(Host.toast())));
        assertIcon(R.drawable.ic_visibility_white_24dp, visible);
        assertEquals("1", ad(id).get("publish"));
        menuItem(home, R.id.action_visible);
        assertTrue(Host.idleUntil(() -> "Bildiriş ulanyjylara ýapyldy!".equals(Host.toast())));
        assertIcon(R.drawable.ic_visibility_off_black_24dp, visible);
        assertEquals("0", ad(id).get("publish"));

        menuItem(home, R.id.action_visible2);
        assertTrue(Host.idleUntil(() -> "Bildiriş VIP edildi!".equals(Host.toast())));
        assertIcon(R.drawable.ic_star_white_24dp, vip);
        assertEquals("1", ad(id).get("ads_level"));
        menuItem(home, R.id.action_visible2);
        assertTrue(Host.idleUntil(() -> "Bildiriş VIP-den aýryldy!".equals(Host.toast())));
        assertIcon(R.drawable.ic_star_black_24dp, vip);
        assertEquals("0", ad(id).get("ads_level"));
    }

    @Test
    public void anotherUsersAdOffersOnlyTheThumbsUp() throws Exception {
        String name = "Other goat " + System.nanoTime();
        String id = newAd(name, "3", 0);
        ApiClient.getService().publishAd(id).execute();
        Host.signIn(OWNER);
        HomeActivity home = Host.home();
        openAd(home, R.id.latestRecycler, name);
        assertEquals(List.of(R.id.action_haladym), shownItems(home));
    }

    /**
     * OWNER is the number whose "+99365123456" form fills the phone field; ADMIN sees the
     * moderation items.
     */
    private static final String OWNER = "99365123456";
    private static final String ADMIN = "99365000001";

    /** An ad of that user with n photos, put on the server as Badd does. */
    private static String newAd(String name, String userId, int photos) throws Exception {
        ApiService api = ApiClient.getService();
        // The arguments put the ad in category 4 and region 3, which the edit test expects back.
        // The new id is read from the first notification of the response.
        String id = api.createAd(4, name, "<p>Old text</p>", "100 TMT", 0, 3, "Mary", "+99365123456", "", userId)
                .execute().body().getNotifications().get(0).getAds_id();
        for (int n = 1; n <= photos; n++) {
            // The payload is three bytes, not an image; photos() reads only row names.
            RequestBody jpeg = RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2, 3});
            // Names follow id-n.jpg, the pattern the app's own uploads use, so the numbering of
            // later uploads continues after them.
            api.uploadAdPhoto(MultipartBody.Part.createFormData("image", id + "-" + n + ".jpg", jpeg)).execute();
        }
        return id;
    }

    private static Map<String, String> ad(String id) {
        // get() throws when no row has that id, which fails the calling test.
        return Host.server().rows("ad").stream().filter(a -> id.equals(a.get("ads_id"))).findFirst().get();
    }

    /** Taps the row of the list that shows the ad of that name, and waits for its detail. */
    private static void openAd(HomeActivity home, int listId, String name) {
        RecyclerView list = home.findViewById(listId);
        // Lists fill asynchronously, so the row is polled; each poll lays the list out again.
        assertTrue(Host.idleUntil(() -> row(list, name) != null));
        row(list, name).performClick();
        assertTrue(Host.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof ListingDetailFragment));
        // A fixed half-second pause follows before callers read the detail screen's toolbar.
        Host.idle(Duration.ofMillis(500));
    }

    private static View row(RecyclerView list, String name) {
        // The list is measured and laid out in a 1000×5000 box so its rows exist as child views. A
        // row placed beyond that box is not a child and is not found. Titles are matched with
        // startsWith.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.bildirisAdy);
            if (title.getText().toString().startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a toolbar item as the user does, and returns the activity it started, if any. */
    private static Activity menuItem(HomeActivity home, int item) throws Exception {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        // The idle lets the item's action start an activity before Host.follow looks for it.
        Host.idle(Duration.ofMillis(100));
        return Host.follow(home);
    }

    private static List<Integer> shownItems(HomeActivity home) {
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        List<Integer> shown = new ArrayList<>();
        // Visible item ids are kept in menu order, since tests compare them with ordered lists.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                shown.add(menu.getItem(i).getItemId());
            }
        }
        return shown;
    }

    private static void dialogButton(int which) {
        // The latest dialog must still be showing, so a dismissed dialog is never clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        Host.idle(Duration.ofMillis(100));
    }

    private static void assertIcon(int drawable, MenuItem item) {
        // The icon is checked by the resource id its drawable was created from.
        assertEquals(drawable, shadowOf(item.getIcon()).getCreatedFromResId());
    }

    private static List<String> photos(String adId) {
        // Names are sorted so comparisons do not depend on row order. At most six photos per ad
        // keeps the string sort in numeric order.
        return Host.server().rows("image").stream().filter(i -> adId.equals(i.get("ads_id")))
                .map(i -> i.get("image_name")).sorted().collect(Collectors.toList());
    }

    /** Opens the signed-in owner's ad of that name from their list, then its edit screen, once the form is filled. */
    private static Bedt edit(String name) throws Exception {
        HomeActivity home = Host.home();
        Host.drawer(home, R.id.nav_item3);
        openAd(home, R.id.recyclerViewBildirisler, name);
        Bedt bedt = (Bedt) menuItem(home, R.id.action_edit);
        EditText adName = bedt.findViewById(R.id.etAdy);
        // The form fills asynchronously; the edit screen is returned only once the name field
        // holds the ad's name.
        assertTrue(Host.idleUntil(() -> name.equals(adName.getText().toString())));
        return bedt;
    }

    /** Taps the add-image button and answers the picker it opens with that result. */
    private static void pick(Activity screen, int result, Intent images) {
        screen.findViewById(R.id.addImageButton).performClick();
        // getNextStartedActivityForResult takes the picker request off the queue, and its intent
        // is passed back so the result reaches the matching request.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, result, images);
    }

    /** What the picker returns: n real JPEG files. */
    private static Intent picked(int n) throws Exception {
        // Each call writes into a fresh temporary folder. Files pic1.jpg to picN.jpg are 64×48,
        // and each has one red pixel at (i, i), so no two images have the same pixels.
        File dir = Files.createTempDirectory("picked").toFile();
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            image.setRGB(i, i, 0xff0000);
            File file = new File(dir, "pic" + i + ".jpg");
            ImageIO.write(image, "jpg", file);
            images.add(new Image(file.getPath()));
        }
        return new Intent().putParcelableArrayListExtra("images", images);
    }

    /** The text of the latest toast, plain or fancy. */
}

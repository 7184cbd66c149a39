/*
 * Robolectric tests that drive HomeActivity as a user would, through taps and typed text, against
 * the BackendServer reached through ApiClient and Host. They then check both the screens and the
 * rows the server stored. They cover phone sign-in and code confirmation, the signed-in drawer,
 * the user's own and liked ad lists, the like button, the contact form, logout and the ad limit.
 * Helpers pick drawer items, wait with Host.idle or Host.idleUntil for asynchronous answers, and
 * count server rows, so the expectations follow whatever data the server holds.
 */
package tm.malbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.api.ApiClient;
import app.screens.ContactFragment;
import app.screens.ListingDetailFragment;
import app.screens.PhoneConfirmFragment;
import app.screens.PhoneLoginFragment;
import backend.BackendServer;
import tm.malbazar.activities.Badd;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.UserSessionManager;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public final TestRule calls = Host.callsEndWithTheTest();

    /**
     * Starting from the clock's nanoseconds modulo 900000 makes each run begin at a different
     * number, so new numbers are unlikely to match users made by earlier runs.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 900_000));

    /** A phone number (without "993") that the server has not seen yet. */
    private static String newNumber() {
        // Example: a counter value of 1234 gives "63001234". The modulo keeps six digits even
        // after the counter passes 999999.
        return String.format("63%06d", NEXT.getAndIncrement() % 1_000_000);
    }

    /** Makes a new phone user on the server (as the sign-in screens do) and signs it in. */
    private static String freshUser() throws Exception {
        String phone = "993" + newNumber();
        // checkUser makes the server hold a code for the new number (the first test checks the
        // same), and codeFor reads it back so that confirmPhone succeeds without the screens.
        ApiClient.getService().checkUser("", phone, "2").execute();
        ApiClient.getService().confirmPhone(phone, Host.server().codeFor(phone), "").execute();
        Host.signIn(phone);
        return phone;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Menu drawer(HomeActivity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    /** Picks a drawer item as a tap on it does. */
    private static void pick(HomeActivity home, int item) {
        // performIdentifierAction runs the drawer's item handler without a view tap. The 500 ms
        // idle lets the resulting fragment change finish.
        drawer(home).performIdentifierAction(item, 0);
        Host.idle(Duration.ofMillis(500));
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The text of the latest toast, plain or FancyToast. */

    private static void type(HomeActivity home, int field, String value) {
        ((EditText) home.findViewById(field)).setText(value);
    }

    private static CharSequence error(HomeActivity home, int field) {
        return ((EditText) home.findViewById(field)).getError();
    }

    private static int rows(HomeActivity home, int recycler) {
        RecyclerView list = home.findViewById(recycler);
        Host.idleUntil(() -> list.getAdapter() != null);
        // -1 stands for an adapter that never arrived, so an assertion reports a mismatch instead
        // of failing on null.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static long count(String kind, String field, String value) {
        // Counts the server rows of one kind whose field equals value, so expected list sizes come
        // from server data rather than fixed numbers.
        return Host.server().rows(kind).stream().filter(r -> value.equals(r.get(field))).count();
    }

    @Test
    public void phoneSignInChecksTheNumberThenAsksNewNumbersForACodeAndSignsKnownOnesIn() throws Exception {
        HomeActivity home = Host.home();
        home.findViewById(R.id.floatingActionButton).performClick();
        // For a signed-out user, the add button opens PhoneLoginFragment.
        Host.idleUntil(() -> shown(home) instanceof PhoneLoginFragment);
        assertTrue(shown(home) instanceof PhoneLoginFragment);
        // Seven digits give the too-short error, while the eight-digit "66123456" is rejected as
        // an invalid number.
        type(home, R.id.editTextTelefon, "6512345");
        home.findViewById(R.id.buttonSignIn).performClick();
        assertEquals(text(R.string.telefon_belgi_doly_giriz), error(home, R.id.editTextTelefon).toString());
        type(home, R.id.editTextTelefon, "66123456");
        home.findViewById(R.id.buttonSignIn).performClick();
        assertEquals(text(R.string.nadogry_telefon_belgi), error(home, R.id.editTextTelefon).toString());

        // An unseen number leads to the confirmation screen with the full "993" number as its
        // telefon argument, a code waiting on the server, and still no session.
        String number = newNumber();
        type(home, R.id.editTextTelefon, number);
        home.findViewById(R.id.buttonSignIn).performClick();
        assertTrue(Host.idleUntil(() -> shown(home) instanceof PhoneConfirmFragment));
        assertEquals("993" + number, shown(home).getArguments().getString("telefon"));
        assertNotNull(Host.server().codeFor("993" + number));
        assertFalse(UserSessionManager.getInstance(home).isSessionValid());

        pick(home, R.id.nav_item6);
        assertTrue(shown(home) instanceof PhoneLoginFragment);
        // A number the server already knows signs in straight away, starts a new HomeActivity and
        // finishes this one.
        type(home, R.id.editTextTelefon, "65123456");
        home.findViewById(R.id.buttonSignIn).performClick();
        // The session's phone carries the "993" prefix that the screen adds.
        assertTrue(Host.idleUntil(() -> UserSessionManager.getInstance(home).isSessionValid()));
        assertEquals("99365123456", UserSessionManager.getInstance(home).getUser().getUser_telefon());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCodeFromTheServerSignsTheNewNumberIn() throws Exception {
        HomeActivity home = Host.home();
        pick(home, R.id.nav_item6);
        String phone = "993" + newNumber();
        type(home, R.id.editTextTelefon, phone.substring(3));
        home.findViewById(R.id.buttonSignIn).performClick();
        assertTrue(Host.idleUntil(() -> shown(home) instanceof PhoneConfirmFragment));

        // Confirming with the field empty gives the kody_girizin error.
        home.findViewById(R.id.btnGirisKodyTassykla).performClick();
        assertEquals(text(R.string.kody_girizin), error(home, R.id.txtGirisKody).toString());
        String code = Host.server().codeFor(phone);
        // The typed code is chosen to differ from the server's: "1111" when the real one is
        // "0000", and "0000" otherwise. The wrong code gives a toast and no session.
        type(home, R.id.txtGirisKody, code.equals("0000") ? "1111" : "0000");
        home.findViewById(R.id.btnGirisKodyTassykla).performClick();
        assertTrue(Host.idleUntil(() -> text(R.string.dogrulama_kody_nadogry).equals(Host.toast())));
        assertFalse(UserSessionManager.getInstance(home).isSessionValid());

        type(home, R.id.txtGirisKody, code);
        home.findViewById(R.id.btnGirisKodyTassykla).performClick();
        assertTrue(Host.idleUntil(() -> UserSessionManager.getInstance(home).isSessionValid()));
        assertEquals(text(R.string.telefon_belginiz_tassyklandy), Host.toast());
        assertEquals(phone, UserSessionManager.getInstance(home).getUser().getUser_telefon());
        // The activity returned by Host.follow is used as the new home screen; its drawer shows
        // nav_item5 and hides nav_item6.
        HomeActivity again = (HomeActivity) Host.follow(home);
        assertTrue(home.isFinishing());
        assertTrue(drawer(again).findItem(R.id.nav_item5).isVisible());
        assertFalse(drawer(again).findItem(R.id.nav_item6).isVisible());
    }

    @Test
    public void signedInDrawerShowsCountsLogoutAndThePhone() throws Exception {
        Host.signIn("99365123456");
        HomeActivity home = Host.home();
        Menu menu = drawer(home);
        // Drawer titles take the form title + " ( n )", where n is counted from the server's ad
        // and fav rows with user_id "2", the id this test expects for 99365123456.
        String mine = text(R.string.nav_bildirislerim) + " ( " + count("ad", "user_id", "2") + " )";
        String liked = text(R.string.nav_halanlarym) + " ( " + count("fav", "user_id", "2") + " )";
        assertTrue(Host.idleUntil(() -> menu.findItem(R.id.nav_item3).getTitle().toString().equals(mine)
                && menu.findItem(R.id.nav_item4).getTitle().toString().equals(liked)));
        assertTrue(menu.findItem(R.id.nav_item3).isVisible() && menu.findItem(R.id.nav_item4).isVisible());
        assertTrue(menu.findItem(R.id.nav_item5).isVisible());
        assertFalse(menu.findItem(R.id.nav_item6).isVisible());
        // The header shows the ulanyjy string, a space and the phone.
        TextView header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.textViewName);
        assertEquals(text(R.string.ulanyjy) + " 99365123456", header.getText().toString());
    }

    @Test
    public void myAdsAndLikedAdsListTheUsersOwnAndLikedOrSayNone() throws Exception {
        Host.signIn("99365123456");
        HomeActivity home = Host.home();
        pick(home, R.id.nav_item3);
        assertEquals(text(R.string.nav_bildirislerim), home.getTitle().toString());
        assertEquals(count("ad", "user_id", "2"), rows(home, R.id.recyclerViewBildirisler));
        // Going back between picks leaves the first list before the second one is opened.
        home.onBackPressed();
        pick(home, R.id.nav_item4);
        assertEquals(text(R.string.nav_halanlarym), home.getTitle().toString());
        assertEquals(count("fav", "user_id", "2"), rows(home, R.id.recyclerViewBildirisler));

        UserSessionManager.getInstance(home).clearSession();
        // A brand-new user has no ads and no likes, so each list gives its own empty toast instead
        // of rows.
        freshUser();
        HomeActivity fresh = Host.home();
        pick(fresh, R.id.nav_item3);
        assertTrue(Host.idleUntil(() -> text(R.string.sizin_bildirisiniz_yok).equals(Host.toast())));
        fresh.onBackPressed();
        pick(fresh, R.id.nav_item4);
        assertTrue(Host.idleUntil(() -> text(R.string.halanan_bildirisiniz_yok).equals(Host.toast())));
    }

    /** Opens the first ad of a list as a tap on its row does. */
    private static Fragment open(HomeActivity home, int recycler) {
        RecyclerView list = home.findViewById(recycler);
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 1000 by 1000 makes the RecyclerView create its row views, so
        // child 0 exists to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Host.idleUntil(() -> shown(home) instanceof ListingDetailFragment);
        return shown(home);
    }

    /** The toolbar's thumbs-up item (the menu is built anew when a screen changes it). */
    private static MenuItem like(HomeActivity home) {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_haladym);
    }

    private static int icon(HomeActivity home) {
        // Robolectric's shadow reports the resource id the drawable was created from, which tells
        // the white icon from the black one.
        return shadowOf(like(home).getIcon()).getCreatedFromResId();
    }

    @Test
    public void thumbsUpShowsAndTogglesTheLikeAndTheLikedCountAndListFollow() throws Exception {
        freshUser();
        HomeActivity home = Host.home();
        // The fresh user's id, used to count its fav rows on the server.
        String user = UserSessionManager.getInstance(home).getUser().getUser_id();
        MenuItem liked = drawer(home).findItem(R.id.nav_item4);
        String ad = open(home, R.id.latestRecycler).getArguments().getString("bildiris_id");
        // The server's answer to the liked-state question stores the flag ("0": not liked yet); a tap
        // before that answer is handled would be undone by it.
        assertTrue(Host.idleUntil(() -> like(home).isVisible() && "0".equals(AppUtils.getPreference("BILDIRIS_HALANDY", "bildiris_halandy", home))));
        assertEquals(R.drawable.ic_thumb_up_white_24dp, icon(home));
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_haladym, 0);
        // One like gives " ( 1 )" in the drawer title and one fav row on the server, and the icon
        // turns black.
        assertTrue(Host.idleUntil(() -> liked.getTitle().toString().equals(text(R.string.nav_halanlarym) + " ( 1 )")));
        assertEquals(1, count("fav", "user_id", user));
        assertEquals(R.drawable.ic_thumb_up_black_24dp, icon(home));

        pick(home, R.id.nav_item4);
        assertEquals(1, rows(home, R.id.recyclerViewBildirisler));
        // The liked list holds exactly the ad liked above, now opened from its own row.
        assertEquals(ad, open(home, R.id.recyclerViewBildirisler).getArguments().getString("bildiris_id"));
        // The menu is built anew with the white icon; only the answer makes it black again.
        assertTrue(Host.idleUntil(() -> icon(home) == R.drawable.ic_thumb_up_black_24dp));
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_haladym, 0);
        // With no likes left, the title has no count at all, only the bare nav_halanlarym string.
        assertTrue(Host.idleUntil(() -> liked.getTitle().toString().equals(text(R.string.nav_halanlarym))));
        assertEquals(0, count("fav", "user_id", user));
        assertEquals(R.drawable.ic_thumb_up_white_24dp, icon(home));
        pick(home, R.id.nav_item4);
        assertTrue(Host.idleUntil(() -> text(R.string.halanan_bildirisiniz_yok).equals(Host.toast())));
    }

    @Test
    public void contactFormNeedsAMessageAndSendsItWithThePhone() throws Exception {
        Host.signIn("99365123456");
        HomeActivity home = Host.home();
        pick(home, R.id.nav_contact);
        assertTrue(shown(home) instanceof ContactFragment);
        home.findViewById(R.id.contactUgratButton).performClick();
        assertEquals(text(R.string.contact_bos_goyman), error(home, R.id.contactYazgy).toString());
        String letter = "Salam " + System.nanoTime();
        type(home, R.id.contactEmail, "me@mail.example");
        // Two trailing spaces are typed, but the server row is matched without them, so the
        // message is expected to arrive trimmed. The nanoTime suffix keeps the message unique.
        type(home, R.id.contactYazgy, letter + "  ");
        EditText email = home.findViewById(R.id.contactEmail);
        EditText message = home.findViewById(R.id.contactYazgy);
        home.findViewById(R.id.contactUgratButton).performClick();
        assertTrue(Host.idleUntil(() -> count("letter", "user_letter", letter) == 1));
        Map<String, String> sent = Host.server().rows("letter").stream()
                .filter(r -> letter.equals(r.get("user_letter"))).findFirst().get();
        assertEquals("99365123456", sent.get("user_phone"));
        assertEquals("me@mail.example", sent.get("user_email"));
        assertTrue(Host.idleUntil(() -> text(R.string.contact_hatynyz_ugradyldy).equals(Host.toast())));
        // After sending, both fields are cleared, and half a second later the contact screen has
        // been left.
        assertEquals("", email.getText().toString());
        assertEquals("", message.getText().toString());
        Host.idle(Duration.ofMillis(500));
        assertFalse(shown(home) instanceof ContactFragment);
    }

    @Test
    public void logoutAsksFirstThenSignsOut() throws Exception {
        Host.signIn("99365123456");
        HomeActivity home = Host.home();
        pick(home, R.id.nav_item5);
        // Choosing nav_item5 asks first: the latest AlertDialog carries the cykmak_isleyanizmi
        // question.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.cykmak_isleyanizmi), shadowOf(ask).getMessage().toString());
        // The negative button leaves the session and the logout item as they were.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(Duration.ofSeconds(1));
        assertTrue(UserSessionManager.getInstance(home).isSessionValid());
        assertTrue(drawer(home).findItem(R.id.nav_item5).isVisible());

        pick(home, R.id.nav_item5);
        // The positive button ends the session, shows the logout toast, swaps nav_item5 for
        // nav_item6 and starts a guest HomeActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.idleUntil(() -> !UserSessionManager.getInstance(home).isSessionValid()));
        assertEquals(text(R.string.hasabynyzdan_cykdynyz), Host.toast());
        assertFalse(drawer(home).findItem(R.id.nav_item5).isVisible());
        assertTrue(drawer(home).findItem(R.id.nav_item6).isVisible());
        HomeActivity guest = (HomeActivity) Host.follow(home);
        assertTrue(home.isFinishing());
        assertTrue(drawer(guest).findItem(R.id.nav_item6).isVisible());
        assertFalse(drawer(guest).findItem(R.id.nav_item3).isVisible());
    }

    @Test
    public void addButtonChecksTheAdLimitOfAPhoneUser() throws Exception {
        // A fresh user starts with no ads, so the first tap is under the limit.
        String phone = freshUser();
        HomeActivity home = Host.home();
        home.findViewById(R.id.floatingActionButton).performClick();
        assertTrue(Host.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        // getNextStartedActivity consumes this start, so the final assertNull sees only activities
        // started after the limit was reached.
        assertEquals(Badd.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        String user = UserSessionManager.getInstance(home).getUser().getUser_id();
        // AD_LIMIT ads are created straight through the API for this user, which fills the limit
        // without going through Badd.
        for (int i = 0; i < BackendServer.AD_LIMIT; i++) {
            ApiClient.getService().createAd(1, "Ad " + i, "", "1 TMT", 30, 1, "", phone, "", user).execute();
        }
        home.findViewById(R.id.floatingActionButton).performClick();
        // At the limit, the button shows an alert with bildiris_gosma_sanynyz_doldy and starts no
        // activity.
        assertTrue(Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && text(R.string.bildiris_gosma_sanynyz_doldy).equals(
                        String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

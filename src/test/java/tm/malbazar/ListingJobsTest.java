/*
 * Drives the app in Robolectric from HomeActivity and checks the category list, category tabs, ad
 * cards, ad detail, photo viewer and search against the rows the test server holds. Each test
 * first sets up data by posting ads and photos to that server over OkHttp (postAd, upload, call).
 * It then opens screens through the drawer or by clicks and uses await, which fails the test if
 * Host.idleUntil never sees the condition. Views are sized by lay before any child lookup, because
 * lists and pagers create no children until they are laid out. Expected counts are worked out from
 * the server's own "ad" rows (published, ad), so tests depend on no fixed data size.
 */
package tm.malbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.screens.CategoryFragment;
import app.screens.CategoryTabsFragment;
import app.screens.ListingDetailFragment;
import app.screens.PhotoViewerFragment;
import app.screens.SearchFragment;
import app.views.RemoteImageView;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.AppUtils;

/** Categories, category tabs, ad cards, ad detail, photo viewer and search, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ListingJobsTest {
    @Rule
    public final TestRule calls = Host.callsEndWithTheTest();
    /**
     * Body text of every posted ad. A card shows the first 90 characters of its tag-free text plus
     * "..", so the stripped text must stay longer than 90 characters or the substring in the card
     * test throws.
     */
    private static final String DETAIL = "<p>Bäş ýaşly sagdyn goýun, Mary welaýatynda görüp bilersiňiz, "
            + "bahasy ylalaşyk bilen, jaň ediň ýa-da SMS ugradyň, agşamlar hem bolýar.</p>";

    @Test
    public void categoriesShowTheirNameAndAdCountAndOpenTheirTab() throws Exception {
        HomeActivity home = Host.home();
        ListView list = openCategories(home);
        // The category list is expected to hold exactly 24 rows.
        assertEquals(24, list.getAdapter().getCount());
        // Without this layout the ListView has no children, and getChildAt(0) would be null.
        lay(list);
        TextView count = list.getChildAt(0).findViewById(R.id.bildirisSanyByMainCatId);
        // Counts arrive after a server call, so the test waits for the " bildiriş" suffix before
        // it compares the full text.
        await(() -> count.getText().toString().endsWith("bildiriş"));
        assertEquals("Düýe", ((TextView) list.getChildAt(0).findViewById(R.id.cat_name)).getText().toString());
        // Row 0 is category id "1", so its expected count is the number of published server rows
        // with cat_id "1".
        assertEquals(published("1") + " bildiriş", count.getText().toString());
        assertEquals("Goýun", ((TextView) list.getChildAt(3).findViewById(R.id.cat_name)).getText().toString());

        // Tab index and category id line up because tab 0 holds the recent ads. For example, catId
        // 4 clicks row 3 ("Goýun") and must select tab 4 and page 4.
        ViewPager pager = openTab(home, list, 4);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getSelectedTabPosition());
        assertEquals("Goýun", tabs.getTabAt(4).getText().toString());
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void aReusedCategoryRowShowsOnlyTheCountOfTheCategoryItNowShows() throws Exception {
        HomeActivity home = Host.home();
        ListView list = openCategories(home);
        // a row scrolled off and reused for another category before its count came back
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(2, row, list);
        // Records every text set on the reused count view from this point on.
        List<String> counts = new ArrayList<>();
        ((TextView) row.findViewById(R.id.bildirisSanyByMainCatId)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable shown) {
                counts.add(shown.toString());
            }
        });
        // Once the answers have come and the looper has idled, the row must have shown just one
        // text, the count for category 3 (position 2). The answer for position 0 must not write
        // into it.
        Host.answered();
        Host.idle(Duration.ofMillis(100));
        assertEquals(List.of(published("3") + " bildiriş"), counts);
    }

    @Test
    public void listsLeftBeforeTheirAnswerComesOrFailsShowNothing() throws Exception {
        Host.signIn("99365123456");
        HomeActivity home = Host.home();
        openCategories(home);
        // Each screen is left twice: in the first pass its answer arrives late, and in the second
        // its call is cancelled so it fails.
        for (boolean fails : new boolean[] {false, true}) {
            // the liked ads, the news, and a category's tabs, each left at once
            leave(home, fails, () -> ((NavigationView) home.findViewById(R.id.nav_view)).getMenu()
                    .performIdentifierAction(R.id.nav_item4, 0));
            leave(home, fails, () -> ((NavigationView) home.findViewById(R.id.nav_view)).getMenu()
                    .performIdentifierAction(R.id.nav_item7, 0));
            leave(home, fails, () -> {
                ListView list = home.findViewById(R.id.category_list);
                lay(list);
                list.performItemClick(list.getChildAt(3), 3, 3);
                home.getSupportFragmentManager().executePendingTransactions();
                lay(home.findViewById(R.id.viewpager));
            });
        }
        // After all six leave-and-return rounds, the category list must still be on screen and no
        // toast may have appeared.
        assertTrue(current(home) instanceof CategoryFragment);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void categoryTabsListTheirAdsTheRecentOnesAndNothingForAnEmptyCategory() throws Exception {
        HomeActivity home = Host.home();
        ViewPager pager = openTab(home, openCategories(home), 4);
        // 25 pages: one per category plus the recent-ads page at index 0.
        assertEquals(25, pager.getAdapter().getCount());
        RecyclerView goyun = page(home, pager, 4);
        // The page's adapter is installed only when its answer arrives, so the test waits for it
        // before laying the list out.
        await(() -> goyun.getAdapter() != null);
        lay(goyun);
        assertEquals(published("4"), goyun.getAdapter().getItemCount());
        assertNotNull(card(goyun, "Saryja goýunlar"));

        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(0).select();
        RecyclerView recent = page(home, pager, 0);
        await(() -> recent.getAdapter() != null);
        // Counts every published ad on the server, whatever its category.
        long all = Host.server().rows("ad").stream().filter(a -> "1".equals(a.get("publish"))).count();
        // The recent page shows at most 60 ads. With 75 published it must show 60, and with 12 it
        // shows 12.
        assertEquals(Math.min(60, all), recent.getAdapter().getItemCount());

        // Finds the lowest category id with no published ad. The loop always ends, because an id
        // that has no rows counts 0. That id is also its tab index.
        int empty = 1;
        while (published(String.valueOf(empty)) > 0) {
            empty++;
        }
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(empty).select();
        RecyclerView none = page(home, pager, empty);
        // An empty category gives no condition to wait on, so the test idles a fixed second. It
        // then accepts either no adapter or an empty one.
        Host.idle(Duration.ofSeconds(1));
        assertTrue(none.getAdapter() == null || none.getAdapter().getItemCount() == 0);
    }

    @Test
    public void adCardsShowTheAdsFieldsMarksAndThumbnailWhenPhotosAreOn() throws Exception {
        // The nanoTime suffix keeps the name unique, so card() finds this ad among the others the
        // server holds.
        String name = "Kartoçka " + System.nanoTime();
        String id = postAd(name, "750 TMT", "+993 65 123456", 4);
        upload(id, 1);
        upload(id, 2);
        HomeActivity home = Host.home();
        RecyclerView recent = recentList(home);
        View mine = card(recent, name);
        // Html.fromHtml drops the paragraph tags, and the card keeps 90 characters of the result
        // followed by "..".
        assertEquals(android.text.Html.fromHtml(DETAIL).toString().substring(0, 90) + "..", text(mine, R.id.bildirisGinisleyin));
        assertEquals("750 TMT", text(mine, R.id.bildirisBahasy));
        // An ad posted today shows a "Şu gün " time in red. The older ad below shows its full
        // stamp in colorDate instead.
        assertTrue(text(mine, R.id.bildirisGoyulanWagty).startsWith("Şu gün "));
        assertEquals(color(home, R.color.colorRed), ((TextView) mine.findViewById(R.id.bildirisGoyulanWagty)).getCurrentTextColor());
        // Region text is the name AppUtils gives for region id 2, then " / ", then the region_text
        // sent by postAd.
        assertEquals(AppUtils.getRegionName(2) + " / Änew", text(mine, R.id.bildirisRegion));
        assertEquals("0", text(mine, R.id.bildirisGoruldi));
        // Two uploads give a photo count of "2" and a visible camera icon.
        assertEquals("2", text(mine, R.id.bildirisSuratSany));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cameraIcon).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.soldLabel).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.vipLabel).getVisibility());
        // Glide keeps its request as the view's tag, so a Request tag shows an image load was
        // started. A null tag shows none was.
        assertTrue(mine.findViewById(R.id.imageBildiris).getTag() instanceof com.bumptech.glide.request.Request);

        View vip = card(recent, "Süýtli sygyr");
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vipLabel).getVisibility());
        assertEquals(color(home, R.color.vip_bildiris),
                ((CardView) vip.findViewById(R.id.bildiris_cardview)).getCardBackgroundColor().getDefaultColor());
        assertEquals("03.05.2024 09:00", text(vip, R.id.bildirisGoyulanWagty));
        assertEquals(color(home, R.color.colorDate), ((TextView) vip.findViewById(R.id.bildirisGoyulanWagty)).getCurrentTextColor());
        assertEquals(View.GONE, vip.findViewById(R.id.bildirisSuratSany).getVisibility());
        assertNull(vip.findViewById(R.id.imageBildiris).getTag());
        assertEquals(View.VISIBLE, card(recent, "Alabaý güjükleri").findViewById(R.id.soldLabel).getVisibility());
        // This ad's price view is hidden; an ad posted with an empty price behaves the same way in
        // the detail test.
        assertEquals(View.GONE, card(recent, "Arpa we bugdaý").findViewById(R.id.bildirisBahasy).getVisibility());
        // Waits until the thumbnail has actually received one picture, not just a request.
        await(() -> Host.pictures(mine.findViewById(R.id.imageBildiris)) == 1);

        // Turning photos off, then rebuilding the recent list, must bind new cards with no Glide
        // request.
        photosOff(home);
        assertNull(card(recentList(home), name).findViewById(R.id.imageBildiris).getTag());
    }

    @Test
    public void adDetailShowsTheAdCountsItsReadAndCallsOrTextsTheSeller() throws Exception {
        String name = "Jikme-jik " + System.nanoTime();
        // The phone is stored with spaces and dashes. The detail shows it as typed, but the dial
        // and SMS intents carry only "+" and digits: "+993 65-12 34 56" becomes "+99365123456".
        String id = postAd(name, "750 TMT", "+993 65-12 34 56", 4);
        upload(id, 1);
        upload(id, 2);
        HomeActivity home = Host.home();
        View detail = openDetail(home, name).getView();
        assertEquals(name, text(detail, R.id.bildirisAdy));
        assertEquals(android.text.Html.fromHtml(DETAIL).toString().trim(), text(detail, R.id.bildirisGinisleyin).trim());
        assertEquals("750 TMT", text(detail, R.id.bildirisBahasy));
        assertTrue(text(detail, R.id.bildirisGoyulanWagty).startsWith("Şu gün "));
        assertEquals(AppUtils.getRegionName(2) + " / Änew", text(detail, R.id.bildirisRegion));
        assertEquals("+993 65-12 34 56", text(detail, R.id.bildirisTelefon));
        // Shows the beyleki_kontaktlar value sent by postAd.
        assertEquals("imo: 65123456", text(detail, R.id.bildirisEmail));
        assertEquals(View.GONE, detail.findViewById(R.id.bildirisSatyldy).getVisibility());
        // Opening the detail raises the ad's ads_read on the server to "1", and the shown counter
        // follows once the answer arrives.
        await(() -> "1".equals(text(detail, R.id.bildirisGoruldi)));
        assertEquals("1", ad(id).get("ads_read"));
        // The expected fade text is the first comma-separated entry of detail_fade_tm in the
        // server's first "fade" row.
        String fade = Host.server().rows("fade").get(0).get("detail_fade_tm").split(",")[0];
        await(() -> fade.equals(text(detail, R.id.fadeText)));
        // The slider wraps its adapter in an InfinitePagerAdapter; slides() returns the real
        // adapter, whose count is the number of photos.
        SliderAdapter slides = slides(detail);
        await(() -> slides.getCount() == 2);
        // Slide n has the URL of the file uploaded as "<id>-(n+1).jpg", so index 1 points to
        // "-2.jpg".
        assertEquals("http://adsite.example/mal/uploads/" + id + "-2.jpg", slides.getSliderView(1).getUrl());
        await(() -> Host.slidesShown(detail));

        detail.findViewById(R.id.callButton).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+99365123456", dial.getDataString());
        detail.findViewById(R.id.smsButton).performClick();
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+99365123456", sms.getDataString());
    }

    @Test
    public void adDetailWithoutPhotosOrWithPhotosOffHasOnePlaceholderAndWithoutPhoneWarns() throws Exception {
        String name = "Telefonsyz " + System.nanoTime();
        // An empty price and a null phone, so the request carries no bildiris_telefon field at
        // all.
        String id = postAd(name, "", null, 4);
        HomeActivity home = Host.home();
        View detail = openDetail(home, name).getView();
        SliderAdapter slides = slides(detail);
        // With no photos the slider still holds one slide, and that slide has no URL.
        await(() -> slides.getCount() == 1);
        assertNull(slides.getSliderView(0).getUrl());
        assertEquals(View.GONE, detail.findViewById(R.id.bildirisBahasy).getVisibility());
        // Without a phone, the call button must start no activity and must show the custom toast
        // instead.
        detail.findViewById(R.id.callButton).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowToast.showedCustomToast("Nädogry telefon belgi", R.id.toast_text));

        // Even with a photo on the server, photos off must leave just the single placeholder
        // slide.
        upload(id, 1);
        photosOff(home);
        SliderAdapter off = slides(openDetail(home, name).getView());
        // No condition marks that the slides are done, so the test idles a fixed second.
        Host.idle(Duration.ofSeconds(1));
        assertEquals(1, off.getCount());
        assertNull(off.getSliderView(0).getUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAPhotoOpensTheViewerOnItAndPagesThroughAll() throws Exception {
        String name = "Suratly " + System.nanoTime();
        String id = postAd(name, "1 TMT", "+993 65 123456", 4);
        for (int n = 1; n <= 3; n++) {
            upload(id, n);
        }
        HomeActivity home = Host.home();
        SliderAdapter slides = slides(openDetail(home, name).getView());
        await(() -> slides.getCount() == 3);
        // Tapping the second slide must open the viewer on page 1 of 3.
        slides.getSliderView(1).getView().performClick();
        await(() -> current(home) instanceof PhotoViewerFragment);
        PhotoViewerFragment viewer = (PhotoViewerFragment) current(home);
        ViewPager pager = viewer.getView().findViewById(R.id.view_pager);
        lay(pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Pages are set without animation so that getCurrentItem changes at once.
        for (int n = 0; n < 3; n++) {
            pager.setCurrentItem(n, false);
            Host.idle(Duration.ofMillis(100));
            assertEquals(n, pager.getCurrentItem());
            StringBuilder shown = new StringBuilder();
            // ViewPager keeps neighbouring pages as children too, so the controllers of all
            // children are joined and searched for page n's URI.
            for (int c = 0; c < pager.getChildCount(); c++) {
                shown.append(((RemoteImageView) pager.getChildAt(c)).getController());
            }
            assertTrue(shown.toString().contains("uri=http://adsite.example/mal/uploads/" + id + "-" + (n + 1) + ".jpg,"));
            // Waits until every page the pager holds has drawn a picture.
            await(() -> Host.pictures(pager) == pager.getChildCount());
        }
    }

    @Test
    public void searchListsMatchingAdsAndClearsTheListWhenNothingMatches() throws Exception {
        // A unique token, so the search can match only the ad posted here.
        String token = "gozleg" + System.nanoTime();
        postAd("Goýun " + token, "5 TMT", "+993 65 123456", 4);
        HomeActivity home = Host.home();
        shadowOf(home).clickMenuItem(R.id.action_search);
        await(() -> current(home) instanceof SearchFragment);
        View search = current(home).getView();
        EditText input = search.findViewById(R.id.gozleEditText);
        RecyclerView results = search.findViewById(R.id.recyclerViewBildirisler);

        // The query is padded with spaces, and exactly one result must still come back.
        input.setText("  " + token + " ");
        search.findViewById(R.id.gozleIconButton).performClick();
        await(() -> results.getAdapter() != null);
        lay(results);
        assertEquals(1, results.getAdapter().getItemCount());
        assertNotNull(card(results, "Goýun " + token));

        // A new search installs a new adapter. Keeping the old one lets the wait detect that the
        // second answer has arrived.
        RecyclerView.Adapter<?> first = results.getAdapter();
        input.setText("alabaý");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getAdapter() != first);
        lay(results);
        assertNotNull(card(results, "Alabaý güjükleri"));

        // A query that matches nothing must remove the adapter and show the "not found" toast.
        input.setText("yok" + token);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getAdapter() == null);
        assertTrue(ShadowToast.showedCustomToast("Gözleýän maglumatyňyz tapylmady", R.id.toast_text));
    }

    // ---- helpers ----

    private static ListView openCategories(HomeActivity home) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_item2, 0);
        // The list exists only after the drawer's fragment transaction runs, so the test waits for
        // it.
        await(() -> home.findViewById(R.id.category_list) != null);
        return home.findViewById(R.id.category_list);
    }

    private static ViewPager openTab(HomeActivity home, ListView list, int catId) {
        lay(list);
        // Row index is catId - 1, because the rows start at category 1.
        list.performItemClick(list.getChildAt(catId - 1), catId - 1, catId - 1);
        await(() -> current(home) instanceof CategoryTabsFragment);
        ViewPager pager = home.findViewById(R.id.viewpager);
        lay(pager);
        // Returns only after every page the tabs hold has finished loading.
        settle(home);
        return pager;
    }

    /** Waits until every page the tabs hold has its answer. */
    private static void settle(HomeActivity home) {
        // Only pages the pager has created are in the child fragment manager. A page counts as
        // loaded when its progress bar is GONE.
        await(() -> current(home).getChildFragmentManager().getFragments().stream().allMatch(page -> page.getView() != null
                && page.getView().findViewById(R.id.progresBarBildirisler).getVisibility() == View.GONE));
    }

    /**
     * Opens a screen and goes back while the server holds its answer (the server answers one request at a time,
     * under its lock); once the screen has slid out and is gone, the answer comes or the call fails.
     */
    private static void leave(HomeActivity home, boolean fails, Runnable open) {
        // While this thread holds the lock, no answer can reach the opened screen. Nothing inside
        // the block may wait on the server, or the test would hang.
        synchronized (Host.server()) {
            open.run();
            home.getSupportFragmentManager().executePendingTransactions();
            Fragment left = current(home);
            home.onBackPressed();
            // A fragment that has been removed and destroyed has no context, which shows the
            // screen is really gone.
            await(() -> left.getContext() == null);
            if (fails) {
                // Cancelling while still holding the lock makes the pending calls end as failures,
                // not answers.
                Host.calls().cancelAll();
            }
        }
        // Lets the held answers come through, then idles so any late callback runs against the
        // screen that has already left.
        Host.answered();
        Host.idle(Duration.ofMillis(100));
    }

    /**
     * Waits for the pager to reach the index and for all held pages to load, then takes that
     * page's list.
     */
    private static RecyclerView page(HomeActivity home, ViewPager pager, int index) {
        await(() -> pager.getCurrentItem() == index);
        settle(home);
        Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        await(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recyclerViewBildirisler);
    }

    private static RecyclerView recentList(HomeActivity home) {
        // Opening category 1's tab and then selecting tab 0 shows the recent ads.
        ViewPager pager = openTab(home, openCategories(home), 1);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(0).select();
        RecyclerView recent = page(home, pager, 0);
        await(() -> recent.getAdapter() != null);
        lay(recent);
        return recent;
    }

    private static ListingDetailFragment openDetail(HomeActivity home, String name) {
        // The card must be among the laid-out children of the recent list, otherwise card() gives
        // null and the click throws.
        card(recentList(home), name).performClick();
        await(() -> current(home) instanceof ListingDetailFragment);
        ListingDetailFragment detail = (ListingDetailFragment) current(home);
        lay(detail.getView());
        return detail;
    }

    private static void photosOff(HomeActivity home) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sazlamalar, 0);
        await(() -> home.findViewById(R.id.suratGorkezSwitchButton) != null);
        home.findViewById(R.id.suratGorkezSwitchButton).performClick();
        // The switch stores "0" under SURAT_GORKEZ, the preference that lists and the detail read.
        assertEquals("0", AppUtils.getPreference("SURAT_GORKEZ", "SURAT_GORKEZ", home));
    }

    private static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static SliderAdapter slides(View detail) {
        ViewPagerEx pager = detail.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
    }

    private static void await(BooleanSupplier condition) {
        // Host.idleUntil gives false when the condition never holds, and that fails the test.
        assertTrue(Host.idleUntil(condition));
    }

    private static View card(RecyclerView list, String name) {
        // Only children that have been laid out are searched; returns null when no card has the
        // name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.bildirisAdy))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int color(HomeActivity home, int id) {
        return ContextCompat.getColor(home, id);
    }

    private static void lay(View view) {
        // An exact 1080 by 30000 size makes long lists bind many rows at once. Rows below 30000
        // pixels are still not created.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 30000);
    }

    private static long published(String catId) {
        // Counts server rows with publish "1" in the given category; the ids are compared as
        // strings.
        return Host.server().rows("ad").stream()
                .filter(a -> "1".equals(a.get("publish")) && catId.equals(a.get("cat_id"))).count();
    }

    private static Map<String, String> ad(String id) {
        // Throws NoSuchElementException when no row has the id.
        return Host.server().rows("ad").stream().filter(a -> id.equals(a.get("ads_id"))).findFirst().get();
    }

    /** Posts an ad as the admin (so it is published at once), in region 2 "Änew"; returns its id. */
    private static String postAd(String name, String price, String phone, int catId) throws Exception {
        // user_id "1" posts as the admin, and region 2 with text "Änew" is what the card and
        // detail tests expect.
        FormBody.Builder form = new FormBody.Builder().add("main_cat_id", String.valueOf(catId))
                .add("bildiris_ady", name).add("bildiris_doly", DETAIL).add("bildiris_bahasy", price)
                .add("region_id", "2").add("region_text", "Änew").add("beyleki_kontaktlar", "imo: 65123456")
                .add("user_id", "1");
        if (phone != null) {
            form.add("bildiris_telefon", phone);
        }
        // Takes the new ad's id from the first quoted run of digits after "ads_id" in the
        // response; the assert fails if there is none.
        Matcher id = Pattern.compile("\"ads_id\":\"(\\d+)\"").matcher(call("bildiris/save", form.build()));
        assertTrue(id.find());
        return id.group(1);
    }

    /** Uploads a photo (a real JPEG) as Badd does: multipart part "image", file "<ads_id>-<n>.jpg". */
    private static void upload(String id, int n) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 64 by 48 all-black RGB image encoded by ImageIO, so the app has a real JPEG to decode.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        call("bildiris/surat/upload", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", id + "-" + n + ".jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .build());
    }

    private static String call(String endpoint, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(Host.server().baseUrl() + endpoint).post(body).build();
        // Each call uses its own client and blocks until the answer. try-with-resources closes the
        // response after its body is read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}

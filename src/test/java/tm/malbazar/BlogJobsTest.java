/*
 * Drives the app's article screens under Robolectric against the backend that Host serves, and
 * checks every screen against the server's "blog" rows read straight from its tables. Each test
 * seeds or toggles articles through ApiClient, signs a known phone in, opens home through the
 * launcher and picks a drawer or bottom-bar item. It then compares list rows, the detail fragment,
 * toasts and started intents with what the table holds. published() rebuilds the order a list must
 * show, and titles() and row() lay a RecyclerView out so that its rows exist as children to read.
 */
package tm.malbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.models.Image;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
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
import org.robolectric.util.ReflectionHelpers;

import app.api.ApiClient;
import app.screens.BlogDetailFragment;
import tm.malbazar.activities.AddBlog;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class BlogJobsTest {
    /**
     * Waits after each test for ApiClient's outstanding calls, so answers to one test's requests
     * cannot post work into the next test's looper.
     */
    @Rule
    public final TestRule calls = Host.callsEndWithTheTest();
    /**
     * Both phones must match a "user_telefon" row on the server, because Host.signIn looks them up
     * with findFirst().get() and throws when none matches; ADMIN is the account that sees the
     * publish and delete buttons.
     */
    private static final String USER = "99364111222";
    private static final String ADMIN = "99365000001";

    @Test
    public void newsAndVetListsShowTheirArticles() throws Exception {
        // The nanoTime suffix keeps the title unique on the shared server, so row(list, name)
        // finds this article and not one saved by another test.
        String name = "Long news " + System.nanoTime();
        // Twenty copies of a 14-character sentence make 280 characters of text, longer than the
        // 140 characters a list row shows, so the row must be cut.
        String detail = "<p>" + "Bazar habary. ".repeat(20) + "</p>";
        String id = newBlog(name, detail, "1");
        // publishBlog toggles an article's publish flag (the empty-list test calls it twice for
        // that reason), so on this new unpublished article it publishes it.
        ApiClient.getService().publishBlog(id).execute();
        Host.signIn(USER);
        HomeActivity home = Host.home();

        Host.drawer(home, R.id.nav_item7);
        assertEquals(home.getString(R.string.habarlar), home.getTitle().toString());
        RecyclerView list = home.findViewById(R.id.recyclerViewBloglar);
        // The whole visible list must equal the published type "1" articles in the server's order,
        // not merely contain the new one.
        assertEquals(titles(published("1")), titles(list));
        View row = row(list, name);
        // The row shows the text with its HTML tags gone, cut to 140 characters and followed by
        // two dots: 280 characters become characters 0 to 139 plus "..".
        assertEquals("Bazar habary. ".repeat(20).substring(0, 140) + "..", text(row, R.id.blogDetail));
        // A freshly saved article is dated today in dd.MM.yyyy form and has been read zero times.
        assertEquals(today(), text(row, R.id.blogDate));
        assertEquals("0", text(row, R.id.blogRead));

        // the drawer stacks no list on a list of its own kind: back to home first
        home.onBackPressed();
        // Lets the back-stack pop finish before the next drawer pick, so the vet list is not
        // stacked on the news list.
        Host.idle(Duration.ofMillis(500));
        Host.drawer(home, R.id.nav_item8);
        assertEquals(home.getString(R.string.sen_weterinaryn), home.getTitle().toString());
        RecyclerView vet = home.findViewById(R.id.recyclerViewBloglar);
        assertEquals(titles(published("2")), titles(vet));
        // The newest published vet article, which is the first row of the vet list.
        Map<String, String> first = published("2").get(0);
        // glideModel reads what was handed to Glide, so this passes before any picture arrives;
        // list rows load from the listings host's blog_img path.
        assertEquals("http://listings.example/media/blog_img/" + first.get("blog_img"),
                glideModel(row(vet, first.get("blog_name")).findViewById(R.id.blogImage)));

        // with photos off (settings), the rows load the placeholder instead
        AppUtils.savePreference("SURAT_GORKEZ", "SURAT_GORKEZ", "0", home);
        home.onBackPressed();
        Host.idle(Duration.ofMillis(500));
        Host.drawer(home, R.id.nav_item8);
        RecyclerView plain = home.findViewById(R.id.recyclerViewBloglar);
        assertEquals(R.drawable.placeholder, glideModel(row(plain, first.get("blog_name")).findViewById(R.id.blogImage)));
    }

    @Test
    public void anEmptyVetListShowsItsNotice() throws Exception {
        // The published vet articles' ids, taken before any toggling, so the same set can be
        // restored afterwards.
        List<String> shown = published("2").stream().map(b -> b.get("blog_id")).collect(Collectors.toList());
        // The finally block toggles every id back, so tests sharing this server still find
        // published vet articles even when an assertion here fails.
        try {
            for (String id : shown) {
                ApiClient.getService().publishBlog(id).execute();
            }
            Host.signIn(USER);
            HomeActivity home = Host.home();
            Host.drawer(home, R.id.nav_item8);
            // The answer comes in asynchronously, so the looper runs until the empty-list toast
            // shows.
            assertTrue(Host.idleUntil(() -> home.getString(R.string.weterinar_maglumat_yok).equals(Host.toast())));
            // An empty answer leaves the list with no adapter at all, rather than an empty one.
            assertEquals(null, ((RecyclerView) home.findViewById(R.id.recyclerViewBloglar)).getAdapter());
        } finally {
            for (String id : shown) {
                ApiClient.getService().publishBlog(id).execute();
            }
        }
    }

    @Test
    public void anArticleOpensAndCountsItsRead() throws Exception {
        Host.signIn(USER);
        HomeActivity home = Host.home();
        Host.drawer(home, R.id.nav_item7);
        // Takes the first published news article that has a picture, so the image checks below
        // have something to load; get() throws when there is none.
        Map<String, String> blog = published("1").stream().filter(b -> !b.get("blog_img").isEmpty()).findFirst().get();
        row(home.findViewById(R.id.recyclerViewBloglar), blog.get("blog_name")).performClick();
        BlogDetailFragment detail = detail(home);
        View view = detail.getView();
        assertEquals(blog.get("blog_name"), text(view, R.id.blogName));
        // blog_date's characters 8-9, 5-6 and 0-3 hold day, month and year; the detail screen
        // shows them reordered as dd.MM.yyyy.
        assertEquals(blog.get("blog_date").substring(8, 10) + "." + blog.get("blog_date").substring(5, 7) + "."
                + blog.get("blog_date").substring(0, 4), text(view, R.id.blogDate));
        // The detail body is the stored HTML rendered to plain text, compared with the same
        // rendering of the server's value.
        assertEquals(Html.fromHtml(blog.get("blog_detail"), 0).toString(), text(view, R.id.blogDetail));
        // The detail screen loads the picture from the backend host's path, not from the listings
        // host that list rows use.
        assertEquals("http://backend.example/mal/blog_img/" + blog.get("blog_img"), glideModel(view.findViewById(R.id.blogImage)));
        assertTrue(Host.idleUntil(() -> Host.pictures(view.findViewById(R.id.blogImage)) == 1));
        // Opening the article counts one read: the expected value is the row's count before
        // opening plus one, checked on screen and then in the table.
        String counted = String.valueOf(Integer.parseInt(blog.get("blog_read")) + 1);
        assertTrue(Host.idleUntil(() -> counted.equals(text(view, R.id.blogRead))));
        assertEquals(counted, blogRow(blog.get("blog_id")).get("blog_read"));
        // An ordinary user never sees the publish and delete buttons.
        assertEquals(View.GONE, view.findViewById(R.id.layoutPublishDelete).getVisibility());
    }

    @Test
    public void adminPublishesAndDeletesAnArticle() throws Exception {
        String name = "Admin news " + System.nanoTime();
        // The article stays unpublished, yet the admin's news list still holds it, since row()
        // finds it by name.
        String id = newBlog(name, "<p>Täze habar</p>", "1");
        Host.signIn(ADMIN);
        HomeActivity home = Host.home();
        Host.drawer(home, R.id.nav_item7);
        row(home.findViewById(R.id.recyclerViewBloglar), name).performClick();
        View view = detail(home).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.layoutPublishDelete).getVisibility());

        view.findViewById(R.id.publishButton).performClick();
        assertTrue(Host.idleUntil(() -> "Habar açyldy!".equals(Host.toast())));
        // Publishing from the detail screen sets the row's publish flag to "1" on the server.
        assertEquals("1", blogRow(id).get("publish"));
        view.findViewById(R.id.deleteButton).performClick();
        assertTrue(Host.idleUntil(() -> "Delete ok!".equals(Host.toast())));
        // Deleting removes the row from the table outright, not just its publish flag.
        assertTrue(Host.server().rows("blog").stream().noneMatch(b -> id.equals(b.get("blog_id"))));
    }

    @Test
    public void postAnArticleWithItsPicture() throws Exception {
        Host.signIn(USER);
        HomeActivity home = Host.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_item2);
        // The bottom-bar pick only records a started intent; Host.follow builds the activity it
        // names.
        AddBlog add = (AddBlog) Host.follow(home);
        assertEquals(add.getString(R.string.habarlar), add.getTitle().toString());
        EditText title = add.findViewById(R.id.etBlogAdy);
        EditText text = add.findViewById(R.id.etBlogGinisleyin);
        View send = add.findViewById(R.id.blogGosButton);
        // Validation runs in order: with both fields empty only the title gets an error, and the
        // text is checked only once the title is filled in.
        send.performClick();
        assertEquals(add.getString(R.string.bos_goyman), title.getError());
        String name = "Posted news " + System.nanoTime();
        title.setText(name);
        send.performClick();
        assertEquals(add.getString(R.string.ginisleyin_bos_goyman), text.getError());
        text.setText("Habaryň teksti");

        add.findViewById(R.id.addImageButton).performClick();
        // The add-image button starts the picker for a result, with a "limit" extra of 1, so only
        // one picture can be chosen.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(1, pick.intent.getIntExtra("limit", 0));
        // Cleared so that the next started activity read below is the return to HomeActivity, not
        // the picker.
        shadowOf(add).clearNextStartedActivities();
        // Feeds the picker's answer straight back to AddBlog as if the user had chosen the file.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, picked());
        ImageView preview = add.findViewById(R.id.blogImage);
        assertTrue(Host.idleUntil(() -> Host.pictures(preview) == 1));

        send.performClick();
        // A successful send finishes AddBlog, shows a toast and starts HomeActivity.
        assertTrue(Host.idleUntil(add::isFinishing));
        assertEquals(add.getString(R.string.habar_gosuldy), Host.toast());
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Map<String, String> blog = Host.server().rows("blog").stream()
                .filter(b -> name.equals(b.get("blog_name"))).findFirst().get();
        assertEquals("1", blog.get("blog_type"));
        assertEquals("Habaryň teksti", Html.fromHtml(blog.get("blog_detail"), 0).toString().trim());
        // The upload is named after the new row's id plus "-1.jpg", e.g. "42-1.jpg" for id 42;
        // blog_img is filled only once the upload lands, hence the wait.
        String picture = blog.get("blog_id") + "-1.jpg";
        assertTrue(Host.idleUntil(() -> picture.equals(blogRow(blog.get("blog_id")).get("blog_img"))));
        assertTrue(Host.server().upload(picture).length > 0);
    }

    /** A new (unpublished) article, saved as AddBlog saves it. */
    private static String newBlog(String name, String detail, String type) throws Exception {
        // The article's id comes from the first status message in the save answer.
        return ApiClient.getService().saveBlog(name, detail, type).execute().body().getStatusMessages().get(0).getBlog_id();
    }

    private static List<Map<String, String>> published(String type) {
        List<Map<String, String>> blogs = Host.server().rows("blog").stream()
                .filter(b -> type.equals(b.get("blog_type")) && "1".equals(b.get("publish")))
                .collect(Collectors.toList());
        // Sorts by date, then by numeric id, then reverses the whole order, so the newest comes
        // first and equal dates put the higher id first; numeric comparison ranks id 10 above 9,
        // where string comparison would not.
        blogs.sort(Comparator.comparing((Map<String, String> b) -> b.get("blog_date"))
                .thenComparing(b -> Integer.parseInt(b.get("blog_id"))).reversed());
        return blogs;
    }

    private static Map<String, String> blogRow(String id) {
        return Host.server().rows("blog").stream().filter(b -> id.equals(b.get("blog_id"))).findFirst().get();
    }

    private static List<String> titles(List<Map<String, String>> blogs) {
        return blogs.stream().map(b -> b.get("blog_name")).collect(Collectors.toList());
    }

    private static List<String> titles(RecyclerView list) {
        // Waits until the answer has set an adapter, since rows exist only after that.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null));
        // Robolectric performs no layout pass, so the list is measured and laid out by hand; the
        // 20000-pixel height lets every row become a child to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.blogName));
        }
        return titles;
    }

    private static View row(RecyclerView list, String name) {
        // Makes sure the adapter is set and the rows are laid out before they are searched.
        titles(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.blogName))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static BlogDetailFragment detail(HomeActivity home) {
        // A row click commits the fragment asynchronously, so the looper runs until content_frame
        // holds the detail fragment.
        assertTrue(Host.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof BlogDetailFragment));
        return (BlogDetailFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** What Glide was asked to load into the view. */
    private static Object glideModel(ImageView view) {
        // Glide keeps its request in the view's tag, and the request's "model" field is what
        // load() was given: a URL string or a resource id.
        return ReflectionHelpers.getField(view.getTag(), "model");
    }

    private static String today() {
        // Uses the JVM's default time zone and the same dd.MM.yyyy pattern that the row is
        // expected to show.
        return new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date());
    }

    /** What the picker returns: one real JPEG file. */
    private static Intent picked() throws Exception {
        File file = new File(Files.createTempDirectory("picked").toFile(), "news.jpg");
        // A blank 64x48 RGB image written as a real JPEG, so that the app can decode and upload
        // it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(file.getPath()));
        // The picker answers with an "images" list of Image objects, and this one holds just the
        // temporary file's path.
        return new Intent().putParcelableArrayListExtra("images", images);
    }

    /** The text of the latest toast, plain or fancy. */
}

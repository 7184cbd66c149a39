/*
 * Runs the app from its launcher activity as a phone would and follows the splash screen to
 * HomeActivity. It then waits for the latest and VIP lists and the slider before printing every
 * shown text and saving the window as target/home.png. Next it opens the drawer without animation,
 * prints its visible item titles and saves target/drawer.png. Last, it selects nav_item7 and
 * prints the news list. Native graphics mode makes drawing into a Bitmap produce real pixels. The
 * fixed qualifiers give a 360×640 dp screen at xhdpi.
 */
package tm.malbazar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the host's part of opening the app from a phone's launcher. The stand-in server is
 * started by the test application; this class launches the manifest's launcher activity, follows the
 * activities it starts, prints what each screen shows and saves the home screen and the drawer as PNGs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + Host.server().baseUrl());
        Activity splash = Host.launch();
        show("splash", splash.getWindow().getDecorView(), splash.getTitle());
        // Three seconds of looper time pass before the activity started by the splash screen is
        // followed.
        Host.idle(Duration.ofSeconds(3));
        tm.malbazar.activities.HomeActivity home = (tm.malbazar.activities.HomeActivity) Host.follow(splash);
        RecyclerView latest = home.findViewById(R.id.latestRecycler);
        RecyclerView vip = home.findViewById(R.id.vipRecycler);
        // These waits' results are not asserted, so a timeout still lets the printing go on.
        Host.idleUntil(() -> latest.getAdapter() != null && vip.getAdapter() != null);
        Host.idleUntil(() -> Host.slidesShown(home.findViewById(R.id.homeSlider)));
        Host.idle(Duration.ofSeconds(1));
        show("home", home.getWindow().getDecorView(), home.getTitle());
        save(home, "target/home.png");

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opening without animation leaves a settled drawer after the half-second idle.
        drawer.openDrawer(GravityCompat.START, false);
        Host.idle(Duration.ofMillis(500));
        NavigationView nav = home.findViewById(R.id.nav_view);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            if (item.isVisible()) {
                items.append(" | ").append(item.getTitle());
            }
        }
        System.out.println("== drawer:" + items);
        save(home, "target/drawer.png");

        // Calls the navigation listener directly rather than tapping the drawer item.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_item7));
        RecyclerView blogs = home.findViewById(R.id.recyclerViewBloglar);
        Host.idleUntil(() -> blogs != null && blogs.getAdapter() != null);
        Host.idle(Duration.ofSeconds(1));
        show("news", home.findViewById(R.id.content_frame), home.getTitle());
    }

    /** Prints the screen's title and every text that is shown on it, in layout order. */
    static void show(String screen, View root, CharSequence title) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + screen + ": title \"" + title + "\"" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden branch is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Texts are trimmed, and blank ones are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG. */
    static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's pixel size; at xhdpi's 2× density, 360 dp comes to
        // 720 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        // mkdirs creates the target folder when it does not yet exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}

/*
 * Supplies what a phone would do for the app and Robolectric does not: one local backend, a
 * launcher, starting the activities that other activities ask for, and waiting for looper work and
 * network answers. server() starts the backend lazily and, on every call, points ApiClient and the
 * JVM's HTTP proxy at it. Start-up helpers chain launch → start → follow, and home() adds the
 * splash wait. The waits share one loop, waitUntil, which either advances the main looper in 50 ms
 * steps (idleUntil) or leaves it untouched (answered), always for ten seconds at most. The view
 * probes (pictures, slidesShown, toast) read Glide, Picasso, Fresco and Toast state, partly
 * through private fields.
 */
package tm.malbazar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.Request;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.api.ApiClient;
import backend.BackendServer;
import retrofit2.Retrofit;
import tm.malbazar.activities.HomeActivity;
import tm.malbazar.models.User;
import tm.malbazar.utils.UserSessionManager;

/** What a phone does for the app and Robolectric doesn't: the server to talk to, the launcher, started activities. */
public final class Host {
    /**
     * Created once and shared by every test in the same sandbox.
     */
    private static BackendServer server;

    private Host() {
    }

    /**
     * The stand-in backend on 127.0.0.1, started once; ApiClient is pointed at it by its setting, and the
     * picture hosts that the app names by the JVM's HTTP proxy (127.0.0.1 itself bypasses a proxy). Both are set
     * on each call, as each sandbox (e.g. each graphics mode) has a server of its own.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // The properties are reset on every call, not only on the first, so each sandbox again
        // points at its server.
        System.setProperty("malbazar.api", server.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /**
     * Ends each test as the app's process ends on a phone: the answers to its calls die with it. After the test it
     * waits (ten seconds at most) until ApiClient's calls are answered, without running the main looper, so what the
     * answers post is dropped with the test's looper instead of running in the next test.
     */
    public static TestRule callsEndWithTheTest() {
        return new ExternalResource() {
            @Override
            protected void after() {
                answered();
            }
        };
    }

    /** The dispatcher of ApiClient's calls (to cancel them, as a lost network fails them), or null before any call. */
    public static Dispatcher calls() {
        // ApiClient's private static Retrofit is null until ApiClient first builds it, and its
        // call factory is taken as the OkHttpClient whose dispatcher holds the calls.
        Retrofit retrofit = ReflectionHelpers.getStaticField(ApiClient.class, "retrofit");
        return retrofit == null ? null : ((OkHttpClient) retrofit.callFactory()).dispatcher();
    }

    /** Waits (ten seconds at most) until ApiClient's calls are answered, without running the main looper. */
    public static void answered() {
        Dispatcher calls = calls();
        if (calls != null) {
            // Done once no call is running or queued; the empty step leaves the main looper alone,
            // so the answers' posted work stays unrun.
            waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, () -> { });
        }
    }

    /** Opens the app from the launcher and lets the splash hand over to the home screen. */
    public static HomeActivity home() throws ClassNotFoundException {
        Activity splash = launch();
        idle(Duration.ofSeconds(3));
        HomeActivity home = (HomeActivity) follow(splash);
        // Waits until home has attached at least one fragment; the result is ignored, so home is
        // returned even after the ten seconds pass.
        idleUntil(() -> false == home.getSupportFragmentManager().getFragments().isEmpty());
        return home;
    }

    /** Saves the server's user with that phone as the signed-in user, as the sign-in screens do. */
    public static User signIn(String phone) {
        // findFirst().get() throws when no user row has this phone.
        Map<String, String> row = server().rows("user").stream()
                .filter(u -> phone.equals(u.get("user_telefon"))).findFirst().get();
        User user = new User(row.get("user_id"), row.get("user_name"), row.get("user_email"),
                row.get("user_telefon"), row.get("user_level"), row.get("user_type"));
        UserSessionManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER, as a phone's launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent finds the manifest's entry activity; the class name is
        // then set so that start() can load that class.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // start needs an explicit component; an intent without one throws a NullPointerException
        // here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, post-create, resume and becoming
        // visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that {@code from} last asked for, or returns null when it asked for none. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Falls back to the application's record, for activities started from the application
        // context.
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // An implicit intent, with no component, also yields null instead of starting something.
        return next == null || next.getComponent() == null ? null : start(next);
    }

    /** Runs the main looper (and its clock) until the condition holds or ten seconds have passed. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // Each step advances the looper and its clock by 50 ms, then sleeps 10 ms of real time, so
        // network answers arriving on other threads can come in.
        return waitUntil(condition, () -> ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS));
    }

    /** Takes the step, then a short sleep, until the condition holds or ten seconds have passed. */
    private static boolean waitUntil(BooleanSupplier condition, Runnable step) {
        // Ten seconds of real time, not of looper time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            step.run();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and reports the condition as unmet.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // Checks once more, so a condition that came true during the last step still counts.
        return condition.getAsBoolean();
    }

    /**
     * How many image views under root show their loaded picture: Glide's request on the view is done, the
     * slider's page holds Picasso's bitmap, or the drawee holds Fresco's fetched image.
     */
    public static int pictures(View root) {
        int shown = 0;
        if (root instanceof ImageView) {
            ImageView image = (ImageView) root;
            DraweeController drawee = root instanceof DraweeView ? ((DraweeView<?>) root).getController() : null;
            // Glide counts only when the tag is its request, that request has its resource, and
            // the view holds a drawable.
            boolean glide = image.getTag() instanceof Request && ((Request) image.getTag()).isResourceSet()
                    && image.getDrawable() != null;
            boolean picasso = image.getId() == com.daimajia.slider.library.R.id.daimajia_slider_image
                    && image.getDrawable() instanceof BitmapDrawable;
            // Fresco's controller keeps the fetched image in a private field, which stays null
            // until the image arrives.
            boolean fresco = drawee != null && ReflectionHelpers.getField(drawee, "mFetchedImage") != null;
            shown += glide || picasso || fresco ? 1 : 0;
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                shown += pictures(((ViewGroup) root).getChildAt(i));
            }
        }
        return shown;
    }

    /**
     * Whether every page of the slider (home's banners, an ad's photos) shows its loaded picture, once it holds
     * more than one page: the single placeholder slide that the screen starts with doesn't count.
     */
    public static boolean slidesShown(View slider) {
        ViewGroup pages = slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // Three pages showing three pictures give true; a single page gives false whatever it
        // shows.
        return pages.getChildCount() > 1 && pictures(pages) == pages.getChildCount();
    }

    /** The text of the latest toast: FancyToast's own text view, or a plain toast's text. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A FancyToast carries a custom view with R.id.toast_text; a plain toast falls back to the
        // shadow's recorded text.
        TextView fancy = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return fancy != null ? fancy.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Picks a drawer item, as a tap on it does, and lets the screen it opens come up. */
    public static void drawer(HomeActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle(Duration.ofMillis(500));
    }

    /** Lets the main looper run for the given time, e.g. to the end of an animation. */
    public static void idle(Duration time) {
        // Advances the looper's clock by the given time, running every task that falls due within
        // it.
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}

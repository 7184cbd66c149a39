package tm.malbazar;

import com.facebook.soloader.SoLoader;

import com.vorlonsoft.android.rate.AppRate;

import org.robolectric.util.ReflectionHelpers;

import tm.malbazar.startup.SplashActivity;
import tm.malbazar.startup.StartupApp;
import tm.malbazar.utils.UserSessionManager;

/**
 * The manifest's application as the host (Robolectric, via robolectric.properties) starts it: a phone
 * gives SoLoader its native library dir, Robolectric has none, so SoLoader runs in test mode; and the
 * stand-in backend from stubs/ stands where the app's server would be. Each test is a new process on a
 * phone, so the statics that a process start clears are cleared.
 */
public class TestApp extends StartupApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ReflectionHelpers.setStaticField(UserSessionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SplashActivity.class, "splashShown", false);
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        Host.server();
        super.onCreate();
    }
}

package tm.malbazar;

import com.facebook.soloader.SoLoader;

import tm.malbazar.startup.StartupApp;

/**
 * The manifest's application as the host (Robolectric, via robolectric.properties) starts it: a phone
 * gives SoLoader its native library dir, Robolectric has none, so SoLoader runs in test mode; and the
 * stand-in backend from stubs/ stands where the app's server would be.
 */
public class TestApp extends StartupApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Host.server();
        super.onCreate();
    }
}

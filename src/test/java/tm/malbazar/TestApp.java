package tm.malbazar;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

import com.vorlonsoft.android.rate.AppRate;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import tm.malbazar.startup.SplashActivity;
import tm.malbazar.startup.StartupApp;
import tm.malbazar.utils.ImageCacheHelper;
import tm.malbazar.utils.UserSessionManager;

/**
 * The manifest's application as the host (Robolectric, via robolectric.properties) starts it: a phone
 * gives SoLoader its native library dir, Robolectric has none, so SoLoader runs in test mode and Fresco
 * keeps pictures in Java memory (the app's own pipeline settings otherwise); and the stand-in backend from
 * stubs/ stands where the app's server would be. Each test is a new process on a
 * phone, so the statics that a process start clears are cleared.
 */
public class TestApp extends StartupApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ImagePipelineConfig.Builder pipeline = ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        ReflectionHelpers.callStaticMethod(ImageCacheHelper.class, "configurePipeline",
                ClassParameter.from(ImagePipelineConfig.Builder.class, pipeline), ClassParameter.from(Context.class, this));
        ReflectionHelpers.setStaticField(ImageCacheHelper.class, "imagePipelineConfig", pipeline.build());
        ReflectionHelpers.setStaticField(UserSessionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SplashActivity.class, "splashShown", false);
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        Host.server();
        super.onCreate();
    }
}

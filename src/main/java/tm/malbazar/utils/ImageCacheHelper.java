/*
 * Builds one Fresco ImagePipelineConfig and caches it in a static field, so the first caller's
 * context fixes the setup and later contexts are ignored. The bitmap memory cache is capped at a
 * third of the VM's maximum heap through MemoryCacheParamsSupplier. The main disk cache lives
 * under the external cache directory.
 */
package tm.malbazar.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

public class ImageCacheHelper {

    private static ImagePipelineConfig imagePipelineConfig;

    /**
     * Maximum memory available to the VM; a third of it is used for the memory cache.
     */
    private static final int maxMemoryBytes = (int) Runtime.getRuntime().maxMemory();
    /**
     * For a 256 MiB heap (268435456 bytes) this is 89478485 bytes; integer division drops the
     * remainder.
     */
    public static final int memoryCacheSize = (maxMemoryBytes / 3);

    public static File getDiskCacheDir(Context context) {
        if (ImageCacheHelper.supportsExternalCacheDir()) {
            return context.getExternalCacheDir();
        }

        // Below API 8, the external cache path is built by hand under external storage and created
        // if missing.
        String cacheDir = new StringBuilder()
                .append("/Android/data/")
                .append(context.getPackageName())
                .append("/cache/")
                .toString();
        String storagePath = Environment.getExternalStorageDirectory().getPath() + cacheDir;

        return ensureDirectory(storagePath, "");
    }

    public static File ensureDirectory(String path, String name) {
        File assets = new File(path);
        if (!assets.exists()) {
            assets.mkdirs();
        }
        return new File(path, name);
    }

    private static void configurePipeline(ImagePipelineConfig.Builder builder, Context context) {
        // The byte limits for the cache and for its eviction queue are both memoryCacheSize, while
        // entry counts and the largest single entry stay unbounded at Integer.MAX_VALUE.
        MemoryCacheParams memoryCacheParams =
                new MemoryCacheParams(
                        memoryCacheSize,
                        Integer.MAX_VALUE,
                        memoryCacheSize,
                        Integer.MAX_VALUE,
                        Integer.MAX_VALUE);

        // The disk cache is capped at 314572800 bytes, which is 300 MiB, in an imagepipeline_cache
        // folder under the chosen directory.
        builder.setBitmapMemoryCacheParamsSupplier(
                new MemoryCacheParamsSupplier(memoryCacheParams))
                .setMainDiskCacheConfig(
                        DiskCacheConfig.newBuilder(context)
                                .setBaseDirectoryPath(getDiskCacheDir(context))
                                .setBaseDirectoryName("imagepipeline_cache")
                                .setMaxCacheSize(314572800L)
                                .build());
    }

    public static boolean supportsExternalCacheDir() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static ImagePipelineConfig getPipelineConfig(Context context) {
        if (imagePipelineConfig == null) {
            ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
            configurePipeline(builder, context);
            imagePipelineConfig = builder.build();
        }

        return imagePipelineConfig;
    }
}

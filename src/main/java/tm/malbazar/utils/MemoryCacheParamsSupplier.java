/*
 * Gives Fresco the same MemoryCacheParams on every get(), so the bitmap cache limits set at build
 * time never change while the app runs.
 */
package tm.malbazar.utils;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    final MemoryCacheParams params;

    MemoryCacheParamsSupplier(MemoryCacheParams params) {
        this.params = params;
    }

    @Override
    public MemoryCacheParams get() {
        return params;
    }
}

/*
 * Hooks of a bitmap cache.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Hooks for a bitmap cache: lookup and storage by key, validity and decrement per entry, and
 * memory trimming by level.
 */
public interface BitmapCacheOps {
    void trimMemory(int level);

    void setValid(CacheEntry cacheEntry, boolean valid);

    CachedValue get(CacheKey key);

    boolean decrement(CacheEntry cacheEntry);

    void set(CacheKey key, Bitmap bitmap, boolean sampled);
}

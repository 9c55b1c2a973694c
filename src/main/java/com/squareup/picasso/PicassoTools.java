package com.squareup.picasso;

/**
 * The app's helper in Picasso's package, to reach its package-private memory cache.
 */
public final class PicassoTools {
    /**
     * Empties the in-memory bitmap cache of this instance, so the next load of each image is done
     * again.
     */
    public static void clearCache(Picasso picasso) {
        picasso.cache.clear();
    }
}

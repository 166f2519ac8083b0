// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the Android 15
// jar lacks; this empty class lets the shadow load, so that WallpaperManager works in tests.
package android.app.wallpaper;

/**
 * Stays empty; the shadow only needs the class to exist.
 */
public final class WallpaperDescription {
}

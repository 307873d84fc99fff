// Test support only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class,
// which the Android 15 (SDK 35) runtime lacks; without it WallpaperManager can't load in tests.
package android.app.wallpaper;

/**
 * It is empty because only its name has to resolve when the shadow loads.
 */
public class WallpaperDescription {
}

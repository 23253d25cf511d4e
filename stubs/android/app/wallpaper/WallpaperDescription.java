// Stand-in for a class of Android 16's framework, for Robolectric alone: Robolectric 4.18.1's
// ShadowWallpaperManager declares fields of this type, and its SDK 35 framework jar lacks it, so
// WallpaperManager could not load under Robolectric. On a device the framework's own class is used.
package android.app.wallpaper;

/**
 * Empty, unlike the framework class, which carries a wallpaper's details.
 */
public final class WallpaperDescription {
}

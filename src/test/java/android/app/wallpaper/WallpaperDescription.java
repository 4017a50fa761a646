// Test-only placeholder for an API 36 class. Robolectric 4.18.1's ShadowWallpaperManager names it
// in method signatures, so WallpaperManager cannot load under SDK 35 unless the name resolves.
// Nothing creates or uses it; the shadow's SDK 35 paths never touch it.
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}

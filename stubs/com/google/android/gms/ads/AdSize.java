// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which is not served: a banner
// size in dp; the adaptive size takes the given width and a height of 50, 60 or 90 by width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
            int widthDp) {
        // Fixed steps; the SDK derives the height from the screen.
        int height = widthDp < 468 ? 50 : widthDp < 728 ? 60 : 90;
        return new AdSize(widthDp, height);
    }
}

/*
 * Static helper that hands a ViewPager2's styled attribute data to the view's
 * saveAttributeDataForStyleable, forwarding every argument unchanged.
 */
package androidx.transition;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewUtilsApi21$$ExternalSyntheticApiModelOutline2 {
    public static void m(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        // Arguments keep their order; the typed array is passed through without being read or
        // recycled here.
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }
}

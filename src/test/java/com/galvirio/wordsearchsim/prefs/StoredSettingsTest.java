/*
 * Checks that the font size round-trips between Settings string values and GlobalApplication. A
 * stored "14.5" reads back as 14.5f. Setting 0 leaves the stored "14.5" in place. Setting 16f
 * stores "16.0", the text form Java gives that float.
 */
package com.galvirio.wordsearchsim.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {

    @Test
    public void fontSizeIsParsedFromTheSharedStoreAndNonPositiveSizesAreDropped() {
        Context app = RuntimeEnvironment.getApplication();
        Settings.saveStringValue(app, GlobalApplication.FONT_SIZE, "14.5");
        // A delta of 0 demands an exact float match, which works because 14.5 is exact in binary.
        assertEquals(14.5f, GlobalApplication.getFontSize(), 0f);
        GlobalApplication.setFontSize(0f);
        assertEquals("14.5", Settings.getStringValue(app, GlobalApplication.FONT_SIZE, null));
        GlobalApplication.setFontSize(16f);
        assertEquals("16.0", Settings.getStringValue(app, GlobalApplication.FONT_SIZE, null));
    }
}

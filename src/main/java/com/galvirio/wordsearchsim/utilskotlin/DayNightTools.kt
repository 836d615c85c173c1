/*
 * Reports whether the context's current configuration is in night mode by masking uiMode down to
 * its night bits.
 */
package com.galvirio.wordsearchsim.utilskotlin

import android.content.Context
import android.content.res.Configuration

class DayNightTools(private val _context: Context) {

    fun NightModeActive(): Boolean? {
        // Only UI_MODE_NIGHT_YES yields true, and every other value yields false, so null is never
        // returned.
        return when (_context.getResources().getConfiguration().uiMode and
                Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> return false
            Configuration.UI_MODE_NIGHT_YES -> return true
            Configuration.UI_MODE_NIGHT_UNDEFINED -> return false
            else -> return false
        }
    }
}

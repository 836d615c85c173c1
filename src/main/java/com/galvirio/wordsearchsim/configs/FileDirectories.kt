/*
 * Shared string constants for log tags and directory names, plus one audio path built from the
 * external storage root.
 */
package com.galvirio.wordsearchsim.configs

import android.os.Environment

object FileDirectories {
    const val MAINTAG = "WordSearchHidden"
    const val IMAGEDIR = "WordSearchHidden"
    const val CURRENCY_PATH = "WordSearchHiddenCurrency"
    /**
     * Resolved once, when the object is first used, so it reflects the external storage directory
     * at that moment.
     */
    private val AUDIO_PATH: String =
        Environment.getExternalStorageDirectory().absolutePath + "/BackupNotes/audio/"
    const val AUDIO_PATH_NEW = "WordSearchHiddenAudio" + "/"
    const val NOTES_ZIPDIR = "WordSearchHiddenZipDir" + "/"
    const val NOTEPAD_DIRECTORY = "WordSearchHidden" + "/"
    const val NOTEPAD_PDF_DIR = "WordSearchHidden" + "/PDF/"
    const val NOTEPAD_DIRECTORY_PRINT = "WordSearchHidden" + "/.print/"

    fun getAUDIO_PATH(): String {
        return AUDIO_PATH
    }
}

/*
 * Wraps the app's default SharedPreferences as typed properties. Each property reads its key with
 * a fixed default when the key is absent, and writes through a new edit() followed by apply(). The
 * key-name constants tie these properties to any other code reading the same file, so renaming one
 * leaves the old stored value unreachable. apply() updates the in-memory map at once and writes to
 * disk in the background. A read right after a set therefore sees the new value, but a process
 * kill before the write can lose it.
 */
package com.galvirio.wordsearchsim.utilskotlin

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color

import androidx.preference.PreferenceManager

class Prefs(context: Context) {
    val PREFS_FILENAME = "com.teamtreehouse.colorsarefun.prefs"
    val BACKGROUND_COLOR = "background_color"
    val DRIVING_SPEED = "driving_speed"
    val SHOW_MILES = "show_miles"
    val SD_CARD_VALUE = "sd_card_value"
    val TREE_URI_VALUE = "tree_uri_value"
    val MOTION_SENSITY_VALUE = "sensity_value"
    val SHOW_MAPS = "show_maps"
    val MOTION_SWITCH = "motion_switch"
    val NIGHT_DAY = "activate_daynight_pref"
    val GET_SYNC_URI = "sync_uri"
    val GET_SYNC_ACTIVE = "sync_active"
    val GDRIVE_FILEID = "gdrive_fileid"
    val COUNT_INTERSTIT = "interstit_count"
    val UPDATE_DB_ALWAYS = "update_db_always"
    val HANDWRITING_FONT = "activate_font_pref"
    val CAMERA_PIC = "camerapic_pref"
    val GET_PDF_PAPERSIZE = "pdf_papersize"
    val GET_PDF_OWNER_PASSWORD = "pdf_ownerpassword"
    val GET_PDF_USER_PASSWORD = "pdf_userpassword"
    val GET_PDF_FONTSIZE = "pdf_fontzsize"
    val GET_DATE_FORMAT = "formatted_datestring"
    val PRODUCT_ID_BOUGHT = "item_1_bought"
    val EXIFACTIVE = "exifactive"
    val ONLYBIOMETRIC_ACTIVE = "onlybiometric"

    val ONETIMESPURCHASE = "onetimepurchase"

    val SUBSPURCHASE = "subscriptionpurchase"

    val INTROSHOWN = "intro_shows"
    val INSTALLDATE = "installdatecheck"
    val APPSTART = "appstart"
    val DEMOAPPCOUNT = "demoapp_counter"

    val PRODUCT_IDSUB_BOUGHT = "item_1sub_bought"
    val SAVEADID = "save_adid"
    val CONSSTATUS = "cons_status"
    val PURPCONSENT = "IABTCF_PurposeConsentsvaluesaved"
    val RINGTONEPREF="ringtone_pref"
    /**
     * Every property goes through this one default file. getInt, getBoolean and getString throw
     * ClassCastException if a key already holds a value of another type.
     */
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Reads 0 when nothing has been saved, which is the same as a stored 0, so callers cannot tell
     * the two cases apart.
     */
    var purposeConsent: Int
        get() = prefs.getInt(PURPCONSENT, 0)
        set(purpvalue) = prefs.edit().putInt(PURPCONSENT, purpvalue).apply()

    var consentStatus: Int
        get() = prefs.getInt(CONSSTATUS, 0)
        set(consvalue) = prefs.edit().putInt(CONSSTATUS, consvalue).apply()
    /**
     * Setting null removes the key, so the next read returns the default again; this holds for
     * every String? property in this class.
     */
    var adIdValue: String?
        get() = prefs.getString(SAVEADID, "00000000-0000-0000-0000-000000000000")
        set(idvalue) = prefs.edit().putString(SAVEADID, idvalue).apply()
    /**
     * Starts at 10 until something is stored; the class only stores the number it is given and
     * does no counting itself.
     */
    var demoAppCount: Int
        get() = prefs.getInt(DEMOAPPCOUNT, 10)
        set(mainvalue) = prefs.edit().putInt(DEMOAPPCOUNT, mainvalue).apply()
    /**
     * Starts at 1 rather than 0 when the key is absent, and any caller that increments it must
     * read, add and set it back itself.
     */
    var appstartCount: Int
        get() = prefs.getInt(APPSTART, 1)
        set(appstartvalue) = prefs.edit().putInt(APPSTART, appstartvalue).apply()
    var introShown: Boolean
        get() = prefs.getBoolean(INTROSHOWN, false)
        set(introvalue) = prefs.edit().putBoolean(INTROSHOWN, introvalue).apply()
    /**
     * Each purchase flag has its own key and defaults to false, and setting one leaves the others
     * unchanged.
     */
    var oneTimePurchase: Boolean
        get() = prefs.getBoolean(ONETIMESPURCHASE, false)
        set(onetimevalue) = prefs.edit().putBoolean(ONETIMESPURCHASE, onetimevalue).apply()
    var subscriptionPurchase: Boolean
        get() = prefs.getBoolean(SUBSPURCHASE, false)
        set(subsvalue) = prefs.edit().putBoolean(SUBSPURCHASE, subsvalue).apply()
    var subPurchased: Boolean
        get() = prefs.getBoolean(PRODUCT_IDSUB_BOUGHT, false)
        set(subpurchasevalue) = prefs.edit().putBoolean(PRODUCT_IDSUB_BOUGHT, subpurchasevalue)
            .apply()
    /**
     * Each setter opens its own edit. Setting two properties in a row therefore issues two
     * separate apply() calls rather than one atomic write.
     */
    var onlyBiometricActive: Boolean
        get() = prefs.getBoolean(ONLYBIOMETRIC_ACTIVE, false)
        set(updatvalue) = prefs.edit().putBoolean(ONLYBIOMETRIC_ACTIVE, updatvalue).apply()
    var exifActive: Boolean
        get() = prefs.getBoolean(EXIFACTIVE, false)
        set(updatvalue) = prefs.edit().putBoolean(EXIFACTIVE, updatvalue).apply()
    var isPurchased: Boolean
        get() = prefs.getBoolean(PRODUCT_ID_BOUGHT, false)
        set(ispurchasedvalue) = prefs.edit().putBoolean(PRODUCT_ID_BOUGHT, ispurchasedvalue)
            .apply()
    /**
     * The default is a date pattern string in which MM is the month and mm the minutes; it is
     * stored and returned as text without being checked.
     */
    var dateFormat: String?
        get() = prefs.getString(GET_DATE_FORMAT, "MMM/dd/yyyy HH:mm")
        set(dateformatvalue) = prefs.edit().putString(GET_DATE_FORMAT, dateformatvalue).apply()
    var pdfOwnerPassword: String?
        get() = prefs.getString(GET_PDF_OWNER_PASSWORD, "")
        set(pdfowner) = prefs.edit().putString(GET_PDF_OWNER_PASSWORD, pdfowner).apply()
    var pdfPapersize: String?
        get() = prefs.getString(GET_PDF_PAPERSIZE, "A4")
        set(papersize) = prefs.edit().putString(GET_PDF_PAPERSIZE, papersize).apply()
    var pdfUserPassword: String?
        get() = prefs.getString(GET_PDF_USER_PASSWORD, "")
        set(pdfuserpw) = prefs.edit().putString(GET_PDF_USER_PASSWORD, pdfuserpw).apply()
    /**
     * The font size is stored as a String, "12" by default, so callers must parse it, and a
     * non-numeric value comes back unchanged.
     */
    var pdfFontsize: String?
        get() = prefs.getString(GET_PDF_FONTSIZE, "12")
        set(pdffontsize) = prefs.edit().putString(GET_PDF_FONTSIZE, pdffontsize).apply()
    /**
     * Defaults to Color.BLACK, an ARGB int, and any Int is accepted on write.
     */
    var bgColor: Int
        get() = prefs.getInt(BACKGROUND_COLOR, Color.BLACK)
        set(value) = prefs.edit().putInt(BACKGROUND_COLOR, value).apply()
    /**
     * Starts at 1 when the key is absent; any counting against it happens in the callers.
     */
    var interstitCount: Int
        get() = prefs.getInt(COUNT_INTERSTIT, 1)
        set(intervalue) = prefs.edit().putInt(COUNT_INTERSTIT, intervalue).apply()
    /**
     * The default sensitivity is 2, and no range is enforced when a value is written.
     */
    var motionSensityValue: Int
        get() = prefs.getInt(MOTION_SENSITY_VALUE, 2)
        set(sensityvalue) = prefs.edit().putInt(MOTION_SENSITY_VALUE, sensityvalue).apply()
    var motionswitch: Boolean
        get() = prefs.getBoolean(MOTION_SWITCH, false)
        set(switchvalue) = prefs.edit().putBoolean(MOTION_SWITCH, switchvalue).apply()
    var drivingSpeed: Boolean
        get() = prefs.getBoolean(DRIVING_SPEED, false)
        set(speedvalue) = prefs.edit().putBoolean(DRIVING_SPEED, speedvalue).apply()
    var showMiles: Boolean
        get() = prefs.getBoolean(SHOW_MILES, false)
        set(milesvalue) = prefs.edit().putBoolean(SHOW_MILES, milesvalue).apply()
    var showMaps: Boolean
        get() = prefs.getBoolean(SHOW_MAPS, false)
        set(mapsvalue) = prefs.edit().putBoolean(SHOW_MAPS, mapsvalue).apply()
    /**
     * This property has no setter, so its value changes only when other code writes the
     * "activate_daynight_pref" key in this file.
     */
    val nightDayMode: Boolean
        get() = prefs.getBoolean(NIGHT_DAY, false)
    var syncActive: Boolean
        get() = prefs.getBoolean(GET_SYNC_ACTIVE, false)
        set(syncactivvalue) = prefs.edit().putBoolean(GET_SYNC_ACTIVE, syncactivvalue).apply()
    /**
     * Like the other Boolean switches here, it reads false until a value has been stored.
     */
    var updateDBAlways: Boolean
        get() = prefs.getBoolean(UPDATE_DB_ALWAYS, false)
        set(updatedbvalue) = prefs.edit().putBoolean(UPDATE_DB_ALWAYS, updatedbvalue).apply()
    var sdCardActive: Boolean
        get() = prefs.getBoolean(SD_CARD_VALUE, false)
        set(sdcardvalue) = prefs.edit().putBoolean(SD_CARD_VALUE, sdcardvalue).apply()
    var handWrintingFont: Boolean
        get() = prefs.getBoolean(HANDWRITING_FONT, false)
        set(handvalue) = prefs.edit().putBoolean(HANDWRITING_FONT, handvalue).apply()
    /**
     * The tree URI, sync URI, camera value and file ID are kept as plain strings, so callers must
     * parse them before use.
     */
    var gettheTreeUri: String?
        get() = prefs.getString(TREE_URI_VALUE, "")
        set(treeurivalue) = prefs.edit().putString(TREE_URI_VALUE, treeurivalue).apply()
    var cameraPic: String?
        get() = prefs.getString(CAMERA_PIC, "")
        set(cameravalue) = prefs.edit().putString(CAMERA_PIC, cameravalue).apply()
    var syncUri: String?
        get() = prefs.getString(GET_SYNC_URI, "")
        set(syncurivalue) = prefs.edit().putString(GET_SYNC_URI, syncurivalue).apply()
    var gdriveFileID: String?
        get() = prefs.getString(GDRIVE_FILEID, "")
        set(gdrivevaule) = prefs.edit().putString(GDRIVE_FILEID, gdrivevaule).apply()
}

/*
 * Application subclass that, at process start, captures the application context, fills in
 * preference defaults from an XML resource, opens the default SharedPreferences into a static
 * field, starts the Mobile Ads SDK and builds the Dagger component. Afterwards the static getters
 * and setters read and write single preference keys through that one shared handle. Each getter
 * supplies its own fallback when its key is absent. The static accessors can only be used once
 * onCreate has run, because that is where context and sp are assigned.
 */
package com.galvirio.wordsearchsim.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.di.component.AppComponent;
import com.galvirio.wordsearchsim.di.component.DaggerAppComponent;
import com.galvirio.wordsearchsim.di.modules.AppModule;

public class GlobalApplication extends MultiDexApplication {
    /**
     * Key names under which values are stored in the default SharedPreferences; a getter and its
     * setter must use the same constant to reach the same entry.
     */
    public static final String LANGUAGE = "language";
    public static final String WORDCOUNT = "maxwords";
    public static final String CAMERA_PIC = "cam_pic";
    public static final String SHOW_LOGO_PASSOWRD_SCREEN = "logo_password_screen";
    public static final String CATEGORIES_ONSTARTUP = "activate_categories_start";
    public static final String FIRST_LETTER_CAPITAL = "activate_first_letter_capital";
    public static final String IS_DAY_NIGHT_ACTIVE = "activate_daynight";
    public static final String IS_DAY_NIGHT_AUTOMATIC_ACTIVE = "activate_automaticdaynight";
    public static final String UPDATE_DATE_NOTEEDIT = "updatedate_pref";
    public static final String AUTOLINK_ACTIVE = "activate_auto_link";
    public static final String COLORS_ACTIVATED = "activate_colors";
    public static final String SHOW_TIME_AFTER_DATE = "activate_show_time";
    public static final String ALARM_24HOUR = "alarm_24hour";
    public static final String FONT_ACTIVE = "activate_font_pref";
    public static final String APP_PASSWORD = "app_password";
    public static final String VIBRATE_PREF = "vibrate_pref";
    public static final String RINGTONE_PREF = "ringtone_pref";
    public static final String PASSWORD_PICTURE = "password_picturekey";
    public static final String DEFAULT_FILTERKEYWORD = "default_filterkeyword";
    public static final String FULL_SMS = "full_sms";
    public static final String STARTAPP = "startapp";
    public static final String STARTAPP_KEYWORD = "startapp_keyword";
    public static final String STARTAPP_RINGTONE = "startapp_ringtone";
    public static final String CONFIRM_SMS = "confirm_sms";
    public static final String SMS_CONFIRM_TEXT = "confirm_sms_text";
    public static final String SMS_CONFIRM_KEYWORD = "confirm_sms_keyword";
    public static final String CONFIRM_SMSTOMAIL = "confirm_smstomail";
    public static final String SMSTOMAIL_KEYWORD = "smstomail_keyword";
    public static final String DRAFT_MSG = "draft_msg";
    public static final String DEFAULT_SORT = "default_sort";
    public static final String DEFAULT_SORT_CATEGORY = "default_sort_category";
    public static final String TIME_FORMAT = "time_format";
    public static final String CONFIRM_PREF = "confirm_pref";
    public static final String FONT_SIZE = "font_size";
    /**
     * This is a value, not a key: the fallback for FONT_SIZE, kept as a string because getFontSize
     * parses the stored string.
     */
    public static final String DEFAULT_FONT_SIZE = "18";
    public static final String USE_DEFAULT = "use_default";
    public static final String INIT_VIEW = "init_view";
    public static final String DEFAULT_VIEW = "0";
    public static final String DEFAULT_DATE_FORMAT = "3";
    public static final String GET_AUTOLINKCOLOR = "cpnautolinkcolor";
    public static final String GET_TITLECOLOR = "cpns";
    public static final String GET_CONTENTCOLOR = "cpncontent";
    public static final String GET_DATECOLOR = "cpndate";
    public static final String GET_PDF_OWNER_PASSWORD = "pdf_ownerpassword";
    public static final String GET_PDF_PAPERSIZE = "pdf_papersize";
    public static final String GET_PDF_USER_PASSWORD = "pdf_userpassword";
    public static final String GET_PDF_FONTSIZE = "pdf_fontzsize";

    /**
     * Holds the application context rather than an activity, so keeping it statically does not
     * hold on to any screen.
     */
    private static Context context;
    /**
     * Shared handle used by every static accessor below; it stays null until onCreate assigns it.
     */
    public static SharedPreferences sp;

    /**
     * Works only after onCreate has set context; before that, context is null.
     */
    public static Resources getResourcesStatic() {
        return context.getResources();
    }

    @Override
    public void onCreate() {
        // Assigned first so the static accessors work for the rest of onCreate and for everything
        // created later.
        context = getApplicationContext();
        // With readAgain false, the defaults from prefs_main are applied only on the first run,
        // and only to keys that have no stored value, so user choices are not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.prefs_main, false);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        super.onCreate();

        // Starts the Mobile Ads SDK once per process, before any screen can request an ad.
        MobileAds.initialize(this);

        // Builds the dependency graph with a module wrapping this Application, so injected objects
        // can get the application instance from it.
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * Null until onCreate finishes; getAppComponent returns whatever is here at call time.
     */
    AppComponent mAppComponent;

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * Returns an empty string when no language has been stored, so callers must treat "" as unset.
     */
    public static String getLanguage() {
        return sp.getString(LANGUAGE, "");
    }

    /**
     * apply() updates the in-memory map at once and writes to disk asynchronously, so a following
     * get sees the new value.
     */
    public static void setLanguage(String language) {
        sp.edit().putString(LANGUAGE, language).apply();
    }

    /**
     * The count is stored and returned as a string; when unset it is "500", and callers must parse
     * it themselves.
     */
    public static String getWordcount() {
        return sp.getString(WORDCOUNT, "500");
    }

    public static void setWordcount(String wordcount) {
        sp.edit().putString(WORDCOUNT, wordcount).apply();
    }

    public static String getCameraPic() {
        return sp.getString(CAMERA_PIC, "");
    }

    public static void setCameraPic(String camPic) {
        sp.edit().putString(CAMERA_PIC, camPic).apply();
    }

    public static String getPdfOwnerPassword() {
        return sp.getString(GET_PDF_OWNER_PASSWORD, "");
    }

    public static void setPdfOwnerPassword(String ownerPassword) {
        sp.edit().putString(GET_PDF_OWNER_PASSWORD, ownerPassword).apply();
    }

    /**
     * Falls back to "A4" when no paper size is stored.
     */
    public static String getPdfPapersize() {
        return sp.getString(GET_PDF_PAPERSIZE, "A4");
    }

    public static void setPdfPapersize(String papersize) {
        sp.edit().putString(GET_PDF_PAPERSIZE, papersize).apply();
    }

    public static String getPdfUserPassword() {
        return sp.getString(GET_PDF_USER_PASSWORD, "");
    }

    public static void setPdfUserPassword(String userPass) {
        sp.edit().putString(GET_PDF_USER_PASSWORD, userPass).apply();
    }

    /**
     * Stored as a string; when unset it returns "12", not a number.
     */
    public static String getPdfFontsize() {
        return sp.getString(GET_PDF_FONTSIZE, "12");
    }

    public static void setPdfFontsize(String fontsize) {
        sp.edit().putString(GET_PDF_FONTSIZE, fontsize).apply();
    }

    public static void setShowLogoPassowrdScreen(boolean show) {
        sp.edit().putBoolean(SHOW_LOGO_PASSOWRD_SCREEN, show).apply();
    }

    /**
     * Defaults to false, so the screen is hidden until the setter above stores true.
     */
    public static boolean getShowLogoPassowrdScreen() {
        return sp.getBoolean(SHOW_LOGO_PASSOWRD_SCREEN, false);
    }

    public static boolean getCategoriesOnStart() {
        return sp.getBoolean(CATEGORIES_ONSTARTUP, false);
    }

    public static boolean getFirstLetterCapital() {
        return sp.getBoolean(FIRST_LETTER_CAPITAL, false);
    }

    public static boolean getIsDayNightActive() {
        return sp.getBoolean(IS_DAY_NIGHT_ACTIVE, false);
    }

    public static void setIsDayNightActive(boolean dayNight) {
        sp.edit().putBoolean(IS_DAY_NIGHT_ACTIVE, dayNight).apply();
    }

    public static boolean getIsDayNightAutomaticActive() {
        return sp.getBoolean(IS_DAY_NIGHT_AUTOMATIC_ACTIVE, false);
    }

    public static void setIsDayNightAutomaticActive(boolean dayNight) {
        sp.edit().putBoolean(IS_DAY_NIGHT_AUTOMATIC_ACTIVE, dayNight).apply();
    }

    public static boolean getIsUpdateDateByNoteEdit() {
        return sp.getBoolean(UPDATE_DATE_NOTEEDIT, false);
    }

    public static void setIsUpdateDateByNoteEdit(boolean update) {
        sp.edit().putBoolean(UPDATE_DATE_NOTEEDIT, update).apply();
    }

    /**
     * Each color getter returns 0 when unset, which as an ARGB color int is fully transparent.
     */
    public static int getAutoLinkColor() {
        return sp.getInt(GET_AUTOLINKCOLOR, 0);
    }

    public static int getTitleColor() {
        return sp.getInt(GET_TITLECOLOR, 0);
    }

    public static int getContentColor() {
        return sp.getInt(GET_CONTENTCOLOR, 0);
    }

    public static int getDateColor() {
        return sp.getInt(GET_DATECOLOR, 0);
    }

    public static boolean getActivatedColors() {
        return sp.getBoolean(COLORS_ACTIVATED, false);
    }

    public static boolean getShowTimeAfterDate() {
        return sp.getBoolean(SHOW_TIME_AFTER_DATE, false);
    }

    /**
     * Unlike most boolean getters here, this one defaults to true.
     */
    public static boolean getAlarm24() {
        return sp.getBoolean(ALARM_24HOUR, true);
    }

    public static boolean getFontActive() {
        return sp.getBoolean(FONT_ACTIVE, false);
    }

    /**
     * Returns "" when no password has been stored.
     */
    public static String getUserPassword() {
        return sp.getString(APP_PASSWORD, "");
    }

    public static void setUserPassword(String password) {
        sp.edit().putString(APP_PASSWORD, password).apply();
    }

    /**
     * Defaults to true, so auto-linking is on until the key is written as false.
     */
    public static boolean getAutoLinkActive() {
        return sp.getBoolean(AUTOLINK_ACTIVE, true);
    }

    public static String getRingtone() {
        return sp.getString(RINGTONE_PREF, "");
    }

    /**
     * Defaults to true when the key is absent.
     */
    public static boolean isVibrate() {
        return sp.getBoolean(VIBRATE_PREF, true);
    }

    public static String getPasswordPicture() {
        return sp.getString(PASSWORD_PICTURE, "");
    }

    public static void setPasswordPicture(String passwordPicture) {
        sp.edit().putString(PASSWORD_PICTURE, passwordPicture).apply();
    }

    public static String getDefaultFilterkeyword() {
        return sp.getString(DEFAULT_FILTERKEYWORD, "");
    }

    public static String getSmsConfirmKeyword() {
        return sp.getString(SMS_CONFIRM_KEYWORD, "");
    }

    public static String getSmsConfirmText() {
        return sp.getString(SMS_CONFIRM_TEXT, "");
    }

    public static String getSmstomailKeyword() {
        return sp.getString(SMSTOMAIL_KEYWORD, "");
    }

    public static String getStartappRingtone() {
        return sp.getString(STARTAPP_RINGTONE, "");
    }

    public static String getStartappKeyword() {
        return sp.getString(STARTAPP_KEYWORD, "");
    }

    /**
     * Defaults to true; reads the FULL_SMS key.
     */
    public static boolean showFullText() {
        return sp.getBoolean(FULL_SMS, true);
    }

    public static boolean getStartpp() {
        return sp.getBoolean(STARTAPP, false);
    }

    public static boolean showConfirmSMS() {
        return sp.getBoolean(CONFIRM_SMS, false);
    }

    /**
     * Reads the CONFIRM_SMSTOMAIL flag and defaults to false.
     */
    public static boolean SmStoMail() {
        return sp.getBoolean(CONFIRM_SMSTOMAIL, false);
    }

    /**
     * Sort modes are stored as ints and default to 1 when unset; the category sort has its own key
     * with the same fallback.
     */
    public static int getDefaultSort() {
        return sp.getInt(DEFAULT_SORT, 1);
    }

    public static void setDefaultSort(int sort) {
        sp.edit().putInt(DEFAULT_SORT, sort).apply();
    }

    public static int getDefaultSortCategory() {
        return sp.getInt(DEFAULT_SORT_CATEGORY, 1);
    }

    public static void setDefaultSortCategory(int sort) {
        sp.edit().putInt(DEFAULT_SORT_CATEGORY, sort).apply();
    }

    /**
     * Reads the TIME_FORMAT key, which is separate from the ALARM_24HOUR key read by getAlarm24,
     * and defaults to false.
     */
    public static boolean is24Hours() {
        return sp.getBoolean(TIME_FORMAT, false);
    }

    /**
     * Parses the stored string; when unset, "18" gives 18.0f, and a stored string that is not
     * numeric makes parseFloat throw NumberFormatException.
     */
    public static float getFontSize() {
        return Float.parseFloat(sp.getString(FONT_SIZE, DEFAULT_FONT_SIZE));
    }

    /**
     * Stores the size as a string so getFontSize can parse it back, for example 16.5f is saved as
     * "16.5" and read back as 16.5f.
     */
    public static void setFontSize(float fontSize) {
        // Zero, negative and NaN values fail this check and are ignored, so the previously stored
        // size is kept.
        if (fontSize > 0) {
            sp.edit().putString(FONT_SIZE, String.valueOf(fontSize)).apply();
        }
    }
}

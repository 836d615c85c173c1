package com.galvirio.wordsearchsim.config;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Dagger builds this from the application Context and the default SharedPreferences.
 */
public class Preferences {

    @Inject
    public Preferences(Context context, SharedPreferences preferences) {
    }
}

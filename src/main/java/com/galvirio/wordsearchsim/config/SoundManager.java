package com.galvirio.wordsearchsim.config;

import android.content.Context;

import javax.inject.Inject;

public class SoundManager {

    /**
     * Dagger builds this from the application Context and an injected Preferences.
     */
    @Inject
    public SoundManager(Context context, Preferences preferences) {
    }
}

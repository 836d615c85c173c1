/*
 * Hosts a PrefsFragment as the whole screen content. The fragment is added only on first creation,
 * because after recreation the fragment manager restores it itself.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PrefsFragment())
                    .commit();
        }
    }
}

/*
 * Base activity that sets the window's full-screen flag right after the framework's onCreate, so
 * subclasses that call super.onCreate first get a full-screen window before they set their
 * content.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the game's screens: a full-screen window.
 */
public abstract class FullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

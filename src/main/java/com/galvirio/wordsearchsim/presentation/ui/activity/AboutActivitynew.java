/*
 * Shows a bundled about page by loading about.html from the app's assets folder into the layout's
 * content view.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvirio.wordsearchsim.databinding.ActivityAboutnewBinding;

public class AboutActivitynew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutnewBinding binding = ActivityAboutnewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.content.loadUrl("file:///android_asset/about.html");
    }
}

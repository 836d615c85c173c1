package com.galvirio.wordsearchsim.presentation.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivitynew extends AppCompatActivity {
}

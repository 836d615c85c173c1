package com.galvirio.wordsearchsim.presentation.ui.activity;

import com.galvirio.wordsearchsim.presentation.presenters.MainMenuPresenter;

import javax.inject.Inject;

public class MainMenuActivity extends FullscreenActivity {

    @Inject
    MainMenuPresenter mPresenter;

    public void prepareAdmobBanner() {
    }

    public void prepareinterstitial() {
    }
}

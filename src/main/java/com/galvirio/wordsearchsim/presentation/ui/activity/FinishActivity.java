package com.galvirio.wordsearchsim.presentation.ui.activity;

import com.galvirio.wordsearchsim.presentation.presenters.GameOverPresenter;

import javax.inject.Inject;

public class FinishActivity extends FullscreenActivity {

    public static final String EXTRA_GAME_ROUND_ID = "game_round_id";

    @Inject
    GameOverPresenter mPresenter;
}

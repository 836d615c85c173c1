package com.galvirio.wordsearchsim.presentation.ui.activity;

import com.galvirio.wordsearchsim.presentation.presenters.GamePlayPresenter;

import javax.inject.Inject;

public class GamePlayActivity extends FullscreenActivity {

    public static final String EXTRA_GAME_ROUND_ID = "game_round_id";

    @Inject
    GamePlayPresenter mPresenter;
}

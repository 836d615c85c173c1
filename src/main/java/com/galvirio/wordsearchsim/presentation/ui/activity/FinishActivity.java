/*
 * End-of-round screen. It has its GameOverPresenter injected, registers itself as the presenter's
 * view, and asks for the stats of the round whose id came in the intent. The presenter answers
 * through showGameStat, which formats the name, grid size, word count and duration into one
 * string. A button returns to the main menu.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.databinding.ActivityFinishBinding;
import com.galvirio.wordsearchsim.domain.model.GameRoundStat;
import com.galvirio.wordsearchsim.prefs.GlobalApplication;
import com.galvirio.wordsearchsim.presentation.presenters.GameOverPresenter;

import javax.inject.Inject;

public class FinishActivity extends FullscreenActivity implements GameOverPresenter.View {

    public static final String EXTRA_GAME_ROUND_ID = "game_round_id";

    @Inject
    GameOverPresenter mPresenter;

    private ActivityFinishBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFinishBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ((GlobalApplication) getApplication()).getAppComponent().inject(this);

        mBinding.mainMenuBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainMenuActivity.class);
            // An existing main menu lower in the task is brought forward and the activities above
            // it are cleared, instead of a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
        // The view is set before loading, so the presenter's callback has a target.
        mPresenter.setView(this);
        // When the extra is missing, the id passed on is 0.
        mPresenter.loadGameStat(getIntent().getIntExtra(EXTRA_GAME_ROUND_ID, 0));
    }

    @Override
    public void showGameStat(GameRoundStat stat) {
        // Splits the duration into whole minutes and a remainder for duration_format; 125 becomes
        // 2 and 5.
        int duration = stat.getDuration();
        mBinding.gameStatText.setText(getString(R.string.game_stat, stat.getName(),
                stat.getRowCount(), stat.getColCount(), stat.getWordCount(),
                getString(R.string.duration_format, duration / 60, duration % 60)));
    }
}

/*
 * Play screen for one saved round. It loads the round through GamePlayPresenter, draws the letter
 * grid and the word list, and passes each finished drag on the LetterBoard to the presenter as an
 * answer. The presenter reports back through showGameRound, showAnsweredWord, showDuration and
 * showFinished. While the activity is resumed, a main-thread ticker calls the presenter's tick
 * once a second; pausing stops the ticker and saves the duration. A found word shows as a streak
 * on the board and as struck-through, recoloured text, matched to its word through the word's id
 * used as the view tag.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.databinding.ActivityGamePlayBinding;
import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.UsedWord;
import com.galvirio.wordsearchsim.prefs.GlobalApplication;
import com.galvirio.wordsearchsim.presentation.custom.LetterBoard;
import com.galvirio.wordsearchsim.presentation.presenters.GamePlayPresenter;

import javax.inject.Inject;

public class GamePlayActivity extends FullscreenActivity implements GamePlayPresenter.View,
        LetterBoard.OnLetterSelectionListener {

    public static final String EXTRA_GAME_ROUND_ID = "game_round_id";

    @Inject
    GamePlayPresenter mPresenter;

    private ActivityGamePlayBinding mBinding;
    /**
     * Bound to the main looper, so the ticker runs on the UI thread and may touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // The ticker reposts itself after each tick, giving a one-second loop that lasts until
            // removeCallbacks runs in onPause or showFinished.
            mPresenter.tick();
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityGamePlayBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ((GlobalApplication) getApplication()).getAppComponent().inject(this);

        mBinding.letterBoard.setOnLetterSelectionListener(this);
        mPresenter.setView(this);
        mPresenter.loadGameRound(getIntent().getIntExtra(EXTRA_GAME_ROUND_ID, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first tick comes one second after resume, not at once; together with the removal in
        // onPause this keeps resumes from stacking extra loops.
        mHandler.postDelayed(mTicker, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mTicker);
        // Lets the presenter store the elapsed time each time the screen leaves the foreground.
        mPresenter.saveDuration();
    }

    @Override
    public void showGameRound(GameRound round) {
        mBinding.loading.setVisibility(View.GONE);
        mBinding.contentLayout.setVisibility(View.VISIBLE);
        mBinding.letterBoard.setGrid(round.getGrid());
        // Converts 8 dp to pixels; on a screen with density 2.0 this gives 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (UsedWord usedWord : round.getUsedWords()) {
            TextView wordText = new TextView(this);
            wordText.setText(usedWord.getString());
            // The word id becomes the view tag, and showWordFound finds the text view by that tag,
            // so ids must be unique within a round.
            wordText.setTag(usedWord.getId());
            wordText.setPadding(padding, padding, padding, padding);
            mBinding.flowLayout.addView(wordText);
            // Words answered earlier are restored on load. The text view has to be added first,
            // because showWordFound looks it up in the flow layout.
            if (usedWord.isAnswered()) {
                showWordFound(usedWord);
            }
        }
        mBinding.answeredTextCount.setText(String.valueOf(round.getAnsweredCount()));
        mBinding.wordsCount.setText(getString(R.string.words_count, round.getUsedWords().size()));
        showDuration(round.getDuration());
    }

    @Override
    public void showAnsweredWord(UsedWord usedWord, int answeredCount) {
        showWordFound(usedWord);
        mBinding.answeredTextCount.setText(String.valueOf(answeredCount));
    }

    private void showWordFound(UsedWord usedWord) {
        mBinding.letterBoard.addStreak(usedWord.getStartRow(), usedWord.getStartCol(),
                usedWord.getEndRow(), usedWord.getEndCol());
        // Needs showGameRound to have added a view tagged with this id; findViewWithTag returns
        // null if there is none.
        TextView wordText = mBinding.flowLayout.findViewWithTag(usedWord.getId());
        // ORs in the strike-through flag, so the other paint flags are kept.
        wordText.setPaintFlags(wordText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        wordText.setTextColor(ContextCompat.getColor(this, R.color.word_found));
    }

    @Override
    public void showDuration(int duration) {
        // Splits the duration into whole minutes and a remainder; 75 becomes 1 and 15.
        mBinding.textDuration.setText(getString(R.string.duration_format, duration / 60,
                duration % 60));
    }

    @Override
    public void showFinished(int gameRoundId) {
        // Stops the ticker before leaving, so no tick reaches the presenter once the round is
        // over.
        mHandler.removeCallbacks(mTicker);
        mBinding.finishedText.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, FinishActivity.class);
        intent.putExtra(FinishActivity.EXTRA_GAME_ROUND_ID, gameRoundId);
        startActivity(intent);
        // finish removes the play screen, so Back from the finish screen does not return to the
        // completed round.
        finish();
    }

    @Override
    public void onSelectionDrag(String letters) {
        mBinding.textSelection.setText(letters);
    }

    @Override
    public void onSelectionEnd(int startRow, int startCol, int endRow, int endCol,
                               String letters) {
        // Clears the live preview. Only the coordinates go to the presenter; the letters string is
        // not used.
        mBinding.textSelection.setText("");
        mPresenter.answerWord(startRow, startCol, endRow, endCol);
    }
}

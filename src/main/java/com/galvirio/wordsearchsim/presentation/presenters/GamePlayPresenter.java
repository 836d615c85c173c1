/*
 * Runs one round of play. loadGameRound fetches the round and keeps it in mGameRound, which
 * answerWord, tick and saveDuration all read and change, so loadGameRound must be called first.
 * Answers are checked against that same in-memory round, so the answered count and the finished
 * state come from it rather than from storage. tick counts the duration in memory, and only
 * saveDuration writes it to storage.
 */
package com.galvirio.wordsearchsim.presentation.presenters;

import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.UsedWord;
import com.galvirio.wordsearchsim.domain.usecases.AnswerWordUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.SaveDurationUseCase;
import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;

import javax.inject.Inject;

public class GamePlayPresenter {

    public interface View {
        void showGameRound(GameRound round);

        void showAnsweredWord(UsedWord usedWord, int answeredCount);

        void showDuration(int duration);

        void showFinished(int gameRoundId);
    }

    private final UseCaseExecutor mExecutor;
    private final GetGameRoundUseCase mGetGameRoundUseCase;
    private final AnswerWordUseCase mAnswerWordUseCase;
    private final SaveDurationUseCase mSaveDurationUseCase;

    private View mView;
    private GameRound mGameRound;

    @Inject
    public GamePlayPresenter(UseCaseExecutor executor, GetGameRoundUseCase getGameRoundUseCase,
                             AnswerWordUseCase answerWordUseCase,
                             SaveDurationUseCase saveDurationUseCase) {
        mExecutor = executor;
        mGetGameRoundUseCase = getGameRoundUseCase;
        mAnswerWordUseCase = answerWordUseCase;
        mSaveDurationUseCase = saveDurationUseCase;
    }

    public void setView(View view) {
        mView = view;
    }

    public void loadGameRound(int gameRoundId) {
        mExecutor.execute(mGetGameRoundUseCase, gameRoundId, round -> {
            mGameRound = round;
            mView.showGameRound(round);
        });
    }

    public void answerWord(int startRow, int startCol, int endRow, int endCol) {
        AnswerWordUseCase.Input input =
                new AnswerWordUseCase.Input(mGameRound, startRow, startCol, endRow, endCol);
        mExecutor.execute(mAnswerWordUseCase, input, usedWord -> {
            // null means the line matched no word that is still unfound, and nothing is shown.
            if (usedWord == null) {
                return;
            }
            mView.showAnsweredWord(usedWord, mGameRound.getAnsweredCount());
            // The executor is synchronous, so the duration is stored before showFinished runs.
            if (mGameRound.isFinished()) {
                saveDuration();
                mView.showFinished(mGameRound.getId());
            }
        });
    }

    /**
     * One more second played.
     */
    public void tick() {
        // Only memory changes here; storage gets the value when saveDuration runs.
        mGameRound.setDuration(mGameRound.getDuration() + 1);
        mView.showDuration(mGameRound.getDuration());
    }

    public void saveDuration() {
        mExecutor.execute(mSaveDurationUseCase,
                new SaveDurationUseCase.Input(mGameRound.getId(), mGameRound.getDuration()),
                result -> { });
    }
}

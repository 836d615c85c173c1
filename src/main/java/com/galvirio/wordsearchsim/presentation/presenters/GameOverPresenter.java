/*
 * Passes a finished round's figures to its view and then removes the round, both through the
 * executor. The executor runs each use case and its callback at once, so the delete starts only
 * after showGameStat returns. setView must be called before loadGameStat, because the callback
 * uses the view without a null check.
 */
package com.galvirio.wordsearchsim.presentation.presenters;

import com.galvirio.wordsearchsim.domain.model.GameRoundStat;
import com.galvirio.wordsearchsim.domain.usecases.DeleteGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundStatUseCase;
import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;

import javax.inject.Inject;

public class GameOverPresenter {

    public interface View {
        void showGameStat(GameRoundStat stat);
    }

    private final UseCaseExecutor mExecutor;
    private final GetGameRoundStatUseCase mGetGameRoundStatUseCase;
    private final DeleteGameRoundUseCase mDeleteGameRoundUseCase;

    private View mView;

    @Inject
    public GameOverPresenter(UseCaseExecutor executor, GetGameRoundStatUseCase getGameRoundStatUseCase,
                             DeleteGameRoundUseCase deleteGameRoundUseCase) {
        mExecutor = executor;
        mGetGameRoundStatUseCase = getGameRoundStatUseCase;
        mDeleteGameRoundUseCase = deleteGameRoundUseCase;
    }

    public void setView(View view) {
        mView = view;
    }

    /**
     * Shows the finished round's figures, then deletes the round. A round already deleted (the
     * screen built again, e.g. after a rotation) changes nothing: the text view keeps its text.
     */
    public void loadGameStat(int gameRoundId) {
        mExecutor.execute(mGetGameRoundStatUseCase, gameRoundId, stat -> {
            if (stat == null) {
                return;
            }
            mView.showGameStat(stat);
            // The delete runs only after a non-null stat, so a missing round triggers no delete;
            // its result is not needed.
            mExecutor.execute(mDeleteGameRoundUseCase, gameRoundId, result -> { });
        });
    }
}

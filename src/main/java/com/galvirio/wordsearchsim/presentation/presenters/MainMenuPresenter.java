/*
 * Drives the main menu: it lists saved rounds, builds a new round, and deletes one round or all of
 * them, each through the executor. Both delete paths reload the list in their callback, so the
 * view shows the list after the change. newGameRound turns the loading indicator on before the
 * build and off in the callback, then passes the new round's id to the view. setView must be
 * called first, since every callback uses the view.
 */
package com.galvirio.wordsearchsim.presentation.presenters;

import com.galvirio.wordsearchsim.config.Preferences;
import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.GameRoundInfo;
import com.galvirio.wordsearchsim.domain.usecases.BuildGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.ClearGameRoundsUseCase;
import com.galvirio.wordsearchsim.domain.usecases.DeleteGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundInfosUseCase;
import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;

import java.util.List;

import javax.inject.Inject;

public class MainMenuPresenter {

    public interface View {
        void showLoading(boolean enable);
        void showGameRounds(List<GameRoundInfo> gameRoundInfos);
        void onGameRoundCreated(int gameRoundId);
    }

    /**
     * Filled by field injection after the constructor runs, so it is still null inside the
     * constructor.
     */
    @Inject
    Preferences mPref;

    private final UseCaseExecutor mExecutor;
    private final BuildGameRoundUseCase mBuildGameRoundUseCase;
    private final GetGameRoundInfosUseCase mGetGameRoundInfosUseCase;
    private final ClearGameRoundsUseCase mClearGameRoundsUseCase;
    private final DeleteGameRoundUseCase mDeleteGameRoundUseCase;
    private View mView;

    @Inject
    public MainMenuPresenter(UseCaseExecutor executor, BuildGameRoundUseCase buildGameRoundUseCase,
                             GetGameRoundInfosUseCase getGameRoundInfosUseCase,
                             ClearGameRoundsUseCase clearGameRoundsUseCase,
                             DeleteGameRoundUseCase deleteGameRoundUseCase) {
        mExecutor = executor;
        mBuildGameRoundUseCase = buildGameRoundUseCase;
        mGetGameRoundInfosUseCase = getGameRoundInfosUseCase;
        mClearGameRoundsUseCase = clearGameRoundsUseCase;
        mDeleteGameRoundUseCase = deleteGameRoundUseCase;
    }

    public void setView(View view) {
        mView = view;
    }

    public void loadGameRounds() {
        // null is the Void input, which the use case ignores.
        mExecutor.execute(mGetGameRoundInfosUseCase, null,
                new UseCaseExecutor.Callback<List<GameRoundInfo>>() {
                    @Override
                    public void onResult(List<GameRoundInfo> gameRoundInfos) {
                        mView.showGameRounds(gameRoundInfos);
                    }
                });
    }

    /**
     * rowCount and colCount go straight into BuildGameRoundUseCase, which needs at least one row.
     */
    public void newGameRound(String name, int rowCount, int colCount) {
        mView.showLoading(true);
        mExecutor.execute(mBuildGameRoundUseCase,
                new BuildGameRoundUseCase.Input(name, rowCount, colCount),
                new UseCaseExecutor.Callback<GameRound>() {
                    @Override
                    public void onResult(GameRound gameRound) {
                        mView.showLoading(false);
                        // The id is read from the returned round object, with whatever value it
                        // holds after the save.
                        mView.onGameRoundCreated(gameRound.getId());
                    }
                });
    }

    public void deleteGameRound(int gameRoundId) {
        mExecutor.execute(mDeleteGameRoundUseCase, gameRoundId, new UseCaseExecutor.Callback<Void>() {
            @Override
            public void onResult(Void result) {
                // The list is reloaded after the delete so the removed round disappears from it.
                loadGameRounds();
            }
        });
    }

    public void clearGameRounds() {
        mExecutor.execute(mClearGameRoundsUseCase, null, new UseCaseExecutor.Callback<Void>() {
            @Override
            public void onResult(Void result) {
                // The same reload as after a single delete; the view then gets whatever list the
                // data source returns after clearing.
                loadGameRounds();
            }
        });
    }
}

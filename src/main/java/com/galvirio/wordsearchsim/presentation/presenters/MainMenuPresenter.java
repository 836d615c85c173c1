package com.galvirio.wordsearchsim.presentation.presenters;

import com.galvirio.wordsearchsim.config.Preferences;
import com.galvirio.wordsearchsim.domain.usecases.BuildGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.ClearGameRoundsUseCase;
import com.galvirio.wordsearchsim.domain.usecases.DeleteGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundInfosUseCase;
import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;

import javax.inject.Inject;

public class MainMenuPresenter {

    @Inject
    Preferences mPref;

    private final UseCaseExecutor mExecutor;
    private final BuildGameRoundUseCase mBuildGameRoundUseCase;
    private final GetGameRoundInfosUseCase mGetGameRoundInfosUseCase;
    private final ClearGameRoundsUseCase mClearGameRoundsUseCase;
    private final DeleteGameRoundUseCase mDeleteGameRoundUseCase;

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
}

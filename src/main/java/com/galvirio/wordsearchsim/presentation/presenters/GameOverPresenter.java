package com.galvirio.wordsearchsim.presentation.presenters;

import com.galvirio.wordsearchsim.domain.usecases.DeleteGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundStatUseCase;
import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;

import javax.inject.Inject;

public class GameOverPresenter {

    private final UseCaseExecutor mExecutor;
    private final GetGameRoundStatUseCase mGetGameRoundStatUseCase;
    private final DeleteGameRoundUseCase mDeleteGameRoundUseCase;

    @Inject
    public GameOverPresenter(UseCaseExecutor executor, GetGameRoundStatUseCase getGameRoundStatUseCase,
                             DeleteGameRoundUseCase deleteGameRoundUseCase) {
        mExecutor = executor;
        mGetGameRoundStatUseCase = getGameRoundStatUseCase;
        mDeleteGameRoundUseCase = deleteGameRoundUseCase;
    }
}

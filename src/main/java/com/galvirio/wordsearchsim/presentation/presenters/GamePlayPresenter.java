package com.galvirio.wordsearchsim.presentation.presenters;

import com.galvirio.wordsearchsim.domain.usecases.AnswerWordUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.SaveDurationUseCase;
import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;

import javax.inject.Inject;

public class GamePlayPresenter {

    private final UseCaseExecutor mExecutor;
    private final GetGameRoundUseCase mGetGameRoundUseCase;
    private final AnswerWordUseCase mAnswerWordUseCase;
    private final SaveDurationUseCase mSaveDurationUseCase;

    @Inject
    public GamePlayPresenter(UseCaseExecutor executor, GetGameRoundUseCase getGameRoundUseCase,
                             AnswerWordUseCase answerWordUseCase,
                             SaveDurationUseCase saveDurationUseCase) {
        mExecutor = executor;
        mGetGameRoundUseCase = getGameRoundUseCase;
        mAnswerWordUseCase = answerWordUseCase;
        mSaveDurationUseCase = saveDurationUseCase;
    }
}

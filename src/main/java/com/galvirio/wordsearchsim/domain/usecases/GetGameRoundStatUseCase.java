/*
 * Passes a round id to the data source and returns its stat object as it comes; GameOverPresenter
 * checks the result for null before showing it.
 */
package com.galvirio.wordsearchsim.domain.usecases;

import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;
import com.galvirio.wordsearchsim.domain.model.GameRoundStat;

/**
 * Figures of a round; null when it does not exist.
 */
public class GetGameRoundStatUseCase implements UseCase<Integer, GameRoundStat> {

    private GameRoundDataSource mDataSource;

    public GetGameRoundStatUseCase(GameRoundDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public GameRoundStat execute(Integer gameRoundId) {
        return mDataSource.getGameRoundStat(gameRoundId);
    }
}

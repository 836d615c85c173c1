/*
 * Passes a round id to the data source and returns the round as it comes; GamePlayPresenter keeps
 * that object and changes it during play.
 */
package com.galvirio.wordsearchsim.domain.usecases;

import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;
import com.galvirio.wordsearchsim.domain.model.GameRound;

/**
 * Loads a round; null when it does not exist.
 */
public class GetGameRoundUseCase implements UseCase<Integer, GameRound> {

    private GameRoundDataSource mDataSource;

    public GetGameRoundUseCase(GameRoundDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public GameRound execute(Integer gameRoundId) {
        return mDataSource.getGameRound(gameRoundId);
    }
}

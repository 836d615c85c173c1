/*
 * Passes a round id straight to the data source's delete call; the Void result only tells the
 * caller's callback that the call has returned.
 */
package com.galvirio.wordsearchsim.domain.usecases;

import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;

/**
 * Deletes the round with the given id.
 */
public class DeleteGameRoundUseCase implements UseCase<Integer, Void> {

    private GameRoundDataSource mDataSource;

    public DeleteGameRoundUseCase(GameRoundDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public Void execute(Integer gameRoundId) {
        mDataSource.deleteGameRound(gameRoundId);
        return null;
    }
}

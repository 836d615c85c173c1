/*
 * Wraps the data source's call that deletes every round as a use case with no input and no result,
 * so presenters can run it through the executor like the other use cases.
 */
package com.galvirio.wordsearchsim.domain.usecases;

import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;

/**
 * Deletes every saved round.
 */
public class ClearGameRoundsUseCase implements UseCase<Void, Void> {

    private GameRoundDataSource mDataSource;

    public ClearGameRoundsUseCase(GameRoundDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public Void execute(Void unused) {
        mDataSource.deleteGameRounds();
        return null;
    }
}

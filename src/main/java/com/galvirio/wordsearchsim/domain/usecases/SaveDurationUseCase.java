/*
 * Writes to storage the duration that GamePlayPresenter counts in memory. The presenter calls it
 * when a round is finished.
 */
package com.galvirio.wordsearchsim.domain.usecases;

import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;

/**
 * Stores the seconds played in a round.
 */
public class SaveDurationUseCase implements UseCase<SaveDurationUseCase.Input, Void> {

    /**
     * Bundles the round id and the second count so they fit execute's single argument; execute can
     * read the private fields because a nested class shares access with its outer class.
     */
    public static class Input {
        private int mGameRoundId;
        private int mDuration;

        public Input(int gameRoundId, int duration) {
            mGameRoundId = gameRoundId;
            mDuration = duration;
        }
    }

    private GameRoundDataSource mDataSource;

    public SaveDurationUseCase(GameRoundDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public Void execute(Input input) {
        mDataSource.saveGameRoundDuration(input.mGameRoundId, input.mDuration);
        return null;
    }
}

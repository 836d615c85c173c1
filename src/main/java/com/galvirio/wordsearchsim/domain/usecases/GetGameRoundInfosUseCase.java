/*
 * Returns the data source's list of round summaries unchanged. The Void input is ignored, so
 * callers pass null, as MainMenuPresenter does.
 */
package com.galvirio.wordsearchsim.domain.usecases;

import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;
import com.galvirio.wordsearchsim.domain.model.GameRoundInfo;

import java.util.List;

/**
 * Lists the saved rounds, newest first.
 */
public class GetGameRoundInfosUseCase implements UseCase<Void, List<GameRoundInfo>> {

    private GameRoundDataSource mDataSource;

    public GetGameRoundInfosUseCase(GameRoundDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public List<GameRoundInfo> execute(Void unused) {
        return mDataSource.getGameRoundInfos();
    }
}

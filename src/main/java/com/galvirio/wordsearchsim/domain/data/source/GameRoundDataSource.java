package com.galvirio.wordsearchsim.domain.data.source;

import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.GameRoundInfo;
import com.galvirio.wordsearchsim.domain.model.GameRoundStat;

import java.util.List;

public interface GameRoundDataSource {

    /**
     * @return the round, or null when there is none with this id
     */
    GameRound getGameRound(int id);

    /**
     * @return the saved rounds, newest first
     */
    List<GameRoundInfo> getGameRoundInfos();

    /**
     * @return the round's figures, or null when there is none with this id
     */
    GameRoundStat getGameRoundStat(int id);

    /**
     * Inserts the round and its used words and sets their new ids on them.
     */
    void saveGameRound(GameRound round);

    /**
     * Removes the round together with its used words.
     */
    void deleteGameRound(int id);

    void deleteGameRounds();

    /**
     * Overwrites the stored seconds and leaves the other fields unchanged.
     */
    void saveGameRoundDuration(int id, int duration);

    /**
     * Takes the used word's own id, not the id of its round.
     */
    void markWordAsAnswered(int usedWordId);
}

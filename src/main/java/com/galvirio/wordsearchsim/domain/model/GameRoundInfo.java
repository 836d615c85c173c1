/*
 * Immutable summary of one saved round, built by getGameRoundInfos from only the id, name and
 * duration columns.
 */
package com.galvirio.wordsearchsim.domain.model;

/**
 * A saved round as listed on the main menu.
 */
public class GameRoundInfo {

    private int mId;
    private String mName;
    /**
     * Seconds played, as read from the duration column.
     */
    private int mDuration;

    public GameRoundInfo(int id, String name, int duration) {
        mId = id;
        mName = name;
        mDuration = duration;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getDuration() {
        return mDuration;
    }
}

/*
 * Immutable figures for one round, built by getGameRoundStat from the round row plus a count of
 * its used words. The constructor takes the word count before the duration, so swapped int
 * arguments would go unnoticed.
 */
package com.galvirio.wordsearchsim.domain.model;

/**
 * The figures of a round shown on the finish screen.
 */
public class GameRoundStat {

    private int mId;
    private String mName;
    private int mRowCount;
    private int mColCount;
    /**
     * Counted from used_word rows for this round, not stored on the round row.
     */
    private int mWordCount;
    private int mDuration;

    public GameRoundStat(int id, String name, int rowCount, int colCount, int wordCount,
                         int duration) {
        mId = id;
        mName = name;
        mRowCount = rowCount;
        mColCount = colCount;
        mWordCount = wordCount;
        mDuration = duration;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getRowCount() {
        return mRowCount;
    }

    public int getColCount() {
        return mColCount;
    }

    public int getWordCount() {
        return mWordCount;
    }

    public int getDuration() {
        return mDuration;
    }
}

/*
 * Mutable model of one round: its letter grid, the words hidden in it with their answered flags,
 * and the running duration. The id is whatever the caller passes until setId replaces it once the
 * round is saved. The answered count and the finished state are recomputed from the used-word list
 * on every call, never cached.
 */
package com.galvirio.wordsearchsim.domain.model;

import java.util.List;

public class GameRound {

    private int mId;
    private String mName;
    private int mDuration;
    private int mRowCount;
    private int mColCount;
    private char[][] mGrid;
    private List<UsedWord> mUsedWords;

    public GameRound(int id, String name, int duration, int rowCount, int colCount, char[][] grid,
                     List<UsedWord> usedWords) {
        mId = id;
        mName = name;
        mDuration = duration;
        mRowCount = rowCount;
        mColCount = colCount;
        // The array and list are kept by reference, not copied, so later changes by the caller
        // show up in this round.
        mGrid = grid;
        mUsedWords = usedWords;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    /**
     * Seconds played so far.
     */
    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getRowCount() {
        return mRowCount;
    }

    public int getColCount() {
        return mColCount;
    }

    /**
     * Letters as grid[row][col].
     */
    public char[][] getGrid() {
        return mGrid;
    }

    public List<UsedWord> getUsedWords() {
        return mUsedWords;
    }

    public int getAnsweredCount() {
        int count = 0;
        for (UsedWord usedWord : mUsedWords) {
            if (usedWord.isAnswered()) {
                count++;
            }
        }
        return count;
    }

    public boolean isFinished() {
        // An empty word list counts as finished, since 0 answered equals a size of 0.
        return getAnsweredCount() == mUsedWords.size();
    }
}

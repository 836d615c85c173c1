/*
 * Holds where one hidden word sits in the grid and whether it has been found. Only the found flag
 * and the id can change after construction. The end cell is worked out from the start cell, the
 * word length and the direction's step for each letter, so it is never stored.
 */
package com.galvirio.wordsearchsim.domain.model;

/**
 * A word hidden in a round: its letters run from the start cell along the direction.
 */
public class UsedWord {

    private int mId;
    private String mString;
    private int mStartRow;
    private int mStartCol;
    private Direction mDirection;
    private boolean mAnswered;

    public UsedWord(int id, String string, int startRow, int startCol, Direction direction,
                    boolean answered) {
        mId = id;
        mString = string;
        mStartRow = startRow;
        mStartCol = startCol;
        mDirection = direction;
        mAnswered = answered;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getString() {
        return mString;
    }

    public int getStartRow() {
        return mStartRow;
    }

    public int getStartCol() {
        return mStartCol;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public boolean isAnswered() {
        return mAnswered;
    }

    public void setAnswered(boolean answered) {
        mAnswered = answered;
    }

    /**
     * Row of the last letter is the start row plus (length − 1) steps of direction.y; e.g. a
     * 4-letter word starting at row 2 with y = 1 ends at row 2 + 3 × 1 = 5.
     */
    public int getEndRow() {
        return mStartRow + (mString.length() - 1) * mDirection.y;
    }

    /**
     * Same rule on the column axis with direction.x; a direction with x = 0 keeps the end in the
     * start column.
     */
    public int getEndCol() {
        return mStartCol + (mString.length() - 1) * mDirection.x;
    }
}

package com.galvirio.wordsearchsim.domain.model;

/**
 * The eight line directions of the grid; x is the column step, y the row step.
 */
public enum Direction {
    /**
     * The next cell is (row + y, col + x); NORTH_EAST from (5, 2) steps to (4, 3). Stored by name,
     * so renaming a constant breaks saved rounds.
     */
    EAST(1, 0),
    WEST(-1, 0),
    SOUTH(0, 1),
    NORTH(0, -1),
    SOUTH_EAST(1, 1),
    SOUTH_WEST(-1, 1),
    NORTH_EAST(1, -1),
    NORTH_WEST(-1, -1);

    public final int x;
    public final int y;

    Direction(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

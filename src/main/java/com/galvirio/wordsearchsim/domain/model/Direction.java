package com.galvirio.wordsearchsim.domain.model;

/**
 * The eight line directions of the grid; x is the column step, y the row step.
 */
public enum Direction {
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

    /**
     * Direction of a horizontal, vertical or exact diagonal line; null for any other line and for
     * a single cell.
     */
    public static Direction fromLine(int startRow, int startCol, int endRow, int endCol) {
        int rowDiff = endRow - startRow;
        int colDiff = endCol - startCol;
        if (rowDiff == 0 && colDiff == 0) {
            return null;
        }
        if (rowDiff != 0 && colDiff != 0 && Math.abs(rowDiff) != Math.abs(colDiff)) {
            return null;
        }
        int x = Integer.signum(colDiff);
        int y = Integer.signum(rowDiff);
        for (Direction d : values()) {
            if (d.x == x && d.y == y) {
                return d;
            }
        }
        return null;
    }
}

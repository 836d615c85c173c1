/*
 * Builds and stores a new puzzle in one pass. It loads the words, upper-cases each one and places
 * it in an empty char grid, fills the leftover cells, then saves the round. Words are placed in
 * the order the source returns them, so earlier words limit where later ones can go. Two words may
 * share a cell only where their letters are the same.
 */
package com.galvirio.wordsearchsim.domain.usecases;

import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;
import com.galvirio.wordsearchsim.domain.data.source.WordDataSource;
import com.galvirio.wordsearchsim.domain.model.Direction;
import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.UsedWord;
import com.galvirio.wordsearchsim.domain.model.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Hides the words of the word data source in a new grid, fills the other cells with random
 * letters and saves the round.
 */
public class BuildGameRoundUseCase implements UseCase<BuildGameRoundUseCase.Input, GameRound> {

    /**
     * Random attempts made for each word before falling back to the full ordered scan.
     */
    private static final int RANDOM_TRIES = 100;
    /**
     * A new char array holds '\0' in every cell, so this value marks cells that no word has
     * claimed yet.
     */
    private static final char EMPTY = '\0';

    public static class Input {
        private String mName;
        private int mRowCount;
        private int mColCount;

        public Input(String name, int rowCount, int colCount) {
            mName = name;
            mRowCount = rowCount;
            mColCount = colCount;
        }
    }

    private GameRoundDataSource mGameRoundDataSource;
    private WordDataSource mWordDataSource;
    private Random mRandom = new Random();

    public BuildGameRoundUseCase(GameRoundDataSource gameRoundDataSource,
                                 WordDataSource wordDataSource) {
        mGameRoundDataSource = gameRoundDataSource;
        mWordDataSource = wordDataSource;
    }

    @Override
    public GameRound execute(Input input) {
        final List<Word> words = new ArrayList<>();
        // The grid is built from whatever the list holds when getWords returns; a callback that
        // arrives after that adds nothing to this round.
        mWordDataSource.getWords(new WordDataSource.Callback() {
            @Override
            public void onWordsLoaded(List<Word> loaded) {
                words.addAll(loaded);
            }
        });

        char[][] grid = new char[input.mRowCount][input.mColCount];
        List<UsedWord> usedWords = new ArrayList<>();
        for (Word word : words) {
            // Locale.ROOT makes the upper-casing independent of the device's language settings.
            UsedWord usedWord = place(grid, word.getString().toUpperCase(Locale.ROOT));
            // A word that fits nowhere is left out of the round.
            if (usedWord != null) {
                usedWords.add(usedWord);
            }
        }

        // Filling must come after every word is placed; if it ran earlier, fits would find letters
        // instead of EMPTY and turn down most placements.
        for (char[] row : grid) {
            for (int col = 0; col < row.length; col++) {
                if (row[col] == EMPTY) {
                    // nextInt(26) gives 0 to 25, so each filled cell gets a letter from 'A' to 'Z'
                    // with equal chance.
                    row[col] = (char) ('A' + mRandom.nextInt(26));
                }
            }
        }

        // The round and each of its UsedWords carry id 0 at this point; the object returned to the
        // caller is the same one passed to saveGameRound.
        GameRound round = new GameRound(0, input.mName, 0, input.mRowCount, input.mColCount,
                grid, usedWords);
        mGameRoundDataSource.saveGameRound(round);
        return round;
    }

    /**
     * Tries random start cells and directions first, then every cell and direction in turn.
     */
    private UsedWord place(char[][] grid, String word) {
        int rowCount = grid.length;
        // Precondition: the grid needs at least one row, because the column count is read from row
        // 0.
        int colCount = grid[0].length;
        Direction[] directions = Direction.values();
        for (int i = 0; i < RANDOM_TRIES; i++) {
            int row = mRandom.nextInt(rowCount);
            int col = mRandom.nextInt(colCount);
            Direction direction = directions[mRandom.nextInt(directions.length)];
            if (fits(grid, word, row, col, direction)) {
                return write(grid, word, row, col, direction);
            }
        }
        // The ordered scan tries every start cell with every direction, so null means the word has
        // no legal spot at all; e.g. a 6-letter word in a 5×5 grid always ends up returning null.
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                for (Direction direction : directions) {
                    if (fits(grid, word, row, col, direction)) {
                        return write(grid, word, row, col, direction);
                    }
                }
            }
        }
        return null;
    }

    private boolean fits(char[][] grid, String word, int row, int col, Direction direction) {
        // The end cell is checked first, so a placement that runs off the grid is rejected before
        // any cell is read; e.g. length 4 at column 3 with x = 1 ends at column 6, outside a
        // 5-column grid.
        int endRow = row + (word.length() - 1) * direction.y;
        int endCol = col + (word.length() - 1) * direction.x;
        if (endRow < 0 || endRow >= grid.length || endCol < 0 || endCol >= grid[0].length) {
            return false;
        }
        for (int i = 0; i < word.length(); i++) {
            char cell = grid[row + i * direction.y][col + i * direction.x];
            // A cell can be used when it is empty or already holds the same letter, which lets
            // crossing words share it.
            if (cell != EMPTY && cell != word.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private UsedWord write(char[][] grid, String word, int row, int col, Direction direction) {
        for (int i = 0; i < word.length(); i++) {
            grid[row + i * direction.y][col + i * direction.x] = word.charAt(i);
        }
        // The grid is changed in place; the record keeps only the start cell and direction, and
        // the end cell is computed from them when needed.
        return new UsedWord(0, word, row, col, direction, false);
    }
}

/*
 * Stores and loads game rounds through DbHelper's tables. A round is written as one game_round
 * row, with its grid joined row after row into one string, plus one used_word row per hidden word
 * pointing back at the round's id. getGameRound reverses this by slicing the string into rowCount
 * arrays of colCount letters. Saving runs in one transaction and writes the generated ids back
 * onto the passed objects; saveGameRoundDuration and markWordAsAnswered later use those ids to
 * update single rows. Each method closes its cursors before returning.
 */
package com.galvirio.wordsearchsim.data.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;
import com.galvirio.wordsearchsim.domain.model.Direction;
import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.GameRoundInfo;
import com.galvirio.wordsearchsim.domain.model.GameRoundStat;
import com.galvirio.wordsearchsim.domain.model.UsedWord;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GameRoundSQLiteDataSource implements GameRoundDataSource {

    private DbHelper mHelper;

    @Inject
    public GameRoundSQLiteDataSource(DbHelper helper) {
        mHelper = helper;
    }

    @Override
    public GameRound getGameRound(int id) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String[] args = {String.valueOf(id)};
        // Null columns selects every column; each value is then read by name.
        Cursor c = db.query(DbHelper.TABLE_GAME_ROUND, null, DbHelper.COL_ID + " = ?", args,
                null, null, null);
        // The cursor is closed before the early null return as well as on the normal path.
        if (!c.moveToFirst()) {
            c.close();
            return null;
        }
        String name = c.getString(c.getColumnIndexOrThrow(DbHelper.COL_NAME));
        int duration = c.getInt(c.getColumnIndexOrThrow(DbHelper.COL_DURATION));
        int rowCount = c.getInt(c.getColumnIndexOrThrow(DbHelper.COL_ROW_COUNT));
        int colCount = c.getInt(c.getColumnIndexOrThrow(DbHelper.COL_COL_COUNT));
        String letters = c.getString(c.getColumnIndexOrThrow(DbHelper.COL_GRID));
        c.close();

        char[][] grid = new char[rowCount][colCount];
        for (int row = 0; row < rowCount; row++) {
            // Copies characters [row*colCount, (row+1)*colCount) into each row; with 3 columns,
            // row 1 gets characters 3 to 5. A stored string shorter than rowCount*colCount makes
            // getChars throw.
            letters.getChars(row * colCount, (row + 1) * colCount, grid[row], 0);
        }

        List<UsedWord> usedWords = new ArrayList<>();
        // Reuses the same id argument, now matched against the round-id column; ordering by _id
        // returns the words in the order they were inserted.
        c = db.query(DbHelper.TABLE_USED_WORD, null, DbHelper.COL_GAME_ROUND_ID + " = ?", args,
                null, null, DbHelper.COL_ID);
        while (c.moveToNext()) {
            // Direction is stored by enum name and answered as 1 or 0, so valueOf and the nonzero
            // test restore them. A stored name not in Direction makes valueOf throw.
            usedWords.add(new UsedWord(
                    c.getInt(c.getColumnIndexOrThrow(DbHelper.COL_ID)),
                    c.getString(c.getColumnIndexOrThrow(DbHelper.COL_STRING)),
                    c.getInt(c.getColumnIndexOrThrow(DbHelper.COL_START_ROW)),
                    c.getInt(c.getColumnIndexOrThrow(DbHelper.COL_START_COL)),
                    Direction.valueOf(c.getString(c.getColumnIndexOrThrow(DbHelper.COL_DIRECTION))),
                    c.getInt(c.getColumnIndexOrThrow(DbHelper.COL_ANSWERED)) != 0));
        }
        c.close();

        return new GameRound(id, name, duration, rowCount, colCount, grid, usedWords);
    }

    @Override
    public List<GameRoundInfo> getGameRoundInfos() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String[] columns = {DbHelper.COL_ID, DbHelper.COL_NAME, DbHelper.COL_DURATION};
        // Newest first, because AUTOINCREMENT ids only grow with each insert.
        Cursor c = db.query(DbHelper.TABLE_GAME_ROUND, columns, null, null, null, null,
                DbHelper.COL_ID + " DESC");
        List<GameRoundInfo> infos = new ArrayList<>();
        while (c.moveToNext()) {
            // Indices 0, 1 and 2 follow the order of the columns array above.
            infos.add(new GameRoundInfo(c.getInt(0), c.getString(1), c.getInt(2)));
        }
        c.close();
        return infos;
    }

    @Override
    public GameRoundStat getGameRoundStat(int id) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String[] args = {String.valueOf(id)};
        String[] columns = {DbHelper.COL_NAME, DbHelper.COL_ROW_COUNT, DbHelper.COL_COL_COUNT,
                DbHelper.COL_DURATION};
        Cursor c = db.query(DbHelper.TABLE_GAME_ROUND, columns, DbHelper.COL_ID + " = ?", args,
                null, null, null);
        if (!c.moveToFirst()) {
            c.close();
            return null;
        }
        // A separate count query over used_word, run while the round cursor is still open; a round
        // with no words gives 0.
        int wordCount = (int) DatabaseUtils.queryNumEntries(db, DbHelper.TABLE_USED_WORD,
                DbHelper.COL_GAME_ROUND_ID + " = ?", args);
        // Cursor indices follow the columns array (name, rows, columns, duration), while the
        // constructor takes the word count before the duration.
        GameRoundStat stat = new GameRoundStat(id, c.getString(0), c.getInt(1), c.getInt(2),
                wordCount, c.getInt(3));
        c.close();
        return stat;
    }

    @Override
    public void saveGameRound(GameRound round) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Each row must hold getColCount letters for getGameRound to split the string back into
        // the same grid.
        StringBuilder letters = new StringBuilder();
        for (char[] row : round.getGrid()) {
            letters.append(row);
        }
        // One transaction covers the round and all its words, so an exception commits none of
        // them.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(DbHelper.COL_NAME, round.getName());
            values.put(DbHelper.COL_DURATION, round.getDuration());
            values.put(DbHelper.COL_ROW_COUNT, round.getRowCount());
            values.put(DbHelper.COL_COL_COUNT, round.getColCount());
            values.put(DbHelper.COL_GRID, letters.toString());
            // insert returns the new row id, or -1 on failure. It is cast to int and set on the
            // round before the word rows below read it back as their round id.
            round.setId((int) db.insert(DbHelper.TABLE_GAME_ROUND, null, values));

            for (UsedWord usedWord : round.getUsedWords()) {
                values = new ContentValues();
                values.put(DbHelper.COL_GAME_ROUND_ID, round.getId());
                values.put(DbHelper.COL_STRING, usedWord.getString());
                values.put(DbHelper.COL_START_ROW, usedWord.getStartRow());
                values.put(DbHelper.COL_START_COL, usedWord.getStartCol());
                values.put(DbHelper.COL_DIRECTION, usedWord.getDirection().name());
                values.put(DbHelper.COL_ANSWERED, usedWord.isAnswered() ? 1 : 0);
                // Stores each word's new row id, the id markWordAsAnswered later matches.
                usedWord.setId((int) db.insert(DbHelper.TABLE_USED_WORD, null, values));
            }
            // Without this mark, endTransaction rolls back every insert above.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteGameRound(int id) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        String[] args = {String.valueOf(id)};
        // Words are deleted before their round, and each delete commits on its own; an unknown id
        // deletes nothing.
        db.delete(DbHelper.TABLE_USED_WORD, DbHelper.COL_GAME_ROUND_ID + " = ?", args);
        db.delete(DbHelper.TABLE_GAME_ROUND, DbHelper.COL_ID + " = ?", args);
    }

    @Override
    public void deleteGameRounds() {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Empties both round tables; the language word tables are left as they are.
        db.delete(DbHelper.TABLE_USED_WORD, null, null);
        db.delete(DbHelper.TABLE_GAME_ROUND, null, null);
    }

    @Override
    public void saveGameRoundDuration(int id, int duration) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DbHelper.COL_DURATION, duration);
        // Only the duration column changes; an id with no row updates nothing.
        db.update(DbHelper.TABLE_GAME_ROUND, values, DbHelper.COL_ID + " = ?",
                new String[] {String.valueOf(id)});
    }

    @Override
    public void markWordAsAnswered(int usedWordId) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DbHelper.COL_ANSWERED, 1);
        // Sets answered to 1 for this used_word row; an id with no row updates nothing.
        db.update(DbHelper.TABLE_USED_WORD, values, DbHelper.COL_ID + " = ?",
                new String[] {String.valueOf(usedWordId)});
    }
}

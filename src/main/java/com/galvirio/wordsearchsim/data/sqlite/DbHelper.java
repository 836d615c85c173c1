/*
 * Creates and versions the SQLite schema. It holds a round table with the grid flattened into one
 * text column, a table of the words hidden in each round keyed by round id, and one single-column
 * word table per entry of LANGUAGE_TABLES. onCreate builds all the tables and then fills the word
 * tables from the words XML resource. onUpgrade drops every table and reruns onCreate, so any
 * version bump discards saved rounds. GameRoundSQLiteDataSource reads and writes these tables
 * through the shared column-name constants.
 */
package com.galvirio.wordsearchsim.data.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvirio.wordsearchsim.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Holds the saved rounds with their hidden words, and one word table per language (named as the
 * language setting's values) filled from res/xml/words.xml when the database is created.
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "wordsearch.db";
    /**
     * Raising this value makes onUpgrade drop and rebuild every table, saved rounds included.
     */
    private static final int DB_VERSION = 1;

    public static final String TABLE_GAME_ROUND = "game_round";
    public static final String TABLE_USED_WORD = "used_word";
    /**
     * Each name is both a table name and the value that insertWords takes from a language
     * element's name attribute. A language element whose name is not listed here has no table to
     * insert into.
     */
    public static final String[] LANGUAGE_TABLES = {"english", "german"};

    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_DURATION = "duration";
    public static final String COL_ROW_COUNT = "row_count";
    public static final String COL_COL_COUNT = "col_count";
    public static final String COL_GRID = "grid";
    public static final String COL_GAME_ROUND_ID = "game_round_id";
    public static final String COL_STRING = "string";
    public static final String COL_START_ROW = "start_row";
    public static final String COL_START_COL = "start_col";
    public static final String COL_DIRECTION = "direction";
    public static final String COL_ANSWERED = "answered";

    /**
     * Kept so insertWords can reach the app resources during onCreate.
     */
    private Context mContext;

    @Inject
    public DbHelper(Context context) {
        // A null cursor factory gives the default cursors. The file is opened, and onCreate run,
        // only on the first getReadableDatabase or getWritableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_GAME_ROUND + " ("
                + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_NAME + " TEXT, "
                + COL_DURATION + " INTEGER, "
                + COL_ROW_COUNT + " INTEGER, "
                + COL_COL_COUNT + " INTEGER, "
                // rowCount * colCount letters, row after row
                + COL_GRID + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_USED_WORD + " ("
                + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_GAME_ROUND_ID + " INTEGER, "
                + COL_STRING + " TEXT, "
                + COL_START_ROW + " INTEGER, "
                + COL_START_COL + " INTEGER, "
                + COL_DIRECTION + " TEXT, "
                + COL_ANSWERED + " INTEGER)");
        for (String table : LANGUAGE_TABLES) {
            db.execSQL("CREATE TABLE " + table + " ("
                    + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COL_STRING + " TEXT)");
        }
        // SQLiteOpenHelper runs onCreate inside a transaction, so a parse failure thrown from here
        // also rolls back the tables just created.
        insertWords(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GAME_ROUND);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USED_WORD);
        for (String table : LANGUAGE_TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // Dropping both round tables together keeps used_word rows from outliving their rounds,
        // and the language tables are refilled from the XML.
        onCreate(db);
    }

    /**
     * Copies every <w> of each <language name="..."> in words.xml into that language's table.
     */
    private void insertWords(SQLiteDatabase db) {
        XmlResourceParser parser = mContext.getResources().getXml(R.xml.words);
        try {
            // Tracks the most recent language element, so each w is inserted into the table of the
            // language that encloses it.
            String language = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("language".equals(parser.getName())) {
                        language = parser.getAttributeValue(null, "name");
                    } else if ("w".equals(parser.getName())) {
                        ContentValues values = new ContentValues();
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next call below moves past it.
                        values.put(COL_STRING, parser.nextText());
                        db.insert(language, null, values);
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // Rethrown unchecked because onCreate, the only caller, cannot declare checked
            // exceptions.
            throw new IllegalStateException("Cannot read words.xml", e);
        } finally {
            // Releases the resource parser whether parsing ends normally or throws.
            parser.close();
        }
    }
}

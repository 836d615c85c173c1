package com.galvirio.wordsearchsim.data.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvirio.wordsearchsim.domain.data.source.WordDataSource;
import com.galvirio.wordsearchsim.domain.model.Word;
import com.galvirio.wordsearchsim.prefs.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WordSQLiteDataSource implements WordDataSource {

    private DbHelper mHelper;

    private  String selectedLangTable;

    @Inject
    public WordSQLiteDataSource(DbHelper helper) {
        mHelper = helper;
    }

    @Override
    public void getWords(Callback callback) {

        SQLiteDatabase db = mHelper.getReadableDatabase();

        selectedLangTable = GlobalApplication.getLanguage();

        // The word count setting must be an integer string; Integer.parseInt throws
        // NumberFormatException otherwise, before the query runs.
        String wCount = GlobalApplication.getWordcount();

        // Random rows from the selected language table
        Cursor c = db.query(selectedLangTable + " Order BY RANDOM() LIMIT "  + Integer.parseInt(wCount),
                new String[] {"*"}, null, null, null, null, null);

        List<Word> words = new ArrayList<>();
        int fi =0;
        // moveToFirst returns false on an empty result, so the callback then receives an empty
        // list.
        if(c.moveToFirst()){
          while(!c.isAfterLast()){
              fi = fi +1;
              // Ids are numbered 1, 2, 3… in random cursor order, not taken from the table; the
              // word comes from the second column ("string"; the first is "_id").
              words.add(new Word(fi, c.getString(1)));

              c.moveToNext();
          }
        }

        c.close();
        callback.onWordsLoaded(words);
    }

    /**
     * Like getWords, reads the word from the second column, but gives every Word id 0.
     */
    public List<Word> getRandomWordstotal(int hwords,String language){

        selectedLangTable = language;
        int wordcountHide = hwords;
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor c = db.query(selectedLangTable + " Order BY RANDOM() LIMIT " + wordcountHide ,
                new String[] {"*"}, null, null, null,null, null);

        c.moveToFirst();
        List<Word> wordtotal = new ArrayList<>();
        while(!c.isAfterLast()){
            wordtotal.add(new Word(0, c.getString(1)));
            c.moveToNext();
        }
        c.close();
        return wordtotal;
    }
}

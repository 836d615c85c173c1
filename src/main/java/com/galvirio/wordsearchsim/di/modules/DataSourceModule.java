/*
 * Dagger module that wires the storage layer. It supplies one DbHelper over the application
 * Context, and one game round source and one word source, both built on that DbHelper and bound to
 * their domain interfaces. Singleton scope lets every consumer share the same helper and so the
 * same open database.
 */
package com.galvirio.wordsearchsim.di.modules;

import android.content.Context;

import com.galvirio.wordsearchsim.data.sqlite.DbHelper;
import com.galvirio.wordsearchsim.data.sqlite.GameRoundSQLiteDataSource;
import com.galvirio.wordsearchsim.data.sqlite.WordSQLiteDataSource;
import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;
import com.galvirio.wordsearchsim.domain.data.source.WordDataSource;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class DataSourceModule {

    @Provides
    @Singleton
    DbHelper provideDbHelper(Context context) {
        return new DbHelper(context);
    }

    @Provides
    @Singleton
    GameRoundDataSource provideGameRoundDataSource(DbHelper dbHelper) {
        return new GameRoundSQLiteDataSource(dbHelper);
    }

    @Provides
    @Singleton
    WordDataSource provideWordDataSource(DbHelper dbHelper) {
        return new WordSQLiteDataSource(dbHelper);
    }
}

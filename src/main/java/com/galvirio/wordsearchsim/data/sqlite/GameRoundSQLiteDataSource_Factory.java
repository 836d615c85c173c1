/*
 * Supplies GameRoundSQLiteDataSource objects through Dagger's Factory interface by taking the
 * DbHelper from a Provider. The static methods either wrap a provider in a new factory or build
 * the data source from a helper the caller already holds.
 */
package com.galvirio.wordsearchsim.data.sqlite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameRoundSQLiteDataSource_Factory implements Factory<GameRoundSQLiteDataSource> {
  private final Provider<DbHelper> helperProvider;

  public GameRoundSQLiteDataSource_Factory(Provider<DbHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public GameRoundSQLiteDataSource get() {
    return provideInstance(helperProvider);
  }

  public static GameRoundSQLiteDataSource provideInstance(Provider<DbHelper> helperProvider) {
    // Calls helperProvider.get() on every request, so each data source gets whatever helper that
    // provider returns at that moment.
    return new GameRoundSQLiteDataSource(helperProvider.get());
  }

  public static GameRoundSQLiteDataSource_Factory create(Provider<DbHelper> helperProvider) {
    return new GameRoundSQLiteDataSource_Factory(helperProvider);
  }

  public static GameRoundSQLiteDataSource newGameRoundSQLiteDataSource(DbHelper helper) {
    return new GameRoundSQLiteDataSource(helper);
  }
}

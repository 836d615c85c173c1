/*
 * Dagger factory that resolves a DbHelper from its provider and passes it to
 * DataSourceModule.provideGameRoundDataSource. That method wraps the helper in a
 * GameRoundSQLiteDataSource typed as the domain interface, and a null result fails in
 * checkNotNull. The static provideInstance and proxy methods repeat these steps, one for callers
 * holding a module and the provider, the other for callers with a helper already resolved.
 */
package com.galvirio.wordsearchsim.di.modules;

import com.galvirio.wordsearchsim.data.sqlite.DbHelper;
import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the SQLite GameRoundDataSource over the DbHelper the provider yields at get().
 */
public final class DataSourceModule_ProvideGameRoundDataSourceFactory implements Factory<GameRoundDataSource> {
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideGameRoundDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public GameRoundDataSource get() {
    return provideInstance(module, dbHelperProvider);
  }

  public static GameRoundDataSource provideInstance(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    // Asks the provider on each call, so whether rounds share one DbHelper depends on what that
    // provider returns.
    return proxyProvideGameRoundDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideGameRoundDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideGameRoundDataSourceFactory(module, dbHelperProvider);
  }

  public static GameRoundDataSource proxyProvideGameRoundDataSource(DataSourceModule instance, DbHelper dbHelper) {
    return Preconditions.checkNotNull(instance.provideGameRoundDataSource(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

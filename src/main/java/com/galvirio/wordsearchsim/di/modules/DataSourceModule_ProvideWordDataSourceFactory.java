/*
 * Dagger factory that resolves a DbHelper from its provider and passes it to
 * DataSourceModule.provideWordDataSource. That method returns a WordSQLiteDataSource built on the
 * helper as the WordDataSource interface, and a null result fails in checkNotNull. The static
 * provideInstance and proxy methods offer the same steps, one taking the provider, the other an
 * already-resolved helper.
 */
package com.galvirio.wordsearchsim.di.modules;

import com.galvirio.wordsearchsim.data.sqlite.DbHelper;
import com.galvirio.wordsearchsim.domain.data.source.WordDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the SQLite WordDataSource over the DbHelper the provider yields at get().
 */
public final class DataSourceModule_ProvideWordDataSourceFactory implements Factory<WordDataSource> {
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideWordDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public WordDataSource get() {
    return provideInstance(module, dbHelperProvider);
  }

  public static WordDataSource provideInstance(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    // Asks the provider on each call, so the helper behind each new source is whatever the
    // provider currently yields.
    return proxyProvideWordDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideWordDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideWordDataSourceFactory(module, dbHelperProvider);
  }

  public static WordDataSource proxyProvideWordDataSource(DataSourceModule instance, DbHelper dbHelper) {
    return Preconditions.checkNotNull(instance.provideWordDataSource(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

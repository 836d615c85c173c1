/*
 * Supplies WordSQLiteDataSource objects through Dagger's Factory interface from a DbHelper
 * Provider. create wraps a provider, and newWordSQLiteDataSource skips the provider when a helper
 * is already at hand.
 */
package com.galvirio.wordsearchsim.data.sqlite;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordSQLiteDataSource_Factory implements Factory<WordSQLiteDataSource> {
  private final Provider<DbHelper> helperProvider;

  public WordSQLiteDataSource_Factory(Provider<DbHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public WordSQLiteDataSource get() {
    return provideInstance(helperProvider);
  }

  public static WordSQLiteDataSource provideInstance(Provider<DbHelper> helperProvider) {
    // The factory keeps only the provider, not a helper, so the provider is asked again on each
    // call rather than once when the factory is built.
    return new WordSQLiteDataSource(helperProvider.get());
  }

  public static WordSQLiteDataSource_Factory create(Provider<DbHelper> helperProvider) {
    return new WordSQLiteDataSource_Factory(helperProvider);
  }

  public static WordSQLiteDataSource newWordSQLiteDataSource(DbHelper helper) {
    return new WordSQLiteDataSource(helper);
  }
}

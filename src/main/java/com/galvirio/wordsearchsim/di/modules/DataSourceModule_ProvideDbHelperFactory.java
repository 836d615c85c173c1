/*
 * Dagger factory that passes a Context from its provider into DataSourceModule.provideDbHelper and
 * fails in checkNotNull on a null result. provideDbHelper calls new, so each get on this factory
 * alone constructs a separate DbHelper. Sharing one helper depends on the singleton scoping
 * applied outside this class.
 */
package com.galvirio.wordsearchsim.di.modules;

import android.content.Context;
import com.galvirio.wordsearchsim.data.sqlite.DbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the DbHelper over the Context the provider yields at get().
 */
public final class DataSourceModule_ProvideDbHelperFactory implements Factory<DbHelper> {
  private final DataSourceModule module;

  private final Provider<Context> contextProvider;

  public DataSourceModule_ProvideDbHelperFactory(DataSourceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbHelper get() {
    return provideInstance(module, contextProvider);
  }

  public static DbHelper provideInstance(DataSourceModule module, Provider<Context> contextProvider) {
    // The Context is resolved on each call and then handed to the module.
    return proxyProvideDbHelper(module, contextProvider.get());
  }

  public static DataSourceModule_ProvideDbHelperFactory create(DataSourceModule module, Provider<Context> contextProvider) {
    return new DataSourceModule_ProvideDbHelperFactory(module, contextProvider);
  }

  public static DbHelper proxyProvideDbHelper(DataSourceModule instance, Context context) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDbHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

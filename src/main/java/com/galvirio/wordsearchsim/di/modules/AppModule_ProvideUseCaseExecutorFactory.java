/*
 * Dagger factory whose get runs through the static helpers to AppModule.provideUseCaseExecutor and
 * rejects a null result with checkNotNull. Because provideUseCaseExecutor calls new, each get on
 * this factory alone builds a fresh UseCaseExecutor.
 */
package com.galvirio.wordsearchsim.di.modules;

import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the UseCaseExecutor; scoping comes from the component's DoubleCheck.
 */
public final class AppModule_ProvideUseCaseExecutorFactory implements Factory<UseCaseExecutor> {
  /**
   * The module whose provides method each get calls.
   */
  private final AppModule module;

  public AppModule_ProvideUseCaseExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UseCaseExecutor get() {
    return provideInstance(module);
  }

  public static UseCaseExecutor provideInstance(AppModule module) {
    return proxyProvideUseCaseExecutor(module);
  }

  public static AppModule_ProvideUseCaseExecutorFactory create(AppModule module) {
    return new AppModule_ProvideUseCaseExecutorFactory(module);
  }

  public static UseCaseExecutor proxyProvideUseCaseExecutor(AppModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUseCaseExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

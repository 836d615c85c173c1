/*
 * Builds MainMenuPresenter instances in two steps. get() takes one value from each of five
 * providers and passes them to the constructor through newMainMenuPresenter. It then has
 * MainMenuPresenter_MembersInjector set the mPref field from the sixth provider. Every get() call
 * asks every provider again, so whether dependencies are shared between presenters is decided by
 * those providers, not by this class. The static create and newMainMenuPresenter methods let
 * callers build the factory, or a bare presenter, without calling the constructor themselves.
 */
package com.galvirio.wordsearchsim.presentation.presenters;

import com.galvirio.wordsearchsim.config.Preferences;
import com.galvirio.wordsearchsim.domain.usecases.BuildGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.ClearGameRoundsUseCase;
import com.galvirio.wordsearchsim.domain.usecases.DeleteGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundInfosUseCase;
import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MainMenuPresenter from its constructor arguments, then injects its mPref field.
 */
public final class MainMenuPresenter_Factory implements Factory<MainMenuPresenter> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<UseCaseExecutor> executorProvider;

  private final Provider<BuildGameRoundUseCase> buildGameRoundUseCaseProvider;

  private final Provider<GetGameRoundInfosUseCase> getGameRoundInfosUseCaseProvider;

  private final Provider<ClearGameRoundsUseCase> clearGameRoundsUseCaseProvider;

  private final Provider<DeleteGameRoundUseCase> deleteGameRoundUseCaseProvider;

  /**
   * Used only by the field-injection step; the constructor call below passes no Preferences.
   */
  private final Provider<Preferences> mPrefProvider;

  public MainMenuPresenter_Factory(Provider<UseCaseExecutor> executorProvider,
      Provider<BuildGameRoundUseCase> buildGameRoundUseCaseProvider,
      Provider<GetGameRoundInfosUseCase> getGameRoundInfosUseCaseProvider,
      Provider<ClearGameRoundsUseCase> clearGameRoundsUseCaseProvider,
      Provider<DeleteGameRoundUseCase> deleteGameRoundUseCaseProvider,
      Provider<Preferences> mPrefProvider) {
    this.executorProvider = executorProvider;
    this.buildGameRoundUseCaseProvider = buildGameRoundUseCaseProvider;
    this.getGameRoundInfosUseCaseProvider = getGameRoundInfosUseCaseProvider;
    this.clearGameRoundsUseCaseProvider = clearGameRoundsUseCaseProvider;
    this.deleteGameRoundUseCaseProvider = deleteGameRoundUseCaseProvider;
    this.mPrefProvider = mPrefProvider;
  }

  @Override
  public MainMenuPresenter get() {
    // Construction comes first, so mPref is still null while the constructor runs; anything in the
    // constructor that read mPref would see null.
    MainMenuPresenter instance = newMainMenuPresenter(executorProvider.get(),
        buildGameRoundUseCaseProvider.get(), getGameRoundInfosUseCaseProvider.get(),
        clearGameRoundsUseCaseProvider.get(), deleteGameRoundUseCaseProvider.get());
    // Runs after construction and before the return, so callers never receive a presenter whose
    // mPref is unset.
    MainMenuPresenter_MembersInjector.injectMPref(instance, mPrefProvider.get());
    return instance;
  }

  /**
   * Static entry point that forwards the six providers, in the same order, to the constructor.
   */
  public static MainMenuPresenter_Factory create(Provider<UseCaseExecutor> executorProvider,
      Provider<BuildGameRoundUseCase> buildGameRoundUseCaseProvider,
      Provider<GetGameRoundInfosUseCase> getGameRoundInfosUseCaseProvider,
      Provider<ClearGameRoundsUseCase> clearGameRoundsUseCaseProvider,
      Provider<DeleteGameRoundUseCase> deleteGameRoundUseCaseProvider,
      Provider<Preferences> mPrefProvider) {
    return new MainMenuPresenter_Factory(executorProvider, buildGameRoundUseCaseProvider,
        getGameRoundInfosUseCaseProvider, clearGameRoundsUseCaseProvider,
        deleteGameRoundUseCaseProvider, mPrefProvider);
  }

  /**
   * Runs the constructor only; mPref stays null until the members injector sets it.
   */
  public static MainMenuPresenter newMainMenuPresenter(UseCaseExecutor executor,
      BuildGameRoundUseCase buildGameRoundUseCase,
      GetGameRoundInfosUseCase getGameRoundInfosUseCase,
      ClearGameRoundsUseCase clearGameRoundsUseCase,
      DeleteGameRoundUseCase deleteGameRoundUseCase) {
    return new MainMenuPresenter(executor, buildGameRoundUseCase, getGameRoundInfosUseCase,
        clearGameRoundsUseCase, deleteGameRoundUseCase);
  }
}

/*
 * Sets MainMenuActivity's injected MainMenuPresenter field, either through injectMembers with a
 * stored provider or directly through the static injectMPresenter. MainMenuActivity asks the app
 * component for injection in onCreate, before it first calls setView.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import com.galvirio.wordsearchsim.presentation.presenters.MainMenuPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field mPresenter of MainMenuActivity.
 */
public final class MainMenuActivity_MembersInjector implements MembersInjector<MainMenuActivity> {
  private final Provider<MainMenuPresenter> mPresenterProvider;

  public MainMenuActivity_MembersInjector(Provider<MainMenuPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainMenuActivity> create(Provider<MainMenuPresenter> mPresenterProvider) {
    return new MainMenuActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainMenuActivity instance) {
    // Asks the provider for a value each time injectMembers runs.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MainMenuActivity instance, MainMenuPresenter mPresenter) {
    // Writes the field directly, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}

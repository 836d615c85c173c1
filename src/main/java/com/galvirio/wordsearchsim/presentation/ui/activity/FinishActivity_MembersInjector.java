/*
 * Sets FinishActivity's injected GameOverPresenter field, either through injectMembers with a
 * stored provider or directly through the static injectMPresenter. FinishActivity asks the app
 * component for injection during onCreate, before it first uses mPresenter.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import com.galvirio.wordsearchsim.presentation.presenters.GameOverPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field mPresenter of FinishActivity.
 */
public final class FinishActivity_MembersInjector implements MembersInjector<FinishActivity> {
  private final Provider<GameOverPresenter> mPresenterProvider;

  public FinishActivity_MembersInjector(Provider<GameOverPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FinishActivity> create(Provider<GameOverPresenter> mPresenterProvider) {
    return new FinishActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FinishActivity instance) {
    // Asks the provider for a value each time injectMembers runs.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FinishActivity instance, GameOverPresenter mPresenter) {
    // Writes the field directly, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}

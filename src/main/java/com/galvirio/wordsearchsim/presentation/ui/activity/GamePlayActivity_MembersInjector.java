/*
 * Sets GamePlayActivity's injected GamePlayPresenter field, either through injectMembers with a
 * stored provider or directly through the static injectMPresenter. GamePlayActivity asks the app
 * component for injection in onCreate, before it sets the presenter's view.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import com.galvirio.wordsearchsim.presentation.presenters.GamePlayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field mPresenter of GamePlayActivity.
 */
public final class GamePlayActivity_MembersInjector implements MembersInjector<GamePlayActivity> {
  private final Provider<GamePlayPresenter> mPresenterProvider;

  public GamePlayActivity_MembersInjector(Provider<GamePlayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GamePlayActivity> create(Provider<GamePlayPresenter> mPresenterProvider) {
    return new GamePlayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GamePlayActivity instance) {
    // Asks the provider for a value each time injectMembers runs.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GamePlayActivity instance, GamePlayPresenter mPresenter) {
    // Writes the field directly, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}

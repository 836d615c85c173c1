/*
 * Assigns MainMenuPresenter's injected Preferences field in one of two ways: through injectMembers
 * with a stored provider, or through the static injectMPref that MainMenuPresenter_Factory.get
 * calls after construction.
 */
package com.galvirio.wordsearchsim.presentation.presenters;

import com.galvirio.wordsearchsim.config.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field mPref of MainMenuPresenter.
 */
public final class MainMenuPresenter_MembersInjector implements MembersInjector<MainMenuPresenter> {
  private final Provider<Preferences> mPrefProvider;

  public MainMenuPresenter_MembersInjector(Provider<Preferences> mPrefProvider) {
    this.mPrefProvider = mPrefProvider;
  }

  public static MembersInjector<MainMenuPresenter> create(Provider<Preferences> mPrefProvider) {
    return new MainMenuPresenter_MembersInjector(mPrefProvider);
  }

  @Override
  public void injectMembers(MainMenuPresenter instance) {
    // Fetches from the provider on each call, so injecting the same presenter twice can replace
    // its Preferences.
    injectMPref(instance, mPrefProvider.get());
  }

  public static void injectMPref(MainMenuPresenter instance, Preferences mPref) {
    // Writes the field directly, so mPref must be visible from this package.
    instance.mPref = mPref;
  }
}

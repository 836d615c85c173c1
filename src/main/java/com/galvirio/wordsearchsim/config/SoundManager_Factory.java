/*
 * Dagger factory that creates a SoundManager from a Context and a Preferences, each supplied by
 * its own provider.
 */
package com.galvirio.wordsearchsim.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundManager_Factory implements Factory<SoundManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public SoundManager_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SoundManager get() {
    // Nothing is cached: each call asks both providers again and builds a new SoundManager, so
    // whether the Preferences is shared depends on its provider.
    return provideInstance(contextProvider, preferencesProvider);
  }

  public static SoundManager provideInstance(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new SoundManager(contextProvider.get(), preferencesProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public static SoundManager_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new SoundManager_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Skips the providers and passes ready objects to the constructor.
   */
  public static SoundManager newSoundManager(Context context, Preferences preferences) {
    return new SoundManager(context, preferences);
  }
}

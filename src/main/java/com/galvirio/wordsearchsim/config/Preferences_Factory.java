/*
 * Dagger factory that creates a Preferences from a Context and a SharedPreferences, each supplied
 * by its own provider.
 */
package com.galvirio.wordsearchsim.config;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Preferences_Factory implements Factory<Preferences> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public Preferences_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preferences get() {
    // Nothing is cached: every call asks both providers again and builds a new Preferences.
    return provideInstance(contextProvider, preferencesProvider);
  }

  public static Preferences provideInstance(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // The context provider is asked before the preferences provider.
    return new Preferences(contextProvider.get(), preferencesProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public static Preferences_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new Preferences_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Skips the providers and passes ready objects straight to the constructor.
   */
  public static Preferences newPreferences(Context context, SharedPreferences preferences) {
    return new Preferences(context, preferences);
  }
}

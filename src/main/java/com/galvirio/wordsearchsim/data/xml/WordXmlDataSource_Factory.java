/*
 * Builds WordXmlDataSource objects for Dagger from a Context provider. get and create go through
 * the stored provider, while newWordXmlDataSource takes a Context directly and skips the provider.
 */
package com.galvirio.wordsearchsim.data.xml;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordXmlDataSource_Factory implements Factory<WordXmlDataSource> {
  private final Provider<Context> contextProvider;

  public WordXmlDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WordXmlDataSource get() {
    return provideInstance(contextProvider);
  }

  /**
   * Asks the provider for a Context on every call and caches nothing here, so each get returns a
   * new WordXmlDataSource.
   */
  public static WordXmlDataSource provideInstance(Provider<Context> contextProvider) {
    return new WordXmlDataSource(contextProvider.get());
  }

  public static WordXmlDataSource_Factory create(Provider<Context> contextProvider) {
    return new WordXmlDataSource_Factory(contextProvider);
  }

  public static WordXmlDataSource newWordXmlDataSource(Context context) {
    return new WordXmlDataSource(context);
  }
}

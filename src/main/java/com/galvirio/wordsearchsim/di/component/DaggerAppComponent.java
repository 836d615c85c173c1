/*
 * Implements AppComponent by holding cached providers for shared services and building use cases
 * and presenters on demand. initialize wraps each module factory in DoubleCheck, so the executor,
 * context, DbHelper, both data sources and SharedPreferences are each created at most once per
 * component and then shared. Use cases and presenters are built anew on every call. The inject
 * methods hand a fresh presenter to GamePlayActivity, MainMenuActivity or FinishActivity through
 * their member injectors. Builder requires an AppModule and supplies a default DataSourceModule.
 */
package com.galvirio.wordsearchsim.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvirio.wordsearchsim.config.Preferences;
import com.galvirio.wordsearchsim.data.sqlite.DbHelper;
import com.galvirio.wordsearchsim.di.modules.AppModule;
import com.galvirio.wordsearchsim.di.modules.AppModule_ProvideContextFactory;
import com.galvirio.wordsearchsim.di.modules.AppModule_ProvideSharedPreferencesFactory;
import com.galvirio.wordsearchsim.di.modules.AppModule_ProvideUseCaseExecutorFactory;
import com.galvirio.wordsearchsim.di.modules.DataSourceModule;
import com.galvirio.wordsearchsim.di.modules.DataSourceModule_ProvideDbHelperFactory;
import com.galvirio.wordsearchsim.di.modules.DataSourceModule_ProvideGameRoundDataSourceFactory;
import com.galvirio.wordsearchsim.di.modules.DataSourceModule_ProvideWordDataSourceFactory;
import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;
import com.galvirio.wordsearchsim.domain.data.source.WordDataSource;
import com.galvirio.wordsearchsim.domain.usecases.AnswerWordUseCase;
import com.galvirio.wordsearchsim.domain.usecases.BuildGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.ClearGameRoundsUseCase;
import com.galvirio.wordsearchsim.domain.usecases.DeleteGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundInfosUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundStatUseCase;
import com.galvirio.wordsearchsim.domain.usecases.GetGameRoundUseCase;
import com.galvirio.wordsearchsim.domain.usecases.SaveDurationUseCase;
import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;
import com.galvirio.wordsearchsim.presentation.presenters.GameOverPresenter;
import com.galvirio.wordsearchsim.presentation.presenters.GamePlayPresenter;
import com.galvirio.wordsearchsim.presentation.presenters.MainMenuPresenter;
import com.galvirio.wordsearchsim.presentation.presenters.MainMenuPresenter_Factory;
import com.galvirio.wordsearchsim.presentation.presenters.MainMenuPresenter_MembersInjector;
import com.galvirio.wordsearchsim.presentation.ui.activity.FinishActivity;
import com.galvirio.wordsearchsim.presentation.ui.activity.FinishActivity_MembersInjector;
import com.galvirio.wordsearchsim.presentation.ui.activity.FullscreenActivity;
import com.galvirio.wordsearchsim.presentation.ui.activity.GamePlayActivity;
import com.galvirio.wordsearchsim.presentation.ui.activity.GamePlayActivity_MembersInjector;
import com.galvirio.wordsearchsim.presentation.ui.activity.MainMenuActivity;
import com.galvirio.wordsearchsim.presentation.ui.activity.MainMenuActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // These providers are set once in initialize; each use case below receives the same
  // GameRoundDataSource object from provideGameRoundDataSourceProvider.
  private Provider<UseCaseExecutor> provideUseCaseExecutorProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DbHelper> provideDbHelperProvider;

  private Provider<GameRoundDataSource> provideGameRoundDataSourceProvider;

  private Provider<WordDataSource> provideWordDataSourceProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Private so that instances come only from Builder.build, which has ensured both modules are
  // present before initialize reads them.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Not cached: each call makes a new use case, though all share the single game round data
  // source.
  private GetGameRoundUseCase getGetGameRoundUseCase() {
    return new GetGameRoundUseCase(provideGameRoundDataSourceProvider.get());
  }

  private AnswerWordUseCase getAnswerWordUseCase() {
    return new AnswerWordUseCase(provideGameRoundDataSourceProvider.get());
  }

  private SaveDurationUseCase getSaveDurationUseCase() {
    return new SaveDurationUseCase(provideGameRoundDataSourceProvider.get());
  }

  // Called once per inject, so every GamePlayActivity injection gets its own presenter and use
  // cases, while the executor instance is shared.
  private GamePlayPresenter getGamePlayPresenter() {
    return new GamePlayPresenter(provideUseCaseExecutorProvider.get(), getGetGameRoundUseCase(), getAnswerWordUseCase(), getSaveDurationUseCase());
  }

  // The only use case here that also takes the word data source; both data sources are built on
  // the same cached DbHelper.
  private BuildGameRoundUseCase getBuildGameRoundUseCase() {
    return new BuildGameRoundUseCase(provideGameRoundDataSourceProvider.get(), provideWordDataSourceProvider.get());
  }

  private GetGameRoundInfosUseCase getGetGameRoundInfosUseCase() {
    return new GetGameRoundInfosUseCase(provideGameRoundDataSourceProvider.get());
  }

  private ClearGameRoundsUseCase getClearGameRoundsUseCase() {
    return new ClearGameRoundsUseCase(provideGameRoundDataSourceProvider.get());
  }

  // Used by both the main menu and game over presenters, each of which receives its own instance.
  private DeleteGameRoundUseCase getDeleteGameRoundUseCase() {
    return new DeleteGameRoundUseCase(provideGameRoundDataSourceProvider.get());
  }

  private Preferences getPreferences() {
    return new Preferences(provideContextProvider.get(), provideSharedPreferencesProvider.get());
  }

  // Construction goes through the factory, and mPref is injected only after the constructor
  // returns, so on this path the Preferences field is not yet set during construction.
  private MainMenuPresenter getMainMenuPresenter() {
    return injectMainMenuPresenter(MainMenuPresenter_Factory.newMainMenuPresenter(provideUseCaseExecutorProvider.get(), getBuildGameRoundUseCase(), getGetGameRoundInfosUseCase(), getClearGameRoundsUseCase(), getDeleteGameRoundUseCase()));
  }

  private GetGameRoundStatUseCase getGetGameRoundStatUseCase() {
    return new GetGameRoundStatUseCase(provideGameRoundDataSourceProvider.get());
  }

  private GameOverPresenter getGameOverPresenter() {
    return new GameOverPresenter(provideUseCaseExecutorProvider.get(), getGetGameRoundStatUseCase(), getDeleteGameRoundUseCase());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: the context provider is created before DbHelper and SharedPreferences, and
    // DbHelper before both data sources, because each factory receives the earlier provider field;
    // reordering would pass a null provider.
    this.provideUseCaseExecutorProvider = DoubleCheck.provider(AppModule_ProvideUseCaseExecutorFactory.create(builder.appModule));
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideDbHelperProvider = DoubleCheck.provider(DataSourceModule_ProvideDbHelperFactory.create(builder.dataSourceModule, provideContextProvider));
    this.provideGameRoundDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideGameRoundDataSourceFactory.create(builder.dataSourceModule, provideDbHelperProvider));
    this.provideWordDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideWordDataSourceFactory.create(builder.dataSourceModule, provideDbHelperProvider));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule, provideContextProvider));
  }

  @Override
  public void inject(GamePlayActivity gamePlayActivity) {
    injectGamePlayActivity(gamePlayActivity);
  }

  @Override
  public void inject(MainMenuActivity mainMenuActivity) {
    injectMainMenuActivity(mainMenuActivity);
  }

  // Performs no injection; the call simply returns.
  @Override
  public void inject(FullscreenActivity fullscreenActivity) {
  }

  @Override
  public void inject(FinishActivity finishActivity) {
    injectFinishActivity(finishActivity);
  }

  // Field injection after the activity already exists, so mPresenter is available only once inject
  // has been called.
  private GamePlayActivity injectGamePlayActivity(GamePlayActivity instance) {
    GamePlayActivity_MembersInjector.injectMPresenter(instance, getGamePlayPresenter());
    return instance;
  }

  private MainMenuPresenter injectMainMenuPresenter(MainMenuPresenter instance) {
    MainMenuPresenter_MembersInjector.injectMPref(instance, getPreferences());
    return instance;
  }

  private MainMenuActivity injectMainMenuActivity(MainMenuActivity instance) {
    MainMenuActivity_MembersInjector.injectMPresenter(instance, getMainMenuPresenter());
    return instance;
  }

  private FinishActivity injectFinishActivity(FinishActivity instance) {
    FinishActivity_MembersInjector.injectMPresenter(instance, getGameOverPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private DataSourceModule dataSourceModule;

    private Builder() {
    }

    /**
     * Throws an IllegalStateException without appModule, which every AppModule provider in
     * initialize needs; a missing DataSourceModule is replaced by a default instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dataSourceModule == null) {
        this.dataSourceModule = new DataSourceModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects null here at set time, throwing a NullPointerException, rather than
     * leaving build to report it.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataSourceModule(DataSourceModule dataSourceModule) {
      this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
      return this;
    }
  }
}

/*
 * Declares the dependency graph built from AppModule and DataSourceModule, with Singleton scope,
 * so bindings under that scope are shared for the component's lifetime. Each inject method fills
 * the injectable fields of one of four activities, given the activity instance.
 */
package com.galvirio.wordsearchsim.di.component;

import com.galvirio.wordsearchsim.di.modules.AppModule;
import com.galvirio.wordsearchsim.di.modules.DataSourceModule;
import com.galvirio.wordsearchsim.presentation.ui.activity.FinishActivity;
import com.galvirio.wordsearchsim.presentation.ui.activity.FullscreenActivity;
import com.galvirio.wordsearchsim.presentation.ui.activity.GamePlayActivity;
import com.galvirio.wordsearchsim.presentation.ui.activity.MainMenuActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, DataSourceModule.class})
public interface AppComponent {
    void inject(GamePlayActivity gamePlayActivity);
    void inject(MainMenuActivity mainMenuActivity);
    void inject(FullscreenActivity fullscreenActivity);
    void inject(FinishActivity finishActivity);
}

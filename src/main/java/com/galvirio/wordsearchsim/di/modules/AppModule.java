/*
 * Dagger module that supplies application-wide singletons: the Application as Context, that
 * Context's default SharedPreferences, and one UseCaseExecutor. The module has to be built with
 * the Application before the graph can supply any of them.
 */
package com.galvirio.wordsearchsim.di.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.galvirio.wordsearchsim.domain.usecases.UseCaseExecutor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private Application mApp;

    public AppModule(Application application) {
        mApp = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mApp;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        // Receives the Context bound above, so these preferences belong to the Application.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    UseCaseExecutor provideUseCaseExecutor() {
        return new UseCaseExecutor();
    }
}

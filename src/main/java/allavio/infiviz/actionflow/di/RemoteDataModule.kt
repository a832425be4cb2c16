/*
 * Dagger module supplying one shared remote data source, built around the application instance.
 */
package allavio.infiviz.actionflow.di

import dagger.Module
import dagger.Provides

import allavio.infiviz.App
import allavio.infiviz.actionflow.data.datasource.ActionsRemoteDataSource
import allavio.infiviz.actionflow.data.datasourceimpl.ActionsRemoteDataSourceImpl

import javax.inject.Singleton

@Module
class RemoteDataModule{

    @Provides
    @Singleton
    fun providesRemoteDataSource(): ActionsRemoteDataSource {
        // App.appInstance is read when this provider first runs, not when the module is created.
        return ActionsRemoteDataSourceImpl(App.appInstance)
    }
}

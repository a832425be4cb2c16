/*
 * Dagger module that binds RemoteDataSource to RemoteDataSourceImpl, built from the Application;
 * singleton scope shares one instance across the component.
 */
package allavio.infiviz.di

import android.app.Application
import dagger.Module
import dagger.Provides
import allavio.infiviz.data.datasource.RemoteDataSource
import allavio.infiviz.data.datasourceimpl.RemoteDataSourceImpl
import javax.inject.Singleton

@Module
class RemoteDataModule {
    @Singleton
    @Provides
    fun providesRemoteDataSource(application: Application): RemoteDataSource {
        return RemoteDataSourceImpl(application)
    }
}

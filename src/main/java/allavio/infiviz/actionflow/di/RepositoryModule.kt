/*
 * Dagger module that builds the two repositories from the data sources provided by LocalDataModule
 * and RemoteDataModule. Dagger fills each provider's parameters from those singletons, so those
 * modules must be available to the same component graph.
 */
package allavio.infiviz.actionflow.di

import dagger.Module
import dagger.Provides

import allavio.infiviz.actionflow.data.ActionsRepositoryImpl
import allavio.infiviz.actionflow.data.ShelvingRepositoryImpl
import allavio.infiviz.actionflow.data.datasource.ActionsLocalDataSource
import allavio.infiviz.actionflow.data.datasource.ActionsRemoteDataSource
import allavio.infiviz.actionflow.data.datasource.ShelvingLocalDataSource
import allavio.infiviz.actionflow.domain.ActionsRepository
import allavio.infiviz.actionflow.domain.ShelvingRepository

import javax.inject.Singleton

@Module
class RepositoryModule{

    @Provides
    @Singleton
    fun providesActionRepository(
        actionsLocalDataSource: ActionsLocalDataSource,
        actionsRemoteDataSource: ActionsRemoteDataSource
    ): ActionsRepository {
        return ActionsRepositoryImpl(
            actionsLocalDataSource,
            actionsRemoteDataSource)
    }

    @Provides
    @Singleton
    fun providesShelvingRepository(
        shelvingLocalDataSource: ShelvingLocalDataSource,
        actionsRemoteDataSource: ActionsRemoteDataSource
    ): ShelvingRepository {
        // Gets the same ActionsRemoteDataSource instance as the actions repository, since that
        // provider is @Singleton within the component.
        return ShelvingRepositoryImpl(
            shelvingLocalDataSource,
            actionsRemoteDataSource
        )
    }
}

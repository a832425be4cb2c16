/*
 * Dagger module that supplies the local data sources of the action flow; each provider is
 * @Singleton, so the component holding this module builds one no-argument implementation of each
 * and shares it.
 */
package allavio.infiviz.actionflow.di

import dagger.Module
import dagger.Provides

import allavio.infiviz.actionflow.data.datasource.ActionsLocalDataSource
import allavio.infiviz.actionflow.data.datasource.ShelvingLocalDataSource
import allavio.infiviz.actionflow.data.datasourceimpl.ActionsLocalDataSourceImpl
import allavio.infiviz.actionflow.data.datasourceimpl.ShelvingLocalDataSourceImpl

import javax.inject.Singleton

@Module
class LocalDataModule{

    @Provides
    @Singleton
    fun provideActionLocalDatasource(): ActionsLocalDataSource {
        return ActionsLocalDataSourceImpl()
    }

    @Provides
    @Singleton
    fun provideShelvingLocalDatasource() : ShelvingLocalDataSource {
        return ShelvingLocalDataSourceImpl()
    }
}

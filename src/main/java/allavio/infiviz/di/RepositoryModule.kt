/*
 * Dagger module that builds the two repositories from data sources supplied by other modules, each
 * as a component-wide singleton.
 */
package allavio.infiviz.di

import android.app.Application
import dagger.Module
import dagger.Provides
import allavio.infiviz.data.StoreRepositoryImpl
import allavio.infiviz.data.datasource.LocalDataSource
import allavio.infiviz.data.datasource.RemoteDataSource
import allavio.infiviz.domain.repository.StoreRepository
import allavio.infiviz.languageselection.repository.LanguageRepository
import allavio.infiviz.languageselection.repository.LanguageRepositoryImpl
import javax.inject.Singleton

@Module
class RepositoryModule {
	@Singleton
	@Provides
	fun provideStoreRepository(
		app: Application, remoteDataSource: RemoteDataSource, localDataSource: LocalDataSource
	): StoreRepository {
		// StoreRepositoryImpl takes the local source before the remote one, the reverse of this
		// method's parameter order.
		return StoreRepositoryImpl(app, localDataSource, remoteDataSource)
	}

	@Singleton
	@Provides
	fun provideLanguageRepository(remoteDataSource: RemoteDataSource, localDataSource: LocalDataSource): LanguageRepository {
		return LanguageRepositoryImpl(remoteDataSource, localDataSource)
	}
}

/*
 * Backs a store list screen. It runs the same geofence check as NewCreateSessionActivityViewModel,
 * but writes the status onto the DbStoreModel itself and publishes that model. Paging, count and
 * retry calls are forwarded to a StoreRepository that the caller supplies. Observers of
 * observeGeoFencingStatus get the changed store, or null after clearGeoFencingStatus, so they must
 * handle null.
 */
package allavio.infiviz.starttour.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData

import com.allavio.geofencing.geofencing.GeoFencingInstance
import com.allavio.geofencing.geofencing.data.model.Geolocation
import com.allavio.geofencing.geofencing.exceptions.GeoFencingException

import allavio.infiviz.App
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.analytics.mixpanel.MixPanelUtils
import allavio.infiviz.domain.repository.StoreRepository
import allavio.infiviz.models.DbStoreModel

import kotlinx.coroutines.flow.Flow

class VisitStoreListActivityViewModel : ViewModel() {

    private val geoFencingStatus = MutableLiveData<DbStoreModel?>()
    private val geoFencingInstance = GeoFencingInstance.getInstance(App.appInstance)

    @Throws(GeoFencingException.DeveloperModeEnabledException::class)
    fun checkGeoFencingStatus(dbStoreModel: DbStoreModel) {

        MixPanelUtils.logAnalyticsStartTimerForGeoFencing()
        val geoFencingStatus = geoFencingInstance.getGeoFencingModelApi().checkForGeoFencingVerification(
            Geolocation(dbStoreModel.visit_lat, dbStoreModel.visit_long),
            Geolocation(dbStoreModel.latitude, dbStoreModel.longitude),
            dbStoreModel.store_id,
            AllavioPreferences.getGeoLocationRadius(),
            AllavioPreferences.isGeoLocationEnabled()
        )

        // The store object passed in is changed in place, so every other holder of the same
        // instance sees the new geo_status.
        dbStoreModel.geo_status = geoFencingStatus
        // With postValue the latest value wins: if several checks post before the main thread
        // runs, only the last store is delivered.
        this.geoFencingStatus.postValue(dbStoreModel)
    }

    fun observeGeoFencingStatus(): LiveData<DbStoreModel?> {
        return geoFencingStatus
    }

    fun clearGeoFencingStatus() {
        // Posting null lets an observer reset after handling a result. Because posts are merged, a
        // clear posted right after a check can replace that check's result before it is delivered.
        geoFencingStatus.postValue(null)
    }

    /**
     * The search query is passed as a function rather than a string, so the repository can read
     * the query at the moment it needs it.
     */
    fun getDbStoreList(
        storeRepository: StoreRepository,
        getSearchQuery: () -> String
    ): Flow<PagingData<DbStoreModel>> {
        return storeRepository.getStoreList(getSearchQuery)
    }

    fun getTotalStoreListItems(storeRepository: StoreRepository): Int {
        return storeRepository.getStoreListTotalItems()
    }

    fun retryDownloadingStoreList(storeRepository: StoreRepository) {
        storeRepository.getAndSaveStoreListToLocalDb(false)
    }
}

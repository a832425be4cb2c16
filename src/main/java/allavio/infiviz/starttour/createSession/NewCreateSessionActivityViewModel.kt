/*
 * Runs a geofence check that compares a store's visit coordinates with the store's own
 * coordinates, using the radius and enabled flag from preferences. It publishes the result paired
 * with the ActionItem that asked for it. Callers invoke checkGeoFencingStatus and read results
 * through observeGeoFencingStatus. storeLevelActionLiveData separately reports whether store-level
 * actions are both switched on and present for a store. Both publish with postValue, so they may
 * be called off the main thread and are delivered on it.
 */
package allavio.infiviz.starttour.createSession

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.allavio.geofencing.geofencing.GeoFencingInstance
import com.allavio.geofencing.geofencing.data.model.Geolocation
import com.allavio.geofencing.geofencing.enums.GeoFencing
import com.allavio.geofencing.geofencing.exceptions.GeoFencingException

import allavio.infiviz.App
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.domain.ActionsRepository
import allavio.infiviz.analytics.mixpanel.MixPanelUtils
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.starttour.createSession.models.ActionItem

class NewCreateSessionActivityViewModel : ViewModel() {

    /**
     * Kept private so observers only get the read-only LiveData from observeGeoFencingStatus.
     */
    private val geoFencingStatus = MutableLiveData<GeoFencingStatusModel>()
    private val geoFencingInstance = GeoFencingInstance.getInstance(App.appInstance)
    val storeLevelActionLiveData = MutableLiveData<Boolean>()

    @Throws(GeoFencingException.DeveloperModeEnabledException::class)
    fun checkGeoFencingStatus(dbStoreModel: DbStoreModel, actionItem: ActionItem) {

        MixPanelUtils.logAnalyticsStartTimerForGeoFencing()
        val geoFencingStatus = geoFencingInstance.getGeoFencingModelApi().checkForGeoFencingVerification(
            Geolocation(dbStoreModel.visit_lat, dbStoreModel.visit_long),
            Geolocation(dbStoreModel.latitude, dbStoreModel.longitude),
            dbStoreModel.store_id,
            AllavioPreferences.getGeoLocationRadius(),
            AllavioPreferences.isGeoLocationEnabled()
        )

        // Only WITHIN_DEFINED_RANGE marks the item verified; every other status sets the flag to
        // false, so an item verified earlier is reset.
        actionItem.isGeoStatusVerified = geoFencingStatus == GeoFencing.Status.WITHIN_DEFINED_RANGE
        val geoFenceStatusModel = GeoFencingStatusModel(
            geoFencingStatus,
            actionItem
        )
        // The local val shadows the field of the same name, so this. is needed to reach the
        // LiveData.
        this.geoFencingStatus.postValue(geoFenceStatusModel)
    }

    fun observeGeoFencingStatus(): LiveData<GeoFencingStatusModel> {
        return geoFencingStatus
    }

    /**
     * Pairs the status with the item so an observer knows which action the result belongs to.
     */
    data class GeoFencingStatusModel(val status: GeoFencing.Status, val item: ActionItem)

    /**
     * Both conditions must hold; && short-circuits, so the repository lookup is skipped when the
     * preference is off.
     */
    fun checkStoreLevelActionEnable(actionsRepository: ActionsRepository, storeId: String) {
        storeLevelActionLiveData.postValue(
            AllavioPreferences.getIsStoreLevelActionsEnabled(App.appInstance) &&
                    actionsRepository.isStoreHasAnyActionsGenerated(storeId)
        )
    }
}

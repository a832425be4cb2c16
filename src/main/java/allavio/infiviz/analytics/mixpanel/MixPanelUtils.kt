/*
 * Sends Mixpanel analytics events for store visits, category tasks, photo capture, uploads,
 * realtime results and timed screens. initMixPanel has to run first. Only when the user is logged
 * in does it build a Mixpanel instance, identify the user and hand the instance to App. Every
 * other method reads that instance back through App.getMixPanelInstance(). Each log method builds
 * a fresh JSONObject of properties, mostly as strings, and calls track with a fixed event name,
 * while the timer pairs call timeEvent and later track under the same name so Mixpanel can add the
 * elapsed time. Apart from initMixPanel, any Exception thrown inside a method is printed and not
 * rethrown to the caller.
 */
package allavio.infiviz.analytics.mixpanel

import com.mixpanel.android.mpmetrics.MixpanelAPI

import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.camera.fragment.CameraFragment
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.image.ImagePreviewActivity
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.services.UploadSessionService
import allavio.infiviz.starttour.createSession.NewCreateSessionActivity
import allavio.infiviz.starttour.createSession.fragments.ActionFragment
import allavio.infiviz.starttour.store.VisitStoreListAcitivty

import org.json.JSONObject

/**
 * Holds no state of its own; every member lives in the companion object, so callers use
 * MixPanelUtils.initMixPanel() and the log methods without creating an instance.
 */
class MixPanelUtils {

    companion object {

        /**
         * When the user is not logged in this does nothing, and App's Mixpanel instance is left as
         * it was. Calling it again after login builds the profile and sets the instance. It has no
         * try/catch, so an exception from reading the token or getting the instance reaches the
         * caller.
         */
        public fun initMixPanel() {
            if (AllavioPreferences.isUserLoggedIn(App.appInstance)) {

                // The project token is read from the string resource mixpanel_token, and the
                // library returns its instance for that context and token.
                val instance: MixpanelAPI = MixpanelAPI.getInstance(App.appInstance, App.appInstance.getString(R.string.mixpanel_token))


                // The user is identified before the instance is published through App, so events
                // tracked later through App.getMixPanelInstance() use the stored user name as the
                // distinct id.
                createUserProfile(instance)

                App.setMixpanelInstance(instance)
            }
        }

        /**
         * Uses the stored user name both as the distinct id and as the profile name, and stores
         * the saved client under CLIENT. Any exception is printed and swallowed, so initMixPanel
         * still goes on to set the instance.
         */
        private fun createUserProfile(mixpanelAPI: MixpanelAPI) {
            try {

                // unique id
                mixpanelAPI.identify(AllavioPreferences.getUserNamePref(App.appInstance))

                // client and user name
                mixpanelAPI.people.set("CLIENT", AllavioPreferences.getClientPref(App.appInstance))
                mixpanelAPI.people.set("name", AllavioPreferences.getUserNamePref(App.appInstance))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Records that a push message for realtime results arrived; both ids are sent as given
         * under STORE_ID and GLOBAL_SESSION_ID.
         */
        public fun logAnalyticsEventForFCMReceivedForRealtime(storeId: String, sessionId: String) {
            try {

                val json = JSONObject()
                json.put("STORE_ID", "$storeId")
                json.put("GLOBAL_SESSION_ID", "$sessionId")

                App.getMixPanelInstance().track("MERCHANDISING_FCM_RECEIVED_FOR_REALTIME", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Shares its four properties with the three methods below, which differ only in event
         * name. NOTIFICATION_FALLBACK is put as a JSON boolean rather than a string, and
         * API_RESPONSE carries the response text unchanged.
         */
        public fun logAnalyticsEventForRealtimeResultsReceived(storeId: String, sessionId: String, fromNotificationFallBack: Boolean, apiResponse: String) {
            try {

                val json = JSONObject()
                json.put("STORE_ID", "$storeId")
                json.put("GLOBAL_SESSION_ID", "$sessionId")
                json.put("NOTIFICATION_FALLBACK", fromNotificationFallBack)
                json.put("API_RESPONSE", apiResponse)

                App.getMixPanelInstance().track("MERCHANDISING_REALTIME_RESULTS_RECEIVED_FOR_REALTIME", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends the same payload as the realtime-results event, tracked under
         * MERCHANDISING_ALL_ACTIONS_RECEIVED.
         */
        public fun logAnalyticsEventForActionsReceived(storeId: String, sessionId: String, fromNotificationFallBack: Boolean, apiResponse: String) {
            try {

                val json = JSONObject()
                json.put("STORE_ID", "$storeId")
                json.put("GLOBAL_SESSION_ID", "$sessionId")
                json.put("NOTIFICATION_FALLBACK", fromNotificationFallBack)
                json.put("API_RESPONSE", apiResponse)

                App.getMixPanelInstance().track("MERCHANDISING_ALL_ACTIONS_RECEIVED", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Failure counterpart of the actions event, with an identical property set.
         */
        public fun logAnalyticsEventForActionsReceivedFailed(storeId: String, sessionId: String, fromNotificationFallBack: Boolean, apiResponse: String) {
            try {

                val json = JSONObject()
                json.put("STORE_ID", "$storeId")
                json.put("GLOBAL_SESSION_ID", "$sessionId")
                json.put("NOTIFICATION_FALLBACK", fromNotificationFallBack)
                json.put("API_RESPONSE", apiResponse)

                App.getMixPanelInstance().track("MERCHANDISING_ACTIONS_RECEIVED_FAILED", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Failure counterpart of the realtime-results event, with an identical property set.
         */
        public fun logAnalyticsEventForRealtimeResultsReceivedFailed(storeId: String, sessionId: String, fromNotificationFallBack: Boolean, apiResponse: String) {
            try {

                val json = JSONObject()
                json.put("STORE_ID", "$storeId")
                json.put("GLOBAL_SESSION_ID", "$sessionId")
                json.put("NOTIFICATION_FALLBACK", fromNotificationFallBack)
                json.put("API_RESPONSE", apiResponse)

                App.getMixPanelInstance().track("MERCHANDISING_REALTIME_RESULTS_RECEIVED_FAILED", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Both ids are nullable and go through string templates, so a null id is sent as the text
         * "null" and the key is kept. For example, storeId = null gives STORE_ID = "null".
         */
        public fun logAnalyticsEventActionsViewed(storeId: String?, sessionId: String?) {
            try {

                val json = JSONObject()
                json.put("STORE_ID", "$storeId")
                json.put("GLOBAL_SESSION_ID", "$sessionId")

                App.getMixPanelInstance().track("MERCHANDISING_ACTION_VIEWED", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Takes the store id and coordinates from DbStoreModel and stamps the send time as epoch
         * milliseconds in string form. SCREEN_NAME is the fully qualified class name, here
         * "allavio.infiviz.starttour.store.VisitStoreListAcitivty".
         */
        public fun logAnalyticsEventForStoreVisitStarted(dbStoreModel: DbStoreModel) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", VisitStoreListAcitivty::class.java.name)
                json.put("STORE_ID", "${dbStoreModel.store_id}")
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${dbStoreModel.latitude}")
                json.put("LONGITUDE", "${dbStoreModel.longitude}")

                App.getMixPanelInstance().track("STORE_VISIT_STARTED", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Combines the store context with the task details. localSessionId is an Int turned into
         * its decimal text, so 42 is sent as "42".
         */
        public fun logAnalyticsEventForCategoryTaskStarted(localSessionId: Int, taskName: String, category: String, taskId: String, photoType: String, mDbStoreModel: DbStoreModel) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", ActionFragment::class.java.name)
                json.put("STORE_ID", "${mDbStoreModel.store_id}")
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${mDbStoreModel.latitude}")
                json.put("LONGITUDE", "${mDbStoreModel.longitude}")
                json.put("LOCAL_SESSION_ID", "${localSessionId}")
                json.put("TASK_NAME", "${taskName}")
                json.put("CATEGORY", "${category}")
                json.put("TASK_ID", "${taskId}")
                json.put("PHOTO_TYPE", "${photoType}")

                App.getMixPanelInstance().track("CATEGORY_TASK_STARTED", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Uses the same screen name as the task-start event, ActionFragment's class name, and the
         * same store fields, plus LOCAL_SESSION_ID.
         */
        public fun logAnalyticsEventForLocalSessionIdCreated(localSessionId: Int, mDbStoreModel: DbStoreModel) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", ActionFragment::class.java.name)
                json.put("STORE_ID", "${mDbStoreModel.store_id}")
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${mDbStoreModel.latitude}")
                json.put("LONGITUDE", "${mDbStoreModel.longitude}")
                json.put("LOCAL_SESSION_ID", "${localSessionId}")

                App.getMixPanelInstance().track("LOCAL_SESSION_ID_CREATED", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Pairs with logAnalyticsEventForStoreVisitStarted by store id, but reports
         * NewCreateSessionActivity's class name as the screen instead of the one used at start.
         */
        public fun logAnalyticsEventForStoreVisitEnded(mDbStoreModel: DbStoreModel) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", NewCreateSessionActivity::class.java.name)
                json.put("STORE_ID", "${mDbStoreModel.store_id}")
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${mDbStoreModel.latitude}")
                json.put("LONGITUDE", "${mDbStoreModel.longitude}")


                App.getMixPanelInstance().track("STORE_VISIT_ENDED", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Coordinates come from the arguments rather than the Session, while LOCAL_SESSION_ID is
         * the session's groupId. The ended event below sends the identical property set.
         */
        public fun logAnalyticsEventForPhotoCapturedStarted(mCurrentSession: Session, latitude: Double, longitude: Double) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", CameraFragment::class.java.name)
                json.put("STORE_ID", "${mCurrentSession.storeId}")
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${latitude}")
                json.put("LONGITUDE", "${longitude}")
                json.put("LOCAL_SESSION_ID", "${mCurrentSession.groupId}")
                json.put("TASK_NAME", "${mCurrentSession.taskName}")
                json.put("CATEGORY", "${mCurrentSession.category}")
                json.put("TASK_ID", "${mCurrentSession.taskId}")
                json.put("PHOTO_TYPE", "${mCurrentSession.photoType}")

                App.getMixPanelInstance().track("CATEGORY_PHOTO_CAPTURE_STARTED", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends the same properties as the capture-start event; only the event name differs.
         */
        public fun logAnalyticsEventForCategoryPhotoCapturedEnded(mCurrentSession: Session, latitude: Double, longitude: Double) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", CameraFragment::class.java.name)
                json.put("STORE_ID", "${mCurrentSession.storeId}")
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${latitude}")
                json.put("LONGITUDE", "${longitude}")
                json.put("LOCAL_SESSION_ID", "${mCurrentSession.groupId}")
                json.put("TASK_NAME", "${mCurrentSession.taskName}")
                json.put("CATEGORY", "${mCurrentSession.category}")
                json.put("TASK_ID", "${mCurrentSession.taskId}")
                json.put("PHOTO_TYPE", "${mCurrentSession.photoType}")

                App.getMixPanelInstance().track("CATEGORY_PHOTO_CAPTURE_ENDED", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Extends the capture properties with per-image details: sequence number, original size in
         * KB, resolution text and file name, all sent as strings.
         */
        public fun logAnalyticsEventForPhotoCaptured(imageSequenceNumber: Int, originalSizeKb: Long, resolution: String, imageName: String, mCurrentSession: Session, latitude: Double, longitude: Double) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", CameraFragment::class.java.name)
                json.put("STORE_ID", "${mCurrentSession.storeId}")
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${latitude}")
                json.put("LONGITUDE", "${longitude}")
                json.put("LOCAL_SESSION_ID", "${mCurrentSession.groupId}")
                json.put("TASK_NAME", "${mCurrentSession.taskName}")
                json.put("CATEGORY", "${mCurrentSession.category}")
                json.put("TASK_ID", "${mCurrentSession.taskId}")
                json.put("PHOTO_TYPE", "${mCurrentSession.photoType}")
                json.put("IMAGE_SEQUENCE_NUMBER", "${imageSequenceNumber}")
                // originalSizeKb is a Long, so 2048L is sent as "2048". No unit conversion happens
                // here, so the caller must pass the size already in KB.
                json.put("ORIGINAL_SIZE_IN_KB", "${originalSizeKb}")
                json.put("IMAGE_RESOLUTION", "${resolution}")
                json.put("IMAGE_NAME", "${imageName}")

                App.getMixPanelInstance().track("PHOTO_CAPTURED", json);

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Unlike the capture events, latitude and longitude come from the Session's own fields,
         * and SCREEN_NAME is ImagePreviewActivity's class name.
         */
        public fun logAnalyticsEventForSessionCreationCompleted(mCurrentSession: Session) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", ImagePreviewActivity::class.java.name)
                json.put("STORE_ID", "${mCurrentSession.storeId}")
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${mCurrentSession.latitude}")
                json.put("LONGITUDE", "${mCurrentSession.longitude}")
                json.put("LOCAL_SESSION_ID", "${mCurrentSession.groupId}")
                json.put("TASK_NAME", "${mCurrentSession.taskName}")
                json.put("CATEGORY", "${mCurrentSession.category}")
                json.put("TASK_ID", "${mCurrentSession.taskId}")
                json.put("PHOTO_TYPE", "${mCurrentSession.photoType}")

                App.getMixPanelInstance().track("SESSION_CREATION_COMPLETED", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Links the local session id to the external one and sends no STORE_ID. sessionId is a
         * Long? and the coordinates are Double?, so nulls become the text "null". For example,
         * sessionId = 7 and externalSessionId = "abc" give LOCAL_SESSION_ID "7" and
         * GLOBAL_SESSION_ID "abc".
         */
        public fun logAnalyticsEventForGlobalSessionIdCreated(sessionId: Long?, externalSessionId: String, latitude: Double?, longitude: Double?) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", UploadSessionService::class.java.name)
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                // Because the coordinate goes in as text, a NaN value is sent as "NaN" instead of
                // making put throw, as JSONObject does for a raw non-finite Double.
                json.put("LATITUDE", "${latitude}")
                json.put("LONGITUDE", "${longitude}")
                json.put("LOCAL_SESSION_ID", "${sessionId}")
                json.put("GLOBAL_SESSION_ID", "${externalSessionId}")

                App.getMixPanelInstance().track("GLOBAL_SESSION_ID_RECEIVED", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * All three upload events share one property set. Here sessionId is already a String?, so
         * a null still arrives as "null". uploadApiVersion is non-null and is stored under
         * UPLOAD_API_VERSION.
         */
        public fun logAnalyticsEventForPhotoUploadStarted(sessionId: String?, externalSessionId: String?, imageName: String?, uploadApiVersion: String, latitude: Double?, longitude: Double?) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", UploadSessionService::class.java.name)
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${latitude}")
                json.put("LONGITUDE", "${longitude}")
                json.put("LOCAL_SESSION_ID", "${sessionId}")
                json.put("GLOBAL_SESSION_ID", "${externalSessionId}")
                json.put("IMAGE_NAME", "${imageName}")
                json.put("UPLOAD_API_VERSION", "${uploadApiVersion}")

                App.getMixPanelInstance().track("PHOTO_UPLOAD_STARTED", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends the same properties as the upload-start event, under PHOTO_UPLOAD_ENDED.
         */
        public fun logAnalyticsEventForPhotoUploadEnded(sessionId: String?, externalSessionId: String?, imageName: String?, uploadApiVersion: String, latitude: Double?, longitude: Double?) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", UploadSessionService::class.java.name)
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${latitude}")
                json.put("LONGITUDE", "${longitude}")
                json.put("LOCAL_SESSION_ID", "${sessionId}")
                json.put("GLOBAL_SESSION_ID", "${externalSessionId}")
                json.put("IMAGE_NAME", "${imageName}")
                json.put("UPLOAD_API_VERSION", "${uploadApiVersion}")

                App.getMixPanelInstance().track("PHOTO_UPLOAD_ENDED", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends the same properties as the upload-start event, under PHOTO_UPLOAD_FAILED.
         */
        public fun logAnalyticsEventForPhotoUploadFailed(sessionId: String?, externalSessionId: String?, imageName: String?, uploadApiVersion: String, latitude: Double?, longitude: Double?) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", UploadSessionService::class.java.name)
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")
                json.put("LATITUDE", "${latitude}")
                json.put("LONGITUDE", "${longitude}")
                json.put("LOCAL_SESSION_ID", "${sessionId}")
                json.put("GLOBAL_SESSION_ID", "${externalSessionId}")
                json.put("IMAGE_NAME", "${imageName}")
                json.put("UPLOAD_API_VERSION", "${uploadApiVersion}")

                App.getMixPanelInstance().track("PHOTO_UPLOAD_FAILED", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Starts Mixpanel's timer for GEOFENCING, and the matching track in
         * logAnalyticsStopTimerForGeoFencing adds the elapsed duration. The names must match
         * exactly, and a stop with no earlier start tracks the event without a duration.
         */
        public fun logAnalyticsStartTimerForGeoFencing() {
            try {

                App.getMixPanelInstance().timeEvent("GEOFENCING")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Ends the GEOFENCING timer. storeId and screenName are stored as the caller passes them,
         * unlike the fixed class names used by most other methods.
         */
        public fun logAnalyticsStopTimerForGeoFencing(storeId: String, screenName: String) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", screenName)
                json.put("STORE_ID", storeId)
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")

                App.getMixPanelInstance().track("GEOFENCING", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Starts the timer for fetching a geofencing location; it pairs with the stop method below
         * through the shared event name.
         */
        public fun logAnalyticsStartTimerForGeoFencingLatLongFetch() {
            try {

                App.getMixPanelInstance().timeEvent("GEOFENCING_LAT_LONG_FETCH_TIME")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        public fun logAnalyticsStopTimerForGeoFencingLatLongFetch(storeId: String, screenName: String) {
            try {

                val json = JSONObject()
                json.put("SCREEN_NAME", screenName)

                // An empty storeId leaves STORE_ID out of the event instead of sending blank text.
                // So storeId = "" yields only SCREEN_NAME and TIMESTAMP.
                if (storeId.length > 0) {

                    json.put("STORE_ID", storeId)
                }

                json.put("TIMESTAMP", "${System.currentTimeMillis()}")

                App.getMixPanelInstance().track("GEOFENCING_LAT_LONG_FETCH_TIME", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Adds SCREEN_NAME to the caller's own JSONObject, overwriting any SCREEN_NAME already
         * there, and tracks that object as is. The caller's object stays changed after this
         * returns.
         */
        public fun logAnalyticsEventForBritanniaCrash(analyticsJson: JSONObject) {
            try {

                analyticsJson.put("SCREEN_NAME", UploadSessionService::class.java.name)

                App.getMixPanelInstance().track("SURVEY_SESSION_GIVING_ISSUE_BRITANNIA", analyticsJson)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The event name contains spaces and must be spelled identically in
         * logAnalyticsStopTimerForCameraScreen for the duration to attach.
         */
        public fun logAnalyticsStartTimerForCameraScreen() {
            try {

                App.getMixPanelInstance().timeEvent("CAMERA SCREEN TIME SPENT")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * These values go in as raw nullable Strings, not templates, and JSONObject.put with a
         * null value removes the key. So a null storeId drops STORE_ID entirely, unlike the "null"
         * text sent by the template-based methods.
         */
        public fun logAnalyticsStopTimerForCameraScreen(storeId: String?, taskName: String?, userName: String?, clientId: String?, category: String?) {
            try {

                val json = JSONObject()
                json.put("STORE_ID", storeId)
                json.put("TASK_NAME", taskName)
                json.put("USER_NAME", userName)
                json.put("CLIENT", clientId)
                json.put("CATEGORY", category)
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")

                App.getMixPanelInstance().track("CAMERA SCREEN TIME SPENT", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Starts the timer for CATEGORY TIME SPENT; it pairs with logAnalyticsStopTimerForCategory
         * through the identical event name.
         */
        public fun logAnalyticsStartTimerForCategory() {
            try {

                App.getMixPanelInstance().timeEvent("CATEGORY TIME SPENT")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Sends the same properties as the camera-screen stop, put in a different order, which
         * does not change the resulting JSON object. Null arguments likewise leave their keys out.
         */
        public fun logAnalyticsStopTimerForCategory(storeId: String?, taskName: String?, userName: String?, clientId: String?, category: String?) {
            try {

                val json = JSONObject()
                json.put("TASK_NAME", taskName)
                json.put("STORE_ID", storeId)
                json.put("USER_NAME", userName)
                json.put("CLIENT", clientId)
                json.put("CATEGORY", category)
                json.put("TIMESTAMP", "${System.currentTimeMillis()}")

                App.getMixPanelInstance().track("CATEGORY TIME SPENT", json)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



    }
}

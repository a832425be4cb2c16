/*
 * Sends analytics events to Mixpanel for the store-level actions screens. Each public method
 * builds a property object from a shared base, adds a few keys for its event, and passes it to the
 * app-wide Mixpanel instance under a fixed event name. The base properties come from
 * commonModifiedActionsJsonObject. Events that also carry a KPI type and a category list go
 * through commonModifiedActionsJsonObjectWithKpiNameAndCategoryList, which adds to that base. Each
 * "start timer" method calls timeEvent with a name that a matching "stop timer" method later
 * tracks, so the start must come first for a duration to be recorded. Every method catches any
 * exception and only prints it, so analytics failures never reach the caller.
 */
package allavio.infiviz.analytics.mixpanel.actions

import allavio.infiviz.App
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no instance state. All members live in the companion object, so callers use them as
 * static-style functions on the class name.
 */
class StoreLevelActionAnalyticsUtils {
    /**
     * The companion has no fields. Each call builds a fresh JSONObject, and calls share nothing
     * except the object returned by App.getMixPanelInstance().
     */
    companion object {

        /**
         * Tracks a tap on store-level actions with only the base properties. The event carries
         * just the keys set by commonModifiedActionsJsonObject.
         */
        fun logAnalyticsEventForClickOnStoreLevelActions(screenName: String?, storeId: String?,
                                                         latitude: Double?, longitude: Double?,
                                                         userName: String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude,
                                                                 userName)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_CLICK_STORE_LEVEL_ACTIONS", jsonObject)
            } catch (e: Exception) {
                // A failure while building the properties or while tracking is only printed here.
                // The event is lost and the caller carries on without knowing, which is the same
                // in every method below.
                e.printStackTrace()
            }

        }

        /**
         * Same base properties plus CATEGORY_NAME, sent when a session is opened from the task or
         * session tab.
         */
        fun logAnalyticsEventForClickOnSessionFromTaskOrSessionTab(screenName: String?,
                                                                   storeId: String?,
                                                                   latitude: Double?,
                                                                   longitude: Double?,
                                                                   userName: String?,
                                                                   categoryName: String?) {

            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude,
                                                                 userName)
                // Joining with "" turns a null categoryName into the text "null", so the key is
                // always present. Methods that put categoryName directly behave differently: there
                // a null leaves the key out.
                jsonObject.put("CATEGORY_NAME", "" + categoryName)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_CLICK_SESSION_FROM_TASK_OR_SESSION_TAB", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Uses the KPI-plus-category-list builder. Submit accuracy, take actions, the FAB and
         * submit buttons, and both submit timer stops use the same builder, so all these events
         * share the KPI_TYPE_NAME and CATEGORY_LIST keys.
         */
        fun logAnalyticsEventForClickOnCheckAccuracy(screenName: String?, storeId: String?,
                                                     latitude: Double?,
                                                     longitude: Double?, userName: String?,
                                                     kpiTypeName: String?, categoryJsonList: JSONArray) {
            try {
                val jsonObject = commonModifiedActionsJsonObjectWithKpiNameAndCategoryList(screenName, storeId, latitude, longitude, userName, kpiTypeName, categoryJsonList)
                App.getMixPanelInstance().track("MODIFIED_ACTIONS_CLICK_CHECK_ACCURACY", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Adds KPI_TYPE_NAME itself on top of the base object instead of calling the KPI builder,
         * because this event has a single category name rather than a category list.
         */
        fun logAnalyticsEventForClickOnAccordion(screenName: String?, storeId: String?,
                                                 latitude: Double?, longitude: Double?,
                                                 userName: String?, kpiTypeName: String?,
                                                 categoryName: String?, workFlowVersion:String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude,
                                                                 userName)
                jsonObject.put("KPI_TYPE_NAME", "" + kpiTypeName)
                jsonObject.put("CATEGORY_NAME", "" + categoryName)
                // workFlowVersion is put without the "" prefix. When it is null, org.json removes
                // the key, so the event has no WORKFLOW_VERSION at all rather than the text
                // "null".
                jsonObject.put("WORKFLOW_VERSION", workFlowVersion)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_CLICK_ACCORDION_CATEGORIES", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Builds exactly the same properties as the check-accuracy click; only the event name
         * differs.
         */
        fun logAnalyticsEventForClickOnSubmitAccuracy(screenName: String?, storeId: String?,
                                                      latitude: Double?,
                                                      longitude: Double?, userName: String?,
                                                      kpiTypeName: String?,
                                                      categoryJsonList: JSONArray) {
            try {
                val jsonObject = commonModifiedActionsJsonObjectWithKpiNameAndCategoryList(screenName, storeId, latitude, longitude, userName, kpiTypeName, categoryJsonList)
                App.getMixPanelInstance().track("MODIFIED_ACTIONS_CLICK_SUBMIT_ACCURACY", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Adds the session id, the store-level flag and the category on top of the base
         * properties. sessionId and categoryName are joined with "", so null values arrive as
         * "null".
         */
        fun logAnalyticsEventForClickOnActionFromSessionDetail(
            screenName: String?, storeId: String?,
            sessionId: String?,
            latitude: Double?, longitude: Double?,
            userName: String?,
            categoryName: String?, isStoreLevelEnable: Boolean) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                jsonObject.put("GLOBAL_SESSION_ID", "" + sessionId)
                // The flag is turned into the string "true" or "false" here.
                // IS_ACCURACY_SUBMITTED, IS_ACTION_SUBMITTED and IS_ACTION_CHANGED are put as JSON
                // booleans instead, so reports on these keys see different value types.
                jsonObject.put("IS_STORE_LEVEL_ENABLED", "" + isStoreLevelEnable)
                jsonObject.put("CATEGORY_NAME", "" + categoryName)

                App.getMixPanelInstance().track("MODIFIED_ACTIONS_CLICK_ACTION_FROM_SESSION_DETAIL",
                                           jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Starts Mixpanel's timer for MODIFIED_ACTIONS_TIME_SPEND_ACCURACY. The duration is
         * attached only when logAnalyticsStopTimerForAccuracySubmit later tracks that exact name,
         * so the two strings must stay identical.
         */
        fun logAnalyticsStartTimerForAccuracySubmit() {
            try {
                App.getMixPanelInstance().timeEvent("MODIFIED_ACTIONS_TIME_SPEND_ACCURACY")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Ends the accuracy timer by tracking the same event name that the start method timed. If
         * no start came first, the event is still sent, just without a duration.
         */
        fun logAnalyticsStopTimerForAccuracySubmit(screenName: String?, storeId: String?,
                                                   latitude: Double?, longitude: Double?, userName: String?,
                                                   kpiTypeName: String?,
                                                   categoryJsonList: JSONArray, isAccuracySubmitted: Boolean) {
            try {
                val jsonObject = commonModifiedActionsJsonObjectWithKpiNameAndCategoryList(screenName, storeId, latitude, longitude, userName, kpiTypeName, categoryJsonList)
                // The Boolean is put directly and stays a JSON true/false value, unlike the
                // stringified flag in the session-detail event.
                jsonObject.put("IS_ACCURACY_SUBMITTED", isAccuracySubmitted)
                App.getMixPanelInstance().track("MODIFIED_ACTIONS_TIME_SPEND_ACCURACY", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same properties as the check and submit accuracy clicks, sent under the take-actions
         * event name.
         */
        fun logAnalyticsEventForClickOnTakeActions(screenName: String?, storeId: String?,
                                                   latitude: Double?,
                                                   longitude: Double?, userName: String?,
                                                   kpiTypeName: String?,
                                                   categoryJsonList: JSONArray) {
            try {
                val jsonObject = commonModifiedActionsJsonObjectWithKpiNameAndCategoryList(screenName,
                                                                                           storeId,
                                                                                           latitude,
                                                                                           longitude,
                                                                                           userName,
                                                                                           kpiTypeName,
                                                                                           categoryJsonList)
                App.getMixPanelInstance().track("MODIFIED_ACTIONS_CLICK_TAKE_ACTIONS", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Adds BUTTON_NAME to the KPI-plus-category-list properties so that taps on different FAB
         * entries can be told apart.
         */
        fun logAnalyticsEventForClickOnFabButtonV3(screenName: String?, storeId: String?,
                                                   latitude: Double?, longitude: Double?, userName: String?, kpiTypeName: String?,
                                                   categoryJsonList: JSONArray, buttonName: String?) {

            try {
                val jsonObject = commonModifiedActionsJsonObjectWithKpiNameAndCategoryList(screenName, storeId, latitude, longitude, userName, kpiTypeName, categoryJsonList)
                // buttonName is put directly, so a null name removes BUTTON_NAME instead of
                // recording "null".
                jsonObject.put("BUTTON_NAME", buttonName)
                App.getMixPanelInstance().track("MODIFIED_ACTIONS_CLICK_FAB_BUTTON_V3", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Adds WORKFLOW_VERSION to the KPI-plus-category-list properties. The same event name is
         * used whatever version is passed, so the version key is what separates the flows in
         * reports.
         */
        fun logAnalyticsEventForClickOnSubmitForV1V3(
            screenName: String?, storeId: String?, latitude: Double?, longitude: Double?,
            userName: String?, kpiTypeName: String?,
            categoryJsonList: JSONArray, workFlowVersion: String?) {

            try {
                val jsonObject = commonModifiedActionsJsonObjectWithKpiNameAndCategoryList(screenName, storeId, latitude, longitude, userName, kpiTypeName, categoryJsonList)
                jsonObject.put("WORKFLOW_VERSION", workFlowVersion)
                App.getMixPanelInstance().track("MODIFIED_ACTIONS_CLICK_SUBMIT_BUTTON_V3_V1", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Starts the timer that logAnalyticsStopTimerForActionSubmit ends. It must be called
         * first, and both must use MODIFIED_ACTIONS_TIME_SPEND_ACTION_SUBMITTED.
         */
        fun logAnalyticsStartTimerForActionSubmit() {
            try {
                App.getMixPanelInstance().timeEvent("MODIFIED_ACTIONS_TIME_SPEND_ACTION_SUBMITTED")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Ends the action-submit timer. It also records whether the action was actually submitted,
         * so sessions that were left without submitting are still timed.
         */
        fun logAnalyticsStopTimerForActionSubmit(
            screenName: String?, storeId: String?, latitude: Double?,
            longitude: Double?, userName: String?,
            kpiTypeName: String?,
            categoryJsonList: JSONArray,
            isActionSubmitted: Boolean, workFlowVersion:String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObjectWithKpiNameAndCategoryList(screenName, storeId, latitude, longitude, userName, kpiTypeName, categoryJsonList)
                // Stored as a JSON boolean. WORKFLOW_VERSION on the next line is left out when
                // workFlowVersion is null.
                jsonObject.put("IS_ACTION_SUBMITTED", isActionSubmitted)
                jsonObject.put("WORKFLOW_VERSION", workFlowVersion)
                App.getMixPanelInstance().track("MODIFIED_ACTIONS_TIME_SPEND_ACTION_SUBMITTED", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Tracks a tap on a bounding box using the base properties, the category and the workflow
         * version.
         */
        fun logAnalyticsEventForClickOnBoundingBoxShelving(screenName: String?, storeId: String?,
                                                   latitude: Double?, longitude: Double?,
                                                   userName: String?, categoryName:String?
        , workFlowVersion:String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                // categoryName is put directly, so a null leaves CATEGORY_NAME out. The overlay,
                // shelving and evidence methods below do the same, unlike the earlier methods that
                // prefix with "".
                jsonObject.put("CATEGORY_NAME",categoryName)
                jsonObject.put("WORKFLOW_VERSION", workFlowVersion)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_CLICK_BOUNDING_BOX", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sent with only the base properties when the user moves from the image screen to the
         * action screen.
         */
        fun logAnalyticsEventForScrollingToActionScreenFromImageScreen(
            screenName: String?, storeId: String?, latitude: Double?,
            longitude: Double?, userName: String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_SCROLL_ACTION_SCREEN_FROM_IMAGE_SCREEN",
                               jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Tracks the choice of an overlay option. Unlike the overlay close button, this event
         * carries no workflow version.
         */
        fun logAnalyticsEventForClickOnOverlayResponse(screenName: String?, storeId: String?,
                                                       latitude: Double?, longitude: Double?,
                                                       userName: String?, categoryName:String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                jsonObject.put("CATEGORY_NAME",categoryName)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_CLICK_OVERLAY_OPTION", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same keys as the bounding-box click but under its own event name, so closing the overlay
         * is counted separately from opening it.
         */
        fun logAnalyticsEventForClickOnOverlayCloseButton(screenName: String?, storeId: String?,
                                                       latitude: Double?, longitude: Double?,
                                                       userName: String?, categoryName:String?,
                                                          workFlowVersion: String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                jsonObject.put("CATEGORY_NAME",categoryName)
                jsonObject.put("WORKFLOW_VERSION",workFlowVersion)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_CLICK_BOUNDING_BOX_OVERLAY_CLOSE_BUTTON", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Carries category, workflow version and button name, all put directly, so any of them
         * that is null is left out.
         */
        fun logAnalyticsEventForClickOnShelvingFabButton(screenName: String?, storeId: String?,
                                                       latitude: Double?, longitude: Double?,
                                                       userName: String?, categoryName:String?,
                                                         workFlowVersion: String?, buttonName: String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                jsonObject.put("CATEGORY_NAME",categoryName)
                jsonObject.put("WORKFLOW_VERSION", workFlowVersion)
                jsonObject.put("BUTTON_NAME", buttonName)
                App.getMixPanelInstance().track("MODIFIED_ACTIONS_CLICK_SHELVING_FAB_BUTTON", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Starts MODIFIED_ACTIONS_TIME_OVERLAY_OPTION. The duration is attached when
         * logAnalyticsStopTimerActionResponseOnOverlayShelving tracks that same name.
         */
        fun logAnalyticsStartTimerForActionResponseOnOverlayShelving() {
            try {
                App.getMixPanelInstance().timeEvent("MODIFIED_ACTIONS_TIME_OVERLAY_OPTION")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Ends the overlay-option timer and records whether the user changed the action while the
         * overlay was open.
         */
        fun logAnalyticsStopTimerActionResponseOnOverlayShelving(screenName: String?, storeId: String?,
                                                         latitude: Double?, longitude: Double?,
                                                         userName: String?, categoryName:String?,
                                                                 isActionChanged: Boolean) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                jsonObject.put("CATEGORY_NAME",categoryName)
                // Put as a JSON boolean, so reports see true/false rather than a string.
                jsonObject.put("IS_ACTION_CHANGED",isActionChanged)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_TIME_OVERLAY_OPTION", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Starts the image-screen timer. The matching stop method must track the same name for the
         * time spent to be measured.
         */
        fun logAnalyticsStartTimerForImageScreenShelving() {
            try {
                App.getMixPanelInstance().timeEvent("MODIFIED_ACTIONS_TIME_SPEND_IMAGE_SCREEN_SHELVING")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Ends the image-screen timer, adding category and workflow version to the base
         * properties.
         */
        fun logAnalyticsStopTimerForImageScreenShelving(screenName: String?, storeId: String?,
                                                      latitude: Double?, longitude: Double?,
                                                      userName: String?, categoryName:String?,
                                                                workFlowVersion: String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                jsonObject.put("CATEGORY_NAME",categoryName)
                jsonObject.put("WORKFLOW_VERSION",workFlowVersion)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_TIME_SPEND_IMAGE_SCREEN_SHELVING", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Starts the action-screen timer, which logAnalyticsStopTimerForActionScreenShelving later
         * ends under the same name.
         */
        fun logAnalyticsStartTimerForActionScreenShelving() {
            try {
                App.getMixPanelInstance().timeEvent("MODIFIED_ACTIONS_TIME_SPEND_ACTION_SCREEN_SHELVING")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Ends the action-screen timer with the same extra keys as the image-screen stop, so the
         * two screens can be compared by category and workflow version.
         */
        fun logAnalyticsStopTimerForActionScreenShelving(screenName: String?, storeId: String?,
                                                        latitude: Double?, longitude: Double?,
                                                        userName: String?, categoryName:String?,
                                                         workFlowVersion: String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                jsonObject.put("CATEGORY_NAME",categoryName)
                jsonObject.put("WORKFLOW_VERSION", workFlowVersion)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_TIME_SPEND_ACTION_SCREEN_SHELVING", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Tracks a tap on the evidence images button. The category is put directly, so a null
         * leaves the key out.
         */
        fun logAnalyticsEventForClickOnEvidenceImageImages(screenName: String?, storeId: String?,
                                                         latitude: Double?, longitude: Double?,
                                                         userName: String?,
                                                           categoryName: String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                jsonObject.put("CATEGORY_NAME", categoryName)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_CLICK_EVIDENCE_IMAGES_BUTTON", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same properties as the evidence images tap, under the upload event name.
         */
        fun logAnalyticsEventForClickOnEvidenceImageUpload(screenName: String?, storeId: String?,
                                                           latitude: Double?, longitude: Double?,
                                                           userName: String?, categoryName: String?) {
            try {
                val jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                jsonObject.put("CATEGORY_NAME", categoryName)
                App.getMixPanelInstance()
                        .track("MODIFIED_ACTIONS_CLICK_EVIDENCE_UPLOAD_BUTTON", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Adds KPI_TYPE_NAME and CATEGORY_LIST to the base properties. categoryJsonList has a
         * non-null type, so callers must always pass an array, even an empty one.
         */
        private fun commonModifiedActionsJsonObjectWithKpiNameAndCategoryList(screenName: String?,
                                                                              storeId: String?,
                                                                              latitude: Double?,
                                                                              longitude: Double?,
                                                                              userName: String?,
                                                                              kpiTypeName: String?,
                                                                              categoryJsonList: JSONArray): JSONObject {
            // This starting value is replaced by the base object on the next step. It only matters
            // as the declared type for the reassignments.
            var jsonObject = JSONObject()
            try {
                jsonObject = commonModifiedActionsJsonObject(screenName, storeId, latitude, longitude, userName)
                // A null kpiTypeName becomes the text "null", so KPI_TYPE_NAME is always present
                // in the events that use this builder.
                jsonObject.put("KPI_TYPE_NAME", "" + kpiTypeName)
                // Stored as a JSONArray value, so it serialises as a nested array rather than a
                // string. An empty list yields CATEGORY_LIST as [].
                jsonObject.put("CATEGORY_LIST", categoryJsonList)
            } catch (e: Exception) {
                // The reset throws away the base properties too. Callers then track their event
                // with an empty object plus any keys they add afterwards, such as
                // IS_ACCURACY_SUBMITTED.
                e.printStackTrace()
                // fall back to an empty object rather than a partially filled one
                jsonObject = JSONObject()
            }

            return jsonObject
        }

        /**
         * Builds the six base properties shared by every event. For example, storeId null,
         * latitude 12.5 and longitude null give STORE_ID "null", LATITUDE "12.5" and LONGITUDE
         * "null".
         */
        private fun commonModifiedActionsJsonObject(screenName: String?,
                                                    storeId: String?,
                                                    latitude: Double?, longitude: Double?,
                                                    userName: String?): JSONObject {
            var jsonObject = JSONObject()
            try {
                jsonObject = JSONObject()
                // screenName is the only base value put without "" in front. A null screen name
                // therefore removes SCREEN_NAME, while the other five keys are always present.
                jsonObject.put("SCREEN_NAME", screenName)
                // Epoch milliseconds captured when the object is built, stored as a string rather
                // than a number.
                jsonObject.put("TIMESTAMP", "" + System.currentTimeMillis())
                jsonObject.put("STORE_ID", "" + storeId)
                // The coordinates are turned into strings. A NaN becomes the text "NaN" instead of
                // making put throw, as org.json does for non-finite doubles.
                jsonObject.put("LATITUDE", "" + latitude)
                jsonObject.put("LONGITUDE", "" + longitude)
                jsonObject.put("USER_NAME", "" + userName)

            } catch (e: Exception) {
                // After this reset the caller still sends its event, just without any base
                // properties.
                e.printStackTrace()
                // fall back to an empty object rather than a partially filled one
                jsonObject = JSONObject()
            }

            return jsonObject
        }
    }
}

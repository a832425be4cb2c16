/*
 * Builds upload request models from local data. getSessionCountReqModel turns one session cursor
 * row into a SessionCountReqModel, taking the image count, category and analytics from
 * DatabaseWrapper. It returns null for a session with no images. Both getImageReqModel overloads
 * build an ImageUploadReqModel, from either an image cursor row or an ImageDetails object. Each
 * reads the on-device recognition results stored for the image path and merges them into a
 * label-to-score map. The ImageDetails overload gets group, store, category and photo type from
 * the external session id through the database, and marks the image as evidence.
 */
package allavio.infiviz.network.pojo.req.uploadv2

import android.database.Cursor

import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.network.pojo.req.LabelScore
import allavio.infiviz.surveyquestionnaire.v2.TaskType
import allavio.infiviz.surveyquestionnaire.v2.utils.ConvertIntToEnum

/**
 * To create the SessionCount from the cursor
 */
fun getSessionCountReqModel(cursor: Cursor): SessionCountReqModel? {
    // The session_id column is used both as the model's sessionId and as the key for the image
    // count and analytics lookups. Every column named here must be in the cursor's projection,
    // since getColumnIndex returns -1 for a missing one.
    val sessionId = cursor.getLong(cursor.getColumnIndex("session_id"))
    val imageCount = DatabaseWrapper.fetchTotalImageCountForSession(sessionId)

    // A session with zero stored images yields null rather than a model, so callers must handle
    // null.
    if (imageCount == 0) return null

    val worker = SessionCountReqModel()
    worker.sessionId = sessionId
    worker.imageCount = imageCount
    worker.demoImageSetId =
        cursor.getInt(cursor.getColumnIndex("demo_photo_set_id"))
    worker.taskId =
        cursor.getString(cursor.getColumnIndex("task_id"))
    worker.storId =
        cursor.getString(cursor.getColumnIndex("store_id"))

    val taskTypeEnum = ConvertIntToEnum.getEnumTaskType(cursor.getInt(cursor
        .getColumnIndex("task_type")))
    // isSurvey is true only when the stored task_type maps to TaskType.SURVEY; any other type
    // gives false.
    worker.isSurvey = (taskTypeEnum == TaskType.SURVEY)

    // The category name looked up by task id takes priority. The row's own category column is used
    // only when that lookup returns null.
    worker.category = DatabaseWrapper.fetchCategoryName(
        cursor.getString(cursor.getColumnIndex("task_id"))
    )

    if (worker.category == null) {
        worker.category = cursor.getString(cursor
            .getColumnIndex("category"))
    }
    // A null external verification id is sent as an empty string, never as null.
    if (cursor.getString(cursor.getColumnIndex("external_verification_id")) == null
    ) {
        worker.externalVerificationId = ""
    } else
        worker.externalVerificationId = cursor.getString(cursor
            .getColumnIndex
                ("external_verification_id"))

    val visitLatitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
    val visitLongitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
    // geostatus is stored as an int; only 1 becomes geoStatusVerified = true, and 0 or any other
    // value becomes false.
    val geoStatusVerified = cursor.getInt(cursor.getColumnIndex("geostatus"))
    val photoType = cursor.getString(cursor.getColumnIndex("photo_type"))

    worker.visitLatitude = visitLatitude
    worker.visitLongitude = visitLongitude
    worker.photoType = photoType
    worker.geoStatusVerified = geoStatusVerified == 1

    // "is_retry" KEY
    worker.isRetry = cursor
        .getInt(cursor.getColumnIndex("retry_for_external_id")) == 1

    // date_val is stored as a Long and converted to a UTC time string by Utils.fetchUtcTime.
    worker.visitTimestamp =
        Utils.fetchUtcTime(cursor.getLong(
            cursor.getColumnIndex(
                "date_val"
            )
        ))

    // photoCountAnalytics stays null when no analytics exist for the session.
    val imageCountAnalytics = DatabaseWrapper.getImageCountAnalytics(sessionId)
    imageCountAnalytics?.let {
        worker.photoCountAnalytics = imageCountAnalytics.getHashMap()
    }

    return worker
}

/**
 * To create the ImageRequest from the cursor
 */
fun getImageReqModel(externalSessionId: String?, cursor: Cursor): ImageUploadReqModel {
    val imageReqModel = ImageUploadReqModel()

    // bay_number and stack_number are read as ints and replace the model's default of 0.
    imageReqModel.bayNumber = cursor.getInt(cursor.getColumnIndex("bay_number"))


    imageReqModel.stackNumber = cursor.getInt(cursor.getColumnIndex("stack_number"))

    // This builder reads the demo set from the demo_image_id column, not the demo_photo_set_id
    // column used for sessions.
    imageReqModel.demoImageSetId = (cursor.getInt(cursor.getColumnIndex("demo_image_id")))
    imageReqModel.groupId = cursor.getString(cursor.getColumnIndex("group_id"))

    imageReqModel.direction = (cursor.getString(cursor.getColumnIndex("direction")))
    // Coordinates are stored as doubles and sent as their string form, e.g. 12.5 becomes "12.5".
    imageReqModel.latitude =
        (cursor.getDouble(cursor.getColumnIndex("latitude")).toString())
    imageReqModel.longitude =
        (cursor.getDouble(cursor.getColumnIndex("longitude")).toString())

    imageReqModel.externalSessionId = externalSessionId
    imageReqModel.zoomLevel = (cursor.getString(cursor.getColumnIndex("zoom")))
    // The zoom column holds a numeric string. "2" gives isZoom = true, "0" gives false, and null
    // is replaced by "0" with isZoom = false.
    if (imageReqModel.zoomLevel != null) {
        imageReqModel.isZoom = imageReqModel.zoomLevel!!.toInt() > 0
    } else {
        imageReqModel.zoomLevel = "0"
        imageReqModel.isZoom = false
    }

    imageReqModel.isFlash = cursor.getString(cursor.getColumnIndex("flash"))
    imageReqModel.imagePath = (cursor.getString(cursor.getColumnIndex("image_path")))
    imageReqModel.timestamp = Utils.fetchUtcTime(cursor.getLong(cursor.getColumnIndex("timestamp")))

    // Recognition results are looked up by image path, so imagePath must be set before this call.
    val imageInfo = DatabaseWrapper.fetchImageInfo(imageReqModel.imagePath)

    val labelScoreHashMap = HashMap<String, LabelScore>()
    // Any exception while reading recognitions is printed and swallowed. The map then keeps
    // whatever entries were added before the failure.
    try {


        if (imageInfo != null) {
            // Recognitions with no label are skipped. Duplicate label names keep the last score
            // seen.
            if (imageInfo.recognitions != null && imageInfo.recognitions.size != 0) {
                for (result in imageInfo.recognitions) {
                    if (result.label != null) {
                        labelScoreHashMap[result.label!!.label] = LabelScore(result.scoreAsFloat)
                    }
                }
            }

            // Classified items are added after the recognitions, so a classified item with the
            // same label name overwrites the recognition's score.
            if (imageInfo.classifiedItems != null) {

                for (classifiedItem in imageInfo.classifiedItems) {
                    labelScoreHashMap[classifiedItem.label.label] = LabelScore(classifiedItem.label.score)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }



    // The map is attached when it has entries or when on-device AI is enabled. With AI enabled and
    // no results, an empty map is sent; otherwise the field stays null.
    if (labelScoreHashMap.isNotEmpty() || AllavioPreferences.getOnDeviceAiEnabled())
        imageReqModel.onDeviceAiFlags = labelScoreHashMap

    imageReqModel.storeId =
        (cursor.getString(cursor.getColumnIndex("store_id")))
    imageReqModel.category =
        (cursor.getString(cursor.getColumnIndex("category")))
    imageReqModel.photoType =
        (cursor.getString(cursor.getColumnIndex("photo_type")))
    // upload_retry_count is copied into retryCount, which is written to the JSON as retry_count.
    imageReqModel.retryCount =
        (cursor.getInt(cursor.getColumnIndex("upload_retry_count")))
    return imageReqModel
}

fun getImageReqModel(externalSessionId: String, imageDetails: ImageDetails): ImageUploadReqModel {


    val imageReqModel = ImageUploadReqModel()

    imageReqModel.bayNumber = imageDetails.bayNumber
    imageReqModel.stackNumber = imageDetails.stackNumber

    imageReqModel.demoImageSetId = (imageDetails.demoImageId)
    // groupId is the internal session id found from the external one. The store, category and
    // photo type lookups below depend on it, so this step must run first.
    imageReqModel.groupId = DatabaseWrapper.getInternalSessionIdFromExternalId(externalSessionId)

    imageReqModel.direction = (imageDetails.direction)
    imageReqModel.latitude = imageDetails.latitude.toString()
    imageReqModel.longitude = imageDetails.longitude.toString()

    imageReqModel.externalSessionId = externalSessionId
    // getZOOM() is numeric here, so the zoom level is always set; isZoom is true only above 0.
    imageReqModel.zoomLevel = imageDetails.getZOOM().toString()

    imageReqModel.isZoom = imageDetails.getZOOM() > 0

    // When getFLASH() is null, isFlash stays null. Otherwise true becomes "1" and false becomes
    // "0", matching the string form used by the cursor path.
    if (imageDetails.getFLASH() != null)
        if (imageDetails.getFLASH()!!) {
            imageReqModel.isFlash = "1"
        } else {
            imageReqModel.isFlash = "0"
        }


    imageReqModel.imagePath = (imageDetails.imageUri)
    imageReqModel.timestamp = Utils.fetchUtcTime(imageDetails.timestamp)

    // As in the cursor overload, the label-to-score map is built from the stored results for
    // imageUri, with classified items overriding recognitions on the same label.
    val imageInfo = DatabaseWrapper.fetchImageInfo(imageReqModel.imagePath)

    val labelScoreHashMap = HashMap<String, LabelScore>()
    try {


        if (imageInfo != null) {
            if (imageInfo.recognitions != null && imageInfo.recognitions.size != 0) {
                for (result in imageInfo.recognitions) {
                    if (result.label != null) {
                        labelScoreHashMap[result.label!!.label] = LabelScore(result.scoreAsFloat)
                    }
                }
            }

            if (imageInfo.classifiedItems != null) {

                for (classifiedItem in imageInfo.classifiedItems) {
                    labelScoreHashMap[classifiedItem.label.label] = LabelScore(classifiedItem.label.score)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }



    if (labelScoreHashMap.isNotEmpty() || AllavioPreferences.getOnDeviceAiEnabled())
        imageReqModel.onDeviceAiFlags = (labelScoreHashMap)

    // Store, category and photo type come from the database by groupId, not from imageDetails.
    imageReqModel.storeId =
        (DatabaseWrapper.getStoreIdFromGroupId(imageReqModel.groupId))
    imageReqModel.category =
        (DatabaseWrapper.fetchCategoryFromGroupId(imageReqModel.groupId))
    imageReqModel.photoType =
        (DatabaseWrapper.fetchPhotoTypeFromGroupId(imageReqModel.groupId))
    // Only this overload sets isEvidance; the cursor-based builder leaves it null.
    imageReqModel.isEvidance = true
    return imageReqModel
}

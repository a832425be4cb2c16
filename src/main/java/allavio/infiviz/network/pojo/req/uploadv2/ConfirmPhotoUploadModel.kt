/*
 * Plain request body that Gson serializes with a list of photo ids, an evidence flag, a session id
 * and a demo set id, under snake_case keys.
 */
package allavio.infiviz.network.pojo.req.uploadv2

import com.google.gson.annotations.SerializedName

class ConfirmPhotoUploadModel {



    @SerializedName("photo_ids")
    var photoIds: ArrayList<Int> = ArrayList()

    @SerializedName("is_evidence")
    var isEvidance:Boolean ?=null

    @SerializedName("session_id")
    var sessionId:String?=null

    @SerializedName("demo_set_id")
    var demoSetId:Int?=null


}

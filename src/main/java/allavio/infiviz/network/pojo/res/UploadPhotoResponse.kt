package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST api/v1/upload_photo/. id is the server's id of the stored photo and is kept as
 * the image's backend_id; it stays null when the key is missing.
 */
class UploadPhotoResponse {
    @SerializedName("id")
    var id: Int? = null
}

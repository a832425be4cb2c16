package allavio.infiviz.network.pojo.res.uploadv2

import com.google.gson.annotations.SerializedName

/**
 * Reply of POST api/v1/sync-photo/. id is the server's photo id, later confirmed through
 * confirm-photo-upload; 0 means the server did not keep the photo and it is retried.
 */
class ImageUploadResModel {
    @SerializedName("id")
    var id: Int? = null
}

/*
 * Gson maps this reply into the user's reference images, each an id with an image URL, and a list
 * of guideline entries with title and desc; either list stays null when its key is absent.
 */
package allavio.infiviz.network.pojo.res.selfieattendance

import com.google.gson.annotations.SerializedName

class GetUserSelfieResponse {
    @SerializedName("user_images")
    var userImages: ArrayList<UserImages>? = null

    @SerializedName("guidelines")
    var guidelines: ArrayList<Guidelines>? = null

    class UserImages {
        @SerializedName("image_id")
        var imageId: String? = null

        @SerializedName("image_url")
        var imageUrl: String? = null
    }

    class Guidelines {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("desc")
        var description: String? = null
    }
}

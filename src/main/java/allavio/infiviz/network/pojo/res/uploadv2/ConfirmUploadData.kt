/*
 * Maps upload-confirmation data: an image count that starts at 0 and mismatching photo ids that
 * start empty.
 */
package allavio.infiviz.network.pojo.res.uploadv2

import com.google.gson.annotations.SerializedName

class ConfirmUploadData {
    @SerializedName("image_count")
    var imageCount = 0

    @SerializedName("mismatching_photos_ids")
    var misMatchingIds: ArrayList<Int> = ArrayList()
}

/*
 * Wraps the upload-confirmation payload under the JSON key data, staying null if absent.
 */
package allavio.infiviz.network.pojo.res.uploadv2

import com.google.gson.annotations.SerializedName

class ConfirmUploadResModel {
    @SerializedName("data")
    var data: ConfirmUploadData? = null
}

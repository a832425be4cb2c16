/*
 * Maps a selfie upload reply: an integer status plus the verification_id, stored as
 * externalVerificationId.
 */
package allavio.infiviz.network.pojo.res.uploadv2

import com.google.gson.annotations.SerializedName

class SelfieImageUploadResModel {
    @SerializedName("status")
    var status: Int = 0

    @SerializedName("verification_id")
    var externalVerificationId: String? = null
}

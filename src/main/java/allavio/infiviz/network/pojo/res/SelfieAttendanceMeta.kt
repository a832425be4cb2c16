/*
 * Holds the selfie attendance settings that Gson reads from the selfie_attendance_meta object of
 * Data. Each property has a private setter, so only deserialization fills it; keys missing from
 * the JSON leave null, 0 or false.
 */
package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

class SelfieAttendanceMeta {
    /**
     * The only nullable property here: null when mode_of_verification is absent.
     */
    @SerializedName("mode_of_verification")
    var selfieModeOfVerification: String? = null
        private set
    @SerializedName("retry")
    var retrySelfieCount: Int = 0
        private set
    @SerializedName("verification_time_out")
    var selfieVerificationTimeout: Int = 0
        private set

    @SerializedName("multiple_time_frequency")
    var selfieMultipleTimeFrequency: Int = 0
        private set
    @SerializedName("reference_image_collection")
    var isReferenceImageCollection: Boolean = false
        private set
    @SerializedName("multiple_time")
    var selfieMultipleTime: Boolean = false
        private set
    @SerializedName("store_level")
    var selfieStoreLevel: Boolean = false
        private set
    @SerializedName("can_proceed_without_verification")
    var canProceedWithoutVerification: Boolean = false
        private set
}

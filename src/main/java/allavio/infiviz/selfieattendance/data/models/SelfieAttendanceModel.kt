package allavio.infiviz.selfieattendance.data.models

/**
 * Immutable value for one selfie attendance result with its location, verification flag, ids,
 * store, timestamp and date string.
 */
data class SelfieAttendanceModel(
    val diffFromRef: String,
    val matchType: String,
    val modelVersion: String,
    val latitude: Double,
    val longitude: Double,
    val verified: Boolean,
    val internalVerificationId: String,
    val storeId: String,
    val timestamp: Long,
    val date: String,
)

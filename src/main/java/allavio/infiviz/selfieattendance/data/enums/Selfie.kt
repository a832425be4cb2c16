package allavio.infiviz.selfieattendance.data.enums

/**
 * Outcomes of a selfie check. The strings are the match_type stored with a selfie attendance and
 * sent to the server, and the "result" of a SELFIE_VERIFICATION push (compared ignoring case).
 */
object Selfie {
    @JvmStatic
    val MATCHED: String = "MATCHED"

    @JvmStatic
    val NOT_MATCHED: String = "NOT_MATCHED"

    @JvmStatic
    val MATCH_NOT_DETERMINED: String = "MATCH_NOT_DETERMINED"

    /**
     * The on-device verdict from the distance to the reference selfie.
     */
    enum class SelfieMatchType {
        MATCHED,
        NOT_MATCHED,
        MATCH_NOT_DETERMINED
    }
}

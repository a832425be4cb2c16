package allavio.infiviz.network.pojo.res.uploadv2

import com.google.gson.annotations.SerializedName

/**
 * "data" of POST api/v1/create-session/: the server's id of the new session, sent back as
 * session_id with each photo and with the upload confirmation.
 */
class SessionCountData {
    @SerializedName("session_id")
    var sessionExternalId: String? = null
}

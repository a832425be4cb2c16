/*
 * Fetches the list of available languages and the translated UI strings for a language, combining
 * a local cache with a remote API. The language-list request runs through a callback-based remote
 * call, and its outcome (Loading, then Success or Error) is emitted into a replaying shared flow.
 * Translated strings are read from the local store first. If nothing is cached, a full download is
 * requested; otherwise only the changes since the stored timestamp are requested. The
 * AES-encrypted payload is then decrypted and either merged into the cache or stored whole.
 * Callers get the result as a TranslatedStringDtoForUI through a non-replaying flow, a callback or
 * a direct suspend call.
 */
package allavio.infiviz.languageselection.repository

import android.os.Build
import android.util.Base64
import android.util.Log

import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.data.datasource.LocalDataSource
import allavio.infiviz.data.datasource.RemoteDataSource
import allavio.infiviz.languageselection.Resource
import allavio.infiviz.languageselection.TranslatedStringDtoForUI
import allavio.infiviz.languageselection.data.db.entity.LanguageTranslatedStringData
import allavio.infiviz.languageselection.data.model.DataFetchOption
import allavio.infiviz.languageselection.data.model.LanguageModel
import allavio.infiviz.network.callbacks.InfiCallback

import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

import org.json.JSONObject

import retrofit2.Response

class LanguageRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource
) : LanguageRepository {

    /**
     * The flow replays its latest emission, so a collector that subscribes late still sees it.
     */
    var languageListFlow: MutableSharedFlow<Resource<List<LanguageModel>>> =
        MutableSharedFlow(replay = 1)

    /**
     * Starts the request and returns the flow at once, so the result is not in hand when this
     * returns. Collectors see Loading followed by Success or Error on the returned flow.
     */
    override fun getLanguageList(): MutableSharedFlow<Resource<List<LanguageModel>>> {
        val apiToken = App.appInstance.getString(R.string.language_api_token)
        makeLanguageListApiCall(
            apiToken
        )
        return languageListFlow
    }

    /**
     * Unlike languageListFlow this flow has no replay, so a value emitted before a collector
     * subscribes is not delivered to that collector.
     */
    var translatedLanguageDataListFlow: MutableSharedFlow<TranslatedStringDtoForUI> =
        MutableSharedFlow()

    override fun getTranslatedLanguageDataList(
        languageCode: String,
        isLanguageChanged: Boolean
    ): MutableSharedFlow<TranslatedStringDtoForUI> {
        try {
            // The work runs in a GlobalScope coroutine, so it is not tied to any caller's
            // lifecycle, and the method returns before the emission happens.
            GlobalScope.launch {
                val translatedLanguageDataList =
                    getTranslatedLanguageDataListWithoutFlow(languageCode, isLanguageChanged)
                translatedLanguageDataListFlow.emit(translatedLanguageDataList)
            }
        } catch (e: Exception) {
            Log.d(TAG, e.message.toString())
            // The fallback emits an empty JSONObject with the last flag true, the same shape the
            // failure branches of makeTranslatedStringDataApiCall produce.
            GlobalScope.launch {
                translatedLanguageDataListFlow.emit(
                    TranslatedStringDtoForUI(
                        null,
                        JSONObject(),
                        null,
                        false,
                        true
                    )
                )

            }
        }
        return translatedLanguageDataListFlow
    }

    val TAG = "LanguageRepositoryImpl"
    /**
     * Chooses between a full and an incremental fetch from the cache state. With no cached row, or
     * a row with empty values, it sends ALL_DATA and the current time. Otherwise it sends
     * NOT_ALL_DATA and the row's stored timestamp, so only strings changed after that time are
     * requested.
     */
    internal suspend fun getTranslatedLanguageDataListWithoutFlow(
        languageCode: String,
        isLanguageChanged: Boolean
    ): TranslatedStringDtoForUI {
        val apiToken = App.appInstance.getString(R.string.language_api_token)
        // Awaiting immediately suspends here until the lookup finishes, so allTranslatedStringData
        // is complete before the branch below.
        val allTranslatedStringData = GlobalScope.async {
            getAllTranslatedStringData(languageCode)
        }.await()

        if (allTranslatedStringData == null || allTranslatedStringData.values.isEmpty()) {
            return makeTranslatedStringDataApiCall(
                apiToken,
                languageCode,
                DataFetchOption.ALL_DATA.value,
                getCurrentTimeStampForLanguageApi(),
                allTranslatedStringData, isLanguageChanged
            )
        }
        return makeTranslatedStringDataApiCall(
            apiToken,
            languageCode,
            DataFetchOption.NOT_ALL_DATA.value,
            allTranslatedStringData.timeStamp, allTranslatedStringData, isLanguageChanged
        )
    }

    /**
     * This passes isLanguageChanged as false, so in the incremental case the fourth flag depends
     * only on whether the merged strings differ from App.appInstance.translatedStringData. The
     * callback runs on a GlobalScope coroutine thread, not necessarily the caller's.
     */
    override fun getTranslatedLanguageDataListWithCallBack(
        languageCode: String,
        callback: (translatedData: TranslatedStringDtoForUI) -> Unit
    ) {
        GlobalScope.launch {
            callback(getTranslatedLanguageDataListWithoutFlow(languageCode, false))
        }
    }

    /**
     * One callback is shared by every language-list request. A successful response with a null
     * body emits nothing, so Loading stays the latest replayed value.
     */
    private val callbackForLanguageListData = object : InfiCallback<List<LanguageModel>>() {
        override fun onResponse(response: Response<List<LanguageModel>>) {
            if (response.isSuccessful) {
                val languageList = response.body()
                GlobalScope.launch(Dispatchers.IO) {
                    languageList?.let {
                        languageListFlow.emit(Resource.Success(it))
                    }
                }
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    // For example, an HTTP 401 response emits "Received error with error code
                    // 401".
                    languageListFlow.emit(Resource.Error("Received error with error code ${response.code()}"))
                }
            }
        }

        override fun onFailure(t: Throwable) {
            GlobalScope.launch(Dispatchers.IO) {
                languageListFlow.emit(Resource.Error("Received error with exception ${t.message}"))
            }
        }

    }

    private fun makeLanguageListApiCall(apiToken: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // Loading is emitted before the request starts, so collectors, and late subscribers
            // through the replay, see the pending state first.
            languageListFlow.emit(Resource.Loading(null))
            remoteDataSource.getLanguageListResponse(
                apiToken,
                callbackForLanguageListData
            )
        }

    }

    /**
     * When all equals 0 the response is treated as a set of changes merged into the cached
     * strings; any other value treats it as the complete set and stores it whole.
     */
    private suspend fun makeTranslatedStringDataApiCall(
        apiToken: String,
        languageCode: String,
        all: Int,
        timeStamp: String,
        allTranslatedStringData: LanguageTranslatedStringData?,
        isLanguageChanged: Boolean
    ): TranslatedStringDtoForUI {
        // This parse sits outside the try below, so cached values that are not valid JSON make
        // this method throw to its caller instead of returning a failure result.
        val oldTranslatedStringData =
            if (allTranslatedStringData != null) JSONObject(allTranslatedStringData.values.toString()) else JSONObject()
        return try {
            val response = remoteDataSource.getTranslatedLanguageResponse(
                apiToken,
                languageCode,
                all,
                timeStamp
            )
            // A status of 204 inside the body, not the HTTP code, returns the cached strings
            // unchanged with both flags false.
            if (response.body()?.status == 204) TranslatedStringDtoForUI(
                response.body()?.errorMessage,
                oldTranslatedStringData,
                response.body()?.status,
                false,
                false
            )
            else {
                if (response.isSuccessful) {
                    val responseData = response.body()
                    // The payload is read from data under languageCode. A missing entry gives
                    // null, which decrypt turns into "". Parsing that empty string throws and
                    // lands in the catch, which returns the cached strings.
                    val translatedData =
                        responseData?.data?.get(languageCode)?.toString()
                    val decryptedData = decrypt(
                        translatedData,
                        App.appInstance.getString(R.string.cipher_key)
                    )
                    val newTranslatedStringData = JSONObject(decryptedData)
                    return if (all == 0) {
                        // Merge the changed strings into the cached set
                        var isNew = false
                        // isNew turns true on the first key, so it ends true only when the
                        // response carried at least one string.
                        newTranslatedStringData.keys().forEach {
                            if (!isNew) isNew = true
                            val value = newTranslatedStringData.get(it)
                            // Existing keys are overwritten and new ones added. Example: cached
                            // {"a":"x","b":"y"} merged with response {"b":"z","c":"w"} gives
                            // {"a":"x","b":"z","c":"w"}.
                            if (oldTranslatedStringData.has(it)) oldTranslatedStringData.put(
                                it,
                                value
                            )
                            else oldTranslatedStringData.putOpt(it, value)
                        }
                        if (isNew) {
                            // The write is fire-and-forget, so the result below returns before it
                            // completes. The fresh timestamp makes the next incremental fetch ask
                            // only for later changes.
                            GlobalScope.launch {
                                oldTranslatedStringData.toString().let {
                                    updateTranslatedStringDataToDB(
                                        LanguageTranslatedStringData(
                                            languageCode, it, getCurrentTimeStampForLanguageApi()
                                        )
                                    )
                                }
                            }
                        }
                        // The fourth flag is true when the merged set's text differs from the
                        // strings the app currently holds, or when the language was changed.
                        TranslatedStringDtoForUI(
                            response.body()?.errorMessage,
                            oldTranslatedStringData,
                            response.body()?.status,
                            App.appInstance.translatedStringData.toString() != oldTranslatedStringData.toString() || isLanguageChanged,
                            false
                        )
                    } else {
                        // A full fetch stores the decrypted text as received through an add rather
                        // than an update, and always reports the fourth flag as true.
                        GlobalScope.launch {
                            addTranslatedStringDataToDB(
                                LanguageTranslatedStringData(
                                    languageCode, decryptedData, getCurrentTimeStampForLanguageApi()
                                )
                            )
                        }
                        TranslatedStringDtoForUI(
                            response.body()?.errorMessage,
                            newTranslatedStringData,
                            response.body()?.status,
                            true,
                            false
                        )
                    }
                } else TranslatedStringDtoForUI(
                    response.body()?.errorMessage,
                    oldTranslatedStringData,
                    response.body()?.status,
                    false,
                    true
                )
            }
        } catch (e: Exception) {
            // Any exception thrown inside the try, such as a network, decryption-parse or JSON
            // error, returns the cached strings with the last flag true.
            TranslatedStringDtoForUI(null, oldTranslatedStringData, null, false, true)
        }
    }

    suspend fun addTranslatedStringDataToDB(languageTranslatedStringData: LanguageTranslatedStringData) {
        localDataSource.addTranslatedStringDataToDB(languageTranslatedStringData)
    }

    suspend fun updateTranslatedStringDataToDB(languageTranslatedStringData: LanguageTranslatedStringData) {
        localDataSource.updateTranslatedStringData(languageTranslatedStringData)
    }

    /**
     * Returns null when nothing is stored for the code, which triggers the full-fetch branch.
     */
    suspend fun getAllTranslatedStringData(languageCode: String): LanguageTranslatedStringData? {
        return localDataSource.getAllTranslatedStringData(languageCode)
    }

    /**
     * The AES key is the SHA-256 digest of the password's UTF-8 bytes, always 32 bytes, so AES-256
     * is used whatever the password length. The Base64 input holds a 16-byte IV followed by the
     * ciphertext. For example, 48 decoded bytes split into a 16-byte IV and a 32-byte (two-block)
     * ciphertext, and the PKCS5 padding is stripped on doFinal. Null or empty input and any
     * failure return "", and failures are logged.
     */
    fun decrypt(enc: String?, password: String): String {
        if (enc == null || enc.isEmpty()) return ""
        return try {
            var md: MessageDigest? = null
            var digest: ByteArray? = null

            //!!! Make sure password is 256 bits long !!!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                md = MessageDigest.getInstance("SHA-256")
                digest = md.digest(password.toByteArray(charset("UTF-8")))
            } else {
                md = MessageDigest.getInstance("SHA-256")
                digest = md.digest(password.toByteArray(charset("UTF-8")))
            }

            //!!! Extract IV from incoming data !!!
            val encBytes: ByteArray? = Base64.decode(enc, Base64.DEFAULT)
            // Decoded input shorter than 16 bytes makes copyOfRange throw, which the catch turns
            // into "".
            val iv = encBytes?.copyOfRange(0, 16)

            //!!! Finally decrypt data!
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val sks = SecretKeySpec(digest, "AES")
            cipher.init(Cipher.DECRYPT_MODE, sks, IvParameterSpec(iv))
            val newEncBytes = encBytes?.copyOfRange(16, encBytes.size)
            String(cipher.doFinal(newEncBytes), Charsets.UTF_8)
        } catch (e: Exception) {
            Log.d(TAG, e.message.toString())
            ""
        }
    }

    /**
     * Returns Unix time in whole seconds as a decimal string; for example, 1234567890123 ms
     * becomes "1234567890".
     */
    internal fun getCurrentTimeStampForLanguageApi() = (System.currentTimeMillis() / 1000).toString()

}

package allavio.infiviz

import android.content.ContentValues
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import allavio.infiviz.database.DatabaseContract
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.network.pojo.res.ClientResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the single sign-on options of the client entered on the login screen.
 */
class MainActivityVM : ViewModel() {
    private val ssoList: MutableLiveData<List<ClientResponse.SingleSignOn>?> = MutableLiveData()

    /**
     * Emits once per client lookup. The value is null when the client has no "sso" key.
     */
    fun getSSOList(): LiveData<List<ClientResponse.SingleSignOn>?> = ssoList

    /**
     * Replaces the stored sign-on options of the previous client with these, then emits them.
     * It always emits, so the login card is shown even for a client without sign-on options.
     */
    fun insertAvailableSSO(availableSSO: List<ClientResponse.SingleSignOn>?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val database = DatabaseWrapper.getWritableDatabase()
                database.delete(DatabaseContract.SSOTable.TABLE_NAME, null, null)
                availableSSO?.forEach { singleSignOn ->
                    val contentValues = ContentValues()
                    contentValues.put(DatabaseContract.SSOTable.AUTH_URL, singleSignOn.ssoConfig?.authUrl)
                    contentValues.put(DatabaseContract.SSOTable.CLIENT_ID, singleSignOn.ssoConfig?.clientId)
                    contentValues.put(DatabaseContract.SSOTable.SSO_LOGO, singleSignOn.ssoLogo)
                    contentValues.put(DatabaseContract.SSOTable.SSO_TYPE, singleSignOn.ssoType)
                    database.insert(DatabaseContract.SSOTable.TABLE_NAME, null, contentValues)
                }
            }
            ssoList.value = availableSSO
        }
    }
}

/*
 * Test screen whose two buttons start TestService and send stop requests to it.
 */
package allavio.infiviz.storevisittimespentflow

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import allavio.infiviz.LanguageBaseActivity
import allavio.infiviz.R
import allavio.infiviz.network.ApiClient
import allavio.infiviz.services.TestService

class TestActivity : LanguageBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test2)

        findViewById<Button>(R.id.start_btn).setOnClickListener { startService(Intent(this@TestActivity, TestService::class.java)) }
        findViewById<Button>(R.id.stop_btn).setOnClickListener {
            // one stop request per registered http client
            ApiClient.okHttpClientHashMap.values.forEach { _ ->
                stopService(Intent(this@TestActivity, TestService::class.java))
            }
        }
    }
}

/*
 * Screen for editing the SKUs of an existing survey session, which takes the session's own list
 * instead of fetching one and filters it by title or name as the user types. For a resumed
 * session, the save button writes each SKU's name and count as JSON bytes to the database.
 * Otherwise it returns the session to the calling activity with RESULT_OK. In both cases the
 * screen then finishes.
 */
package allavio.infiviz.survey.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.networkModels.Sku;
import allavio.infiviz.survey.adapters.SurveySkuAdapter;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class SurveyEditActivity extends LanguageBaseActivity {

    private TextView mSessionTitleTv;
    private Session mCurrentSession;
    private Button mSaveBtn;
    private EditText mSearchEt;
    private ArrayList<Sku> mSkuList;
    private SurveySkuAdapter mSurveySkuAdapter;
    private RecyclerView mSkuRv;
    private ProgressDialog dialog;
    private TextView mStoreTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_edit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initialize();

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCurrentSession.isResume()) {
                    // Persist the SKU counts of the resumed session to DB
                    Gson gson = new Gson();
                    // Builds one property per SKU, mapping name to count; for example, SKUs A with
                    // count 2 and B with count 0 give {"A":2,"B":0}. A repeated name keeps only
                    // the last count, since addProperty replaces an existing key.
                    JsonObject jsonObject = new JsonObject();
                    for (Sku sku: mCurrentSession.getSkuList()) {
                        jsonObject.addProperty(sku.getName(), sku.getCount());
                    }
                    String skuDataString = gson.toJson(jsonObject);

                    int groupId = mCurrentSession.getGroupId();
                    // getBytes() uses the platform's default charset; the stored bytes are keyed
                    // by the session's group id.
                    byte[] skuData = skuDataString.getBytes();

                    DatabaseWrapper.updateSkuData(groupId, skuData);

                    finish();
                } else {
                    // For a session that is not resumed, nothing is stored here; the edited
                    // session goes back in the result under the "session" key for the caller to
                    // handle.
                    Intent intent = new Intent();
                    intent.putExtra("session", mCurrentSession);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilters on every edit; an empty box matches all SKUs.
                filter(editable.toString());
            }
        });
    }

    private void filter(String text) {
        // Same matching as the survey screen: case-insensitive substring on title or name. Only
        // the adapter receives the filtered copy, so mSkuList stays whole.
        text = text.toLowerCase();
        ArrayList<Sku> slistDupicate = new ArrayList<>();
        for (Sku s : mSkuList) {
            if (s.getTitle().toLowerCase().contains(text.toLowerCase()) || s.getName().toLowerCase().contains(text)) {
                slistDupicate.add(s);
            }
        }
        mSurveySkuAdapter.updateList(slistDupicate);
    }

    private void initialize() {
        mSessionTitleTv = (TextView) findViewById(R.id.session_title_tv);
        dialog = ProgressDialog.show(SurveyEditActivity.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_loading_sku_list),
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_please_wait), true);
        Intent intent = getIntent();
        mCurrentSession = (Session) intent.getSerializableExtra("session");
        // Uses the session's own SKU list, so the adapter displays the same Sku objects that the
        // save button later reads.
        mSkuList = mCurrentSession.getSkuList();
        mSessionTitleTv.setText(mCurrentSession.getTaskName());

        mSaveBtn = (Button) findViewById(R.id.save_btn);

        mStoreTitleTv = findViewById(R.id.store_title);
        mStoreTitleTv.setText(mCurrentSession.getStoreTitle());

        mSearchEt = (EditText) findViewById(R.id.search_box);
        mSkuRv = (RecyclerView) findViewById(R.id.sku_rv);
        mSkuRv.setLayoutManager(new LinearLayoutManager(this));

        mSurveySkuAdapter = new SurveySkuAdapter(mSkuList, this);
        mSkuRv.setAdapter(mSurveySkuAdapter);

        mSearchEt.setHint(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_search_sku));
        mSaveBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_done));
        // Dismissed at the end of initialize(), since the list comes from the session and there is
        // no fetch to wait for.
        dialog.dismiss();
    }
}

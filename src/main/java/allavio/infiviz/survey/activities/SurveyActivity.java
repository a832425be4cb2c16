/*
 * Screen that lists the SKUs for the current survey session, fetched by store id and category,
 * with a search box that narrows the list as the user types. initialize() wires the views, shows a
 * loading dialog and puts one list into both the session and the adapter. loadSkus() then starts
 * the fetch, and onSkuItemsFetched() fills that list in place and dismisses the dialog. Ending the
 * session hands the session to SurveyReviewActivity and closes this screen.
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

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.database.asyncTasks.FetchSkuItems;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.networkModels.Sku;
import allavio.infiviz.survey.adapters.SurveySkuAdapter;
import allavio.infiviz.survey.listeners.OnSkuItemsFetched;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class SurveyActivity extends LanguageBaseActivity implements OnSkuItemsFetched {

    private TextView mSessionTitleTv;
    private Session mCurrentSession;
    private Button mEndSessionBtn;
    private EditText mSearchEt;
    private ArrayList<Sku> mSkuList;
    private SurveySkuAdapter mSurveySkuAdapter;
    private RecyclerView mSkuRv;
    private ProgressDialog dialog;
    private TextView mStoreTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initialize();

        mEndSessionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() removes this screen from the back stack, so going back from the review
                // does not return here.
                startActivity(new Intent(SurveyActivity.this, SurveyReviewActivity.class).putExtra("session", mCurrentSession));
                finish();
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
                // Refilters on every edit; clearing the box matches every SKU again, since every
                // string contains the empty string.
                filter(editable.toString());
            }
        });

        // Must run after initialize(), which creates the dialog and reads the session this call
        // uses.
        loadSkus();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadSkus() {
        dialog.show();
        // Passes this activity as the OnSkuItemsFetched listener, so results come back through
        // onSkuItemsFetched below.
        new FetchSkuItems(this, mCurrentSession.getStoreId(), mCurrentSession.getCategory()).execute();
    }

    private void filter(String text) {
        // Case-insensitive substring match on title or name; for example, "co" keeps an SKU titled
        // "Cola". Only the adapter gets the filtered copy, and mSkuList stays whole so each later
        // search starts from every SKU.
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
        dialog = ProgressDialog.show(SurveyActivity.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_loading_sku_list),
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_please_wait), true);
        mSkuList = new ArrayList<>();
        // The session arrives in the intent extras under the key "session"; setSkuList then makes
        // it hold mSkuList, the same list instance the adapter is given below.
        mCurrentSession = (Session) getIntent().getSerializableExtra("session");
        mCurrentSession.setSkuList(mSkuList);
        mSessionTitleTv.setText(mCurrentSession.getTaskName());

        mEndSessionBtn = (Button) findViewById(R.id.end_session_btn);

        mStoreTitleTv = findViewById(R.id.store_title);
        mStoreTitleTv.setText(mCurrentSession.getStoreTitle());

        mSearchEt = (EditText) findViewById(R.id.search_box);
        mSearchEt.setHint(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_search_sku));

        mEndSessionBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_end_survey_session));

        mSkuRv = (RecyclerView) findViewById(R.id.sku_rv);
        mSkuRv.setLayoutManager(new LinearLayoutManager(this));
        mSurveySkuAdapter = new SurveySkuAdapter(mSkuList, this);
        mSkuRv.setAdapter(mSurveySkuAdapter);
    }

    @Override
    public void onSkuItemsFetched(ArrayList<Sku> skuList) {
        // Clears and refills rather than reassigning, so the session and the adapter, which both
        // hold this same list, see the fetched SKUs.
        this.mSkuList.clear();
        this.mSkuList.addAll(skuList);
        mSurveySkuAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}

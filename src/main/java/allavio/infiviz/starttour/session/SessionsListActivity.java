/*
 * Shows the session screen for one store. onCreate sets the layout, makes the window fullscreen
 * and fills the localized header labels. It then reads the store passed in the intent to show its
 * title, wires the back button to finish, and puts a SummaryFragment into the summaryFragment
 * container. initialize must run before the back listener is attached, because it is what assigns
 * mbackIv.
 */
package allavio.infiviz.starttour.session;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.starttour.createSession.fragments.SummaryFragment;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class SessionsListActivity extends LanguageBaseActivity {

    private DbStoreModel mDbStoreModel ;
    private ImageView mbackIv;
    private TextView mStoreNameTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_list);
        // Mask and value are the same flag, so only fullscreen is turned on and no other window
        // flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initStaticText();
        initialize();
        mbackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        SummaryFragment fragment = new SummaryFragment();
        // replace clears whatever fragment sits in the container, so a recreated activity ends up
        // with one fresh SummaryFragment rather than two stacked ones.
        transaction.replace(R.id.summaryFragment,fragment);
        // commit is asynchronous: the fragment attaches when pending transactions run on the main
        // thread, not before onCreate returns.
        transaction.commit();
    }

    private void initStaticText(){
        TextView headerTitleTv = (TextView) findViewById(R.id.header_title_txt);
        TextView storeTitleTxt = (TextView) findViewById(R.id.store_title_txt);
        headerTitleTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_sessions));
        storeTitleTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_store_name));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initialize(){
        // The launching intent must carry a DbStoreModel under "store". Only the text view is
        // null-checked below, so a missing extra fails at getTitle when the view exists.
        mDbStoreModel = (DbStoreModel) getIntent().getSerializableExtra("store");
        mStoreNameTv = findViewById(R.id.store_title_tv);
        if(mStoreNameTv!=null){
            mStoreNameTv.setText(mDbStoreModel.getTitle());
        }
        mbackIv = (ImageView) findViewById(R.id.back_iv);

    }
}

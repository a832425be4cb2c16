/*
 * Runs the task-list screen for one store visit. It reads the store and a resume flag from the
 * launching intent, then shows the store title and last visit date. It fills a horizontal card
 * list with cumulative compliance data, loaded from the database and delivered through a LiveData.
 * Two tabs, the action fragment and the summary fragment, sit in a ViewPager whose sliding
 * indicator is sized and moved by hand. The action fragment calls toStartTimer to start the store
 * timer broadcast, and onPause stops it once it has been started. A report entry, shown only when
 * the stored preference allows, opens the store report screen, and destroying the screen logs a
 * store-visit-ended analytics event.
 */
package allavio.infiviz.starttour.createSession;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;
import allavio.infiviz.R;
import allavio.infiviz.Report.ui.StoreReports;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.analytics.mixpanel.MixPanelUtils;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.guidelines.adapters.CumulativeListAdapter;
import allavio.infiviz.languageselection.LanguageUtils;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.network.pojo.res.compliance_details.CumulativeCompliances;
import allavio.infiviz.starttour.createSession.adapters.TabAdapter;
import allavio.infiviz.starttour.createSession.fragments.ActionFragment;
import allavio.infiviz.starttour.createSession.fragments.SummaryFragment;
import allavio.infiviz.storeTimeSpent.broadcast.TimerBroadCast;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.List;

@AndroidEntryPoint
public class NewCreateSessionActivity extends Hilt_NewCreateSessionActivity implements ActionFragment.OnActionsItemScanned {

    private ImageView mBackIv;
    /**
     * True when the intent's "resume" extra is set; it makes back navigation relaunch the visit
     * store list instead of simply going back.
     */
    private boolean isResume;
    private DbStoreModel mDbStoreModel;
    private TextView mTitleTv;

    private TabLayout tabLayout;

    private TabAdapter mAdapter;

    private ActionFragment actionFragment;
    CumulativeListAdapter cumulativeAdapter;
    View lastVisitPerformance;
    /**
     * Filled by fetchLastVisitPerformance through postValue and observed in onCreate, which
     * toggles the last-visit section and refreshes the card adapter.
     */
    MutableLiveData<List<CumulativeCompliances>> cumulativeList = new MutableLiveData<>();
    TextView lastVisitTv;
    LinearLayout report_layout;
    /**
     * Width in pixels of one tab, computed after layout and reused by the page scroll listener to
     * place the indicator.
     */
    private int indicatorWidth;

    private NewCreateSessionActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_create_session);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        viewModel = ViewModelProviders.of(this).get(NewCreateSessionActivityViewModel.class);

        initialize();
        // This runs before mDbStoreModel is assigned below. It works because the load is only
        // posted to the main looper and runs after onCreate returns, by which time the store model
        // is set.
        fetchLastVisitPerformance();
        isResume = getIntent().getBooleanExtra("resume", false);

        ViewPager viewPager = findViewById(R.id.viewPager);

        View mIndicator = findViewById(R.id.indicator);

        mTitleTv = findViewById(R.id.title_tv);

        // The launching intent must carry a DbStoreModel under "store"; the title, last visit
        // date, report extras, timer calls and analytics event all dereference it.
        mDbStoreModel = (DbStoreModel) getIntent().getSerializableExtra("store");
        mTitleTv.setText(mDbStoreModel.getTitle());

        tabLayout = findViewById(R.id.tabLayout);

        lastVisitPerformance = findViewById(R.id.last_visit_view);

        cumulativeAdapter = new CumulativeListAdapter();

        RecyclerView cumulativeRecyclerView = findViewById(R.id.cumulativeCards);
        cumulativeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        cumulativeRecyclerView.setAdapter(cumulativeAdapter);

        lastVisitTv = findViewById(R.id.last_visit_textview);

        // An empty list hides the whole last-visit section and any other list shows it; the
        // adapter is updated in both cases.
        cumulativeList.observe(this, data -> {
            if (data.size()==0)
                lastVisitPerformance.setVisibility(View.GONE);
            else
                lastVisitPerformance.setVisibility(View.VISIBLE);

            cumulativeAdapter.updateData(data);
        });


        mAdapter = new TabAdapter(getSupportFragmentManager());

        actionFragment = new ActionFragment();
        actionFragment.setOnActionsItemScanned(this);
        // Tab order matters: the action fragment is tab 0, which onNewIntent selects, and the
        // session summary is tab 1.
        mAdapter.addFragment(actionFragment, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.task_list_screen_task));
        mAdapter.addFragment(new SummaryFragment(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.task_list_screen_session));
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so it runs after the tab layout has been measured, because before layout its
        // width is 0. For example, a layout 1080 px wide with 2 tabs gives an indicator 540 px
        // wide.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                indicatorWidth = tabLayout.getWidth() / tabLayout.getTabCount();

                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                indicatorParams.width = indicatorWidth;
                mIndicator.setLayoutParams(indicatorParams);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mIndicator.getLayoutParams();
                // Offsets the indicator by the fractional page position times one tab width.
                // Halfway from tab 0 to tab 1 with 540 px tabs gives (0.5 + 0) * 540 = 270 px.
                params.setMarginStart((int)((positionOffset+position) * indicatorWidth));
                mIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The click listener above stays attached, but the button is hidden, so back navigation on
        // this screen comes from the system back action.
        mBackIv.setVisibility(View.GONE);

        report_layout = findViewById(R.id.report_layout);

        // The report entry's visibility depends only on the stored preference.
        if(AllavioPreferences.getIsShowReport(this)){
            report_layout.setVisibility(View.VISIBLE);
        }
        else{
            report_layout.setVisibility(View.GONE);
        }


        report_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(NewCreateSessionActivity.this,StoreReports.class);
                Bundle bundle = new Bundle();
                bundle.putString("store_id",mDbStoreModel.getStore_id());
                bundle.putString("store_name",mDbStoreModel.getTitle());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        setLastVisitDate();

    }

    private void setLastVisitDate() {

        // Reads the stored last visit date for this store and shows it as text in the last-visit
        // header.
        String dates = DatabaseWrapper.getLastVisitPerformanceDateOfStore(mDbStoreModel.getStore_id());
        lastVisitTv.setText(""+dates);
    }

    @Override
    protected void fetchLastVisitPerformance() {

        // A Handler created here uses the main thread's looper, so the database read runs on the
        // main thread after the current work finishes.
        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                List<CumulativeCompliances> cumulativeData = DatabaseWrapper.fetchCumulative(mDbStoreModel.getStore_id(), null);
                cumulativeList.postValue(cumulativeData);
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Plain back happens only when the screen was not opened as a resume and the phone
        // language has not changed. Otherwise the visit store list is relaunched with a clear-task
        // flag, rebuilding the back stack.
        if (!isResume && !LanguageUtils.Companion.isPhoneLanguageChanged()){
            super.onBackPressed();
        }
        else {
            LanguageUtils.Companion.launchVisitStoreListWithClearTaskFlag(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The store-visit-ended event is logged on a separate thread, so onDestroy returns without
        // waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MixPanelUtils.Companion.logAnalyticsEventForStoreVisitEnded(mDbStoreModel);
            }
        }).start();
    }

    private void initialize() {
        mBackIv = findViewById(R.id.back_iv);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Go back to the first tab [Action] of the Task List screen

        if(mAdapter != null && tabLayout != null){
            // Brings a reused instance back to the action tab. The checks skip this when the
            // adapter or tab layout is not set.
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        
        // Stops the timer only after toStartTimer(true) has been received. The flag is never reset
        // in this class, so once it is set every later pause stops the timer.
        if (toStartTimer){
            TimerBroadCast.Companion.stopTimerBroadCast(this, mDbStoreModel.getStore_id());
        }
    }

    private boolean toStartTimer = false;
    @Override
    public void toStartTimer(boolean toStart) {
        if (toStart){
            TimerBroadCast.Companion.startTimerBroadCast(this, mDbStoreModel.getStore_id());
            toStartTimer = true;
        }
    }
}

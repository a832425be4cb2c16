/*
 * Shows the stored details of one survey session, chosen by the "session_id" extra: task name,
 * capture date, store title, sync status and SKU list. getData runs on every onStart and on each
 * pull-to-refresh. It reads the tasks, the session and the store synchronously from
 * DatabaseWrapper, then starts FetchSkuDataItems. That task's callback, onSkuItemsFetched, fills
 * the list, picks the status label and icon, and stops the refresh spinner. A fused-location
 * subscription keeps latitude and longitude current, so the resume button can log where the
 * session was resumed before it opens SurveyEditActivity.
 */
package allavio.infiviz.survey.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.asyncTasks.FetchSkuDataItems;
import allavio.infiviz.database.models.StoreTable;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.networkModels.Sku;
import allavio.infiviz.networkModels.Task;
import allavio.infiviz.survey.adapters.SurveySkuPreviewAdapter;
import allavio.infiviz.survey.listeners.OnSkuItemsFetched;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SurveySessionActivity extends LanguageBaseActivity implements OnSkuItemsFetched {

    /**
     * The session's group id: the long extra cut to int, e.g. 12L becomes 12, or -1 when the extra
     * is missing.
     */
    private int sessionId;
    private TextView mSyncTv,mNotSyncTv;
    private Button mResumeSessionBtn,mViewResultsBtn;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView mBackIv;
    private RecyclerView mSkuRv;
    private SurveySkuPreviewAdapter mAdapter;
    private ArrayList<Sku> mSkuList;
    private FrameLayout mProgressFrame;
    private TextView mCapturedOnTv,mSessionTitleTv,mSurveyedOnLabelText,mStoreTitleLabelText,mSyncStatusLabelText,mSurveySessionTitleTv,mStoreTitleTv,mStatusTv;
    /**
     * synced holds the uploaded flag read in getData and decides the status only when the status
     * code matches no explicit case. notSynced is set only for status 3.
     */
    private boolean synced,notSynced;
    /**
     * The same object is handed to fetchCurrentSession on each refresh, and the returned session
     * replaces it.
     */
    private  Session mCurrentSession;
    private double latitude,longitude;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_session);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initialize();
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(2000);
        mLocationRequest.setFastestInterval(1000);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                for (Location location : locationResult.getLocations()) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        };
        // Callbacks run on the main thread's looper, so the coordinates are read and written on
        // the same thread as the click handlers.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,null);
        mResumeSessionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resume flag travels with the session; SurveyReviewActivity checks it to
                // reopen NewCreateSessionActivity for the store after saving.
                mCurrentSession.setResume(true);
                // Logs the resume with the newest fix, or 0,0 if no fix has arrived yet.
                addResumeLog(mCurrentSession.getStoreId(),mCurrentSession.getCategory(),mCurrentSession.getPhotoType()
                        ,mCurrentSession.getGroupId(),latitude,longitude,System.currentTimeMillis());
                startActivity(new Intent(SurveySessionActivity.this,SurveyEditActivity.class).putExtra("session",mCurrentSession));
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh reloads everything through the same path as onStart.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the updates is guarded so that a failure here only prints a trace instead of
        // crashing teardown.
        try{
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initialize(){
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSessionTitleTv = findViewById(R.id.session_title_tv);
        mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        mProgressFrame = findViewById(R.id.progress);
        sessionId = (int)getIntent().getLongExtra("session_id",-1);
        mCurrentSession = new Session();
        mBackIv = findViewById(R.id.back_iv);
        mStoreTitleTv = findViewById(R.id.store_title_tv);
        mCapturedOnTv = findViewById(R.id.surveyed_on_tv);
        mSyncTv = findViewById(R.id.synced_tv);
        mNotSyncTv = findViewById(R.id.not_synced_tv);
        mSkuRv = findViewById(R.id.sku_rv);
        mResumeSessionBtn = findViewById(R.id.resume_session_btn);
        mSkuList = new ArrayList<>();
        mAdapter =new SurveySkuPreviewAdapter(mSkuList,this);
        mSkuRv.setAdapter(mAdapter);
        mSkuRv.setLayoutManager(new LinearLayoutManager(this));
        // The session starts out holding only its group id; getData loads the rest from the
        // database.
        mCurrentSession.setGroupId(sessionId);
        mStatusTv = findViewById(R.id.status_tv);
        mViewResultsBtn = findViewById(R.id.view_results_btn);
        mSurveySessionTitleTv = (TextView) findViewById(R.id.header_title_survey);
        mSurveyedOnLabelText = (TextView) findViewById(R.id.surveyed_on_label_text);
        mStoreTitleLabelText = (TextView) findViewById(R.id.store_title_label_text);
        mSyncStatusLabelText = (TextView) findViewById(R.id.status_label_text);

        mSurveySessionTitleTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_session_details));
        mSurveyedOnLabelText.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_surveyed_on));
        mStoreTitleLabelText.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_store));
        mSyncStatusLabelText.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_sync_status));
        mResumeSessionBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_resume_session));
        mViewResultsBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_view_results_test));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the screen becomes visible, so changes made in the edit screen show up
        // on return.
        getData();
    }

    private void getData() {
        // The spinner stays on until onSkuItemsFetched turns it off after the asynchronous SKU
        // load.
        mSwipeRefreshLayout.setRefreshing(true);
        ArrayList<Task> taskArrayList = DatabaseWrapper.fetchTask();
        mCurrentSession = DatabaseWrapper.fetchCurrentSession(sessionId,mCurrentSession);
        // Takes the name of the first task whose photo type, category and survey flag all match
        // the session. If no task matches, the session keeps whatever task name it already had.
        for (Task task : taskArrayList){
            if (task.getPhoto_type().equals(mCurrentSession.getPhotoType())&&
                task.getCategory().equals(mCurrentSession.getCategory())&&
                    (task.isIs_survey()==mCurrentSession.isSurvey())){
                mCurrentSession.setTaskName(task.getName());
                break;
            }
        }
        mSessionTitleTv.setText(mCurrentSession.getTaskName());

        mCapturedOnTv.setText((new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH)).format(new Date(mCurrentSession.getDateVal())));
        // A session can only be resumed on the day it was captured
        if (!(new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH)).format(new Date(mCurrentSession.getDateVal())).equals((new SimpleDateFormat("dd MMM,yyyy", Locale.US)).format(new Date(System.currentTimeMillis())))){
            mResumeSessionBtn.setVisibility(View.GONE);
        }
        mCapturedOnTv.setText((new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH)).format(new Date(mCurrentSession.getDateVal())));
        synced = mCurrentSession.isSessionUploaded();
        // The title view is updated only when a store row exists for the session's store id;
        // otherwise the earlier text stays.
        StoreTable mStore = DatabaseWrapper.fetchStoreTable(new String[] {mCurrentSession.getStoreId()});
        if (mStore!=null){
            mCurrentSession.setStoreTitle(mStore.getStore_title());
            mStoreTitleTv.setText(mCurrentSession.getStoreTitle());
        }
        // This activity is the listener, so the fetched SKUs come back through onSkuItemsFetched.
        FetchSkuDataItems mAsyncTask = new FetchSkuDataItems(this,mCurrentSession.getStoreId(),mCurrentSession.getCategory(),sessionId);
        mAsyncTask.execute();
    }

    private void addResumeLog(String store,String category,String pc,int group_id,double latitude,double longitude,long date){
        DatabaseWrapper.addResumeLog(store,category,pc,group_id,latitude,longitude,date);
    }

    @Override
    public void onSkuItemsFetched(ArrayList<Sku> skus) {
        // Clears and refills the list the adapter already holds, so notifyDataSetChanged shows the
        // new items without re-pointing the adapter.
        mSkuList.clear();
        mSkuList.addAll(skus);
        mCurrentSession.setSkuList(mSkuList);
        // Marks the loaded session as resumed ahead of a possible tap on the resume button.
        mCurrentSession.setResume(true);

        // Status codes are checked first: 4 shows failed, 2 shows synced, 1 or 9 show syncing, and
        // 3 shows not synced. Any other code falls back to the uploaded flag. The resume button
        // stays visible only for status 3 and for a non-uploaded session with no matching code;
        // every other case hides it.
        if(mCurrentSession.getStatus() == 4){
            mStatusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_failed));
            mResumeSessionBtn.setVisibility(View.GONE);
            Drawable img = getDrawable(R.drawable.ic_failed);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds( img, null, null, null);
            mStatusTv.setTextColor(Color.parseColor("#ff0000"));
        }else if(mCurrentSession.getStatus() == 2){
            mStatusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_synced));
            mResumeSessionBtn.setVisibility(View.GONE);
            Drawable img = getDrawable(R.drawable.ic_synced);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds( img, null, null, null);
            mStatusTv.setTextColor(Color.parseColor("#33FF35"));
        }else if(mCurrentSession.getStatus() == 1 || mCurrentSession.getStatus() == 9){
            mStatusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_syncing));
            mResumeSessionBtn.setVisibility(View.GONE);
            Drawable img = getDrawable(R.drawable.ic_syncing);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds( img, null, null, null);
            mStatusTv.setTextColor(Color.parseColor("#ffcc00"));
        }else if(mCurrentSession.getStatus() == 3){
            mStatusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_not_synced));
            notSynced = true;
            Drawable img = getDrawable(R.drawable.ic_cancel);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds( img, null, null, null);
            mStatusTv.setTextColor(Color.parseColor("#ff0000"));
        }else if(!synced){
            mStatusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_not_synced));
            mStatusTv.setTextColor(Color.parseColor("#ff0000"));
            Drawable img = getDrawable(R.drawable.ic_cancel);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds( img, null, null, null);
        }else{
            mResumeSessionBtn.setVisibility(View.GONE);
            mStatusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_synced));
            Drawable img = getDrawable(R.drawable.ic_synced);
            mStatusTv.setCompoundDrawablesWithIntrinsicBounds( img, null, null, null);
            mStatusTv.setTextColor(Color.parseColor("#33FF35"));
        }
        // Runs for every status branch, so the refreshed SKU rows and the stopped spinner appear
        // together.
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }
}

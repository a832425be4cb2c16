/*
 * Shows a survey session's SKUs, passed in through the intent, for a final check before saving.
 * The user can open SurveyEditActivity to change the session, and the edited copy that comes back
 * replaces the current one. A fused-location subscription runs from onCreate until onDestroy and
 * keeps latitude and longitude set to the newest fix. Both save buttons stamp their logs with that
 * fix. Both also go through insertToDb first, which stores a session only once and moves the
 * group-id preference on. They differ in where navigation goes next.
 */
package allavio.infiviz.survey.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.networkModels.Sku;
import allavio.infiviz.starttour.createSession.NewCreateSessionActivity;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;
import allavio.infiviz.survey.adapters.SurveySkuPreviewAdapter;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SurveyReviewActivity extends LanguageBaseActivity {

    /**
     * Lets onActivityResult tell the edit screen's result apart from any other result.
     */
    private static final int REQUEST_CODE = 1;
    private RecyclerView mSkuRv;
    private LinearLayout mEditLayout;
    private Button mNewSessionBtn, mEndVisitBtn;
    private ArrayList<Sku> mSkuList;
    private SurveySkuPreviewAdapter mSurveySkuPreviewAdapter;
    private Session mCurrentSession;
    private FrameLayout mProgressFrame;
    /**
     * Both stay 0.0 until the first location result arrives, so a save made before any fix is
     * logged at 0,0.
     */
    private double latitude,longitude;
    private TextView mEditLabelText,mHeaderSurveyReview;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_review);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before the location setup below, because it creates mFusedLocationClient and
        // loads mCurrentSession, which the click listeners read.
        initialize();
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for a fix about every 2000 ms, but accepts updates as often as every 1000 ms.
        mLocationRequest.setInterval(2000);
        mLocationRequest.setFastestInterval(1000);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A batch can hold several locations; the loop leaves the last one in the fields,
                // so they hold the newest fix.
                for (Location location : locationResult.getLocations()) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        };
        // With a null Looper, Play services delivers callbacks on the calling thread, which is the
        // main thread here, so the fields are written on the same thread the click handlers read
        // them on.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,null);
        mEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen gets the current session and is expected to return the modified
                // session under the same "session" key.
                startActivityForResult(new Intent(SurveyReviewActivity.this,SurveyEditActivity.class)
                    .putExtra("session",mCurrentSession),REQUEST_CODE);
            }
        });
        mNewSessionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the session if it is new, then logs the session end with the latest fix
                // and the current time.
                insertToDb();
                addSessionEndLog(mCurrentSession.getStoreId(),latitude,longitude,System.currentTimeMillis(),true,mCurrentSession.getGroupId());
                // A resumed session sends the user back to NewCreateSessionActivity for the same
                // store, in a fresh task. onBackPressed then runs either way and leaves this
                // screen.
                if (mCurrentSession.isResume()){
                    startActivity(new Intent(SurveyReviewActivity.this,NewCreateSessionActivity.class).putExtra("resume",true)
                            .putExtra("store",new DbStoreModel(mCurrentSession.getStoreTitle(),mCurrentSession.getStoreId(),mCurrentSession.getStoreDbId(),mCurrentSession.getStoreRouteNo(),false))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                onBackPressed();
            }
        });
        mEndVisitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertToDb();
                addSessionEndLog(mCurrentSession.getStoreId(),latitude,longitude,System.currentTimeMillis(),true,mCurrentSession.getGroupId());
                addEndLog(mCurrentSession.getStoreId(),latitude,longitude,System.currentTimeMillis());
                // The session date is written as "yyyy.MM.dd" with the English locale, so the
                // stored text does not depend on the device language.
                DatabaseWrapper.updateDateSession(new String[]{mCurrentSession.getStoreId(),new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis()))},mCurrentSession.getStoreId());
                Toast.makeText(SurveyReviewActivity.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_visit_saved),Toast.LENGTH_SHORT).show();
                // Clearing the task means Back from the store list cannot return into this
                // finished visit.
                startActivity(new Intent(SurveyReviewActivity.this,VisitStoreListKotlinActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        // Hides the spinner that initialize showed, once every listener is wired.
        mProgressFrame.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops updates before super.onDestroy so the callback does not keep writing into a
        // destroyed activity.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    private void addEndLog(String store,double latitude, double longitude,long dateTime){
        DatabaseWrapper.addEndLog(store,latitude,longitude,dateTime);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or a result for another request, leaves the session and list
        // untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE){
            // The returned session replaces the old one. The adapter is re-pointed because the SKU
            // list is a new object, and notifyDataSetChanged alone would keep showing the old
            // list.
            mCurrentSession = (Session) data.getExtras().getSerializable("session");
            mSkuList = mCurrentSession.getSkuList();
            mSurveySkuPreviewAdapter.setmSkuList(mSkuList);
            mSurveySkuPreviewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs the end using the whole current session object rather than the separate ids.
     */
    private void addSessionEndLog(String store,double lat,double lng,long currentTime,boolean sessionCompleted,long task_group_id){
        DatabaseWrapper.addSessionEndLog(store,lat,lng,currentTime,sessionCompleted,mCurrentSession);
    }

    private void insertToDb(){
        // Only sessions not yet stored are inserted; the next group id is then reserved
        if (mCurrentSession.getSessionDbId()==0){
            DatabaseWrapper.insertDb(mCurrentSession,latitude,longitude);
            int group_id = mCurrentSession.getGroupId();
            // Reserves the next group id for the following session; for example, a stored session
            // with group 7 leaves the preference at 8.
            AllavioPreferences.saveGroupIdPref(this, group_id+1);
        }
    }

    /**
     * Expects a "session" extra; its SKU list becomes the adapter's backing list.
     */
    private void initialize(){
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mCurrentSession = (Session) getIntent().getSerializableExtra("session");
        mProgressFrame = findViewById(R.id.progress);
        // Stays visible until onCreate finishes its setup.
        mProgressFrame.setVisibility(View.VISIBLE);
        mNewSessionBtn = findViewById(R.id.start_new_session_btn);
        mEndVisitBtn = findViewById(R.id.end_visit_btn);
        mSkuRv = findViewById(R.id.sku_preview_rv);
        mSkuList = mCurrentSession.getSkuList();
        mSurveySkuPreviewAdapter = new SurveySkuPreviewAdapter(mSkuList,this);
        mSkuRv.setLayoutManager(new LinearLayoutManager(this));
        mSkuRv.setAdapter(mSurveySkuPreviewAdapter);
        mSurveySkuPreviewAdapter.notifyDataSetChanged();
        mEditLayout = findViewById(R.id.edit_layout);
        mEditLabelText = (TextView) findViewById(R.id.edit_label_text);
        mHeaderSurveyReview = (TextView) findViewById(R.id.header_survey_preview);

        mEditLabelText.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_edit));
        mHeaderSurveyReview.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_survey_preview));
        mNewSessionBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_back_to_home));
        mEndVisitBtn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_screen_end_session));
    }
}

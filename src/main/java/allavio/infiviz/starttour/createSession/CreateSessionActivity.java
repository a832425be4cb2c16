/*
 * Lets the user pick a store and start a new capture session, then opens the camera with that
 * session. One Session object is made in initialize and filled either from an optional store id
 * extra or from the store picker's result. When Start is pressed, the session also gets its date,
 * group id and an empty image list. Two switches save the shelf photo type and the
 * instant-processing choice to preferences, and onStart reloads both. initialize must run before
 * the listeners are attached, since it looks up the views they use.
 */
package allavio.infiviz.starttour.createSession;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.camera.activity.CameraActivity;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.starttour.store.StoreListActivity;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class CreateSessionActivity extends LanguageBaseActivity {
  /**
   * Request code for the store picker; onActivityResult acts only on this code together with
   * RESULT_OK.
   */
  private static final int STORE_RESULT = 1;
  /**
   * Set by an incoming store extra or a picked store; Start is refused until it is true.
   */
  private boolean isStoreSelected;
  private Button mStoreBtn;
  private ImageView mBackIv;
  private Switch mShelfSwitch;
  private Session mCurrentSession;
  private Button mStartSessionBtn;
  private LinearLayout mProcessLayout;
  private Switch mProcessSwitch;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_session);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    initialize();

    mBackIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });



      mStartSessionBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Without a store, a short toast at the top of the screen asks for one and no
              // session starts.
              if (!isStoreSelected){
                  Toast toast = Toast.makeText(CreateSessionActivity.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_please_select_store_msg), Toast.LENGTH_SHORT);
                  toast.setGravity(Gravity.TOP, 0, 0);
                  toast.show();
              } else {
                  mCurrentSession.setDate(Utils.getTodaysDate());
                  // Uses the stored group id for this session and saves it plus one for the next;
                  // for example, stored 7 gives this session 7 and leaves 8.
                  int groupId = AllavioPreferences.getGroupIdPref(CreateSessionActivity.this);
                  AllavioPreferences.saveGroupIdPref(CreateSessionActivity.this, groupId + 1);
                  mCurrentSession.setGroupId(groupId);
                  // Starts with an empty image list, which the camera screen fills.
                  mCurrentSession.setImageDirections(new ArrayList<>());
                  startActivity(new Intent(CreateSessionActivity.this, CameraActivity.class)
                          .putExtra("session", mCurrentSession));
              }
          }
      });


    mStoreBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivityForResult(new Intent(CreateSessionActivity.this, StoreListActivity.class), STORE_RESULT);
      }
    });

    mShelfSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only saved to preferences; the session itself does not carry the photo type.
        AllavioPreferences.savePhotoTypePref(CreateSessionActivity.this, b);
      }
    });

    mProcessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AllavioPreferences.saveIsProcessImagePref(CreateSessionActivity.this,b);
        // Kept in both preferences and the current session, so the choice applies to this session
        // right away.
        mCurrentSession.setProcessInstant(b);
      }
    });

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == STORE_RESULT) {


      // Expects the picker to return a DbStoreModel under the store key, then copies its title,
      // ids and route number into the session.
      DbStoreModel storeModel = (DbStoreModel) data.getExtras().getSerializable("store");
        mStoreBtn.setText(storeModel.getTitle());
        mCurrentSession.setStoreDbId(storeModel.getDb_id());
        mCurrentSession.setStoreId(storeModel.getStore_id());
        mCurrentSession.setStoreRouteNo(storeModel.getRoute_no());
        mCurrentSession.setStoreTitle(storeModel.getTitle());
        isStoreSelected = true;

    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Switches are restored from preferences on every start.
    mShelfSwitch.setChecked(AllavioPreferences.getPhotoTypePref(this));
    mProcessSwitch.setChecked(AllavioPreferences.getIsProcessImagePref(this));
    // Set directly because setChecked calls the listener only when the checked state actually
    // changes.
    mCurrentSession.setProcessInstant(AllavioPreferences.getIsProcessImagePref(this));

  }

  private void initialize(){
    mCurrentSession = new Session();
    mStoreBtn = (Button)findViewById(R.id.store_name_btn);
    mProcessLayout = (LinearLayout) findViewById(R.id.process_photo_layout);

    // The process-photo row is shown only when app processing is enabled in preferences.
    if(AllavioPreferences.getIsAppProcessingPref(this))
    {mProcessLayout.setVisibility(View.VISIBLE);}
    else
    {mProcessLayout.setVisibility(View.GONE);}

    // A store id passed in the intent preselects the store: the session is filled from the
    // database and Start works without the picker.
    String storeId = getIntent().getStringExtra("store");
    if (storeId != null) {
      String[] storeArgs = {storeId};
      DatabaseWrapper.updateCurrentSession(mCurrentSession, storeId, storeArgs);
      mStoreBtn.setText(mCurrentSession.getStoreTitle());
      isStoreSelected = true;
    }

    // These views are looked up after the store check, and onCreate attaches listeners to them
    // only after initialize returns.
    mBackIv = (ImageView)findViewById(R.id.back_iv);
    mShelfSwitch = (Switch) findViewById(R.id.shelf_switch);
    mProcessSwitch = (Switch) findViewById(R.id.process_switch);
    mStartSessionBtn = (Button) findViewById(R.id.start_session_btn);
  }
}

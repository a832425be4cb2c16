/*
 * Holds the photo list passed in "image_details" and pages through it with a ViewPager whose
 * adapter builds one ImageFragment per photo. Delete removes a photo from the list, from the
 * database when it has a row, and adds it to removedImages. A retake sent to RetakeCameraActivity
 * replaces the photo in place, updates its row and records it in alteredImages. updateUi runs
 * after page changes, deletes and at start to refresh the arrows, buttons and counter.
 * onBackPressed always returns RESULT_OK with the list and both change sets, and it also runs when
 * the last photo is deleted.
 */
package allavio.infiviz.starttour.ImageGallery;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import allavio.infiviz.IntentConstants;
import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.camera.activity.RetakeCameraActivity;
import allavio.infiviz.camera.cameraenums.CaptureLogic;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.ActivityImageGalleryBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.starttour.ImageGallery.adapters.ViewPagerAdapter;
import allavio.infiviz.starttour.flowenums.ScreenFlowEnums;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Full-screen gallery over a session's photos, opened at the tapped photo ("index") from the
 * session, preview, KPI and invalid-card screens. Until the session is synced a photo can be
 * deleted or retaken. On leaving it returns the remaining photos ("image_details"), and for the invalid /
 * poor-quality galleries (request 3 / 4) the removed ones ("removed_image_details") and the
 * changed ones by database id ("altered_iamge_list").
 */
public class ImageGalleryActivity extends LanguageBaseActivity {

    private ActivityImageGalleryBinding binding;
    private ViewPagerAdapter adapter;
    private ArrayList<ImageDetails> images;
    /**
     * This holds the photos deleted here, in the order they were deleted.
     */
    private final ArrayList<ImageDetails> removedImages = new ArrayList<>();
    /**
     * Retaken photos are keyed by database id, so a photo retaken twice appears once with its
     * latest version.
     */
    private final HashMap<Long, ImageDetails> alteredImages = new HashMap<>();
    /**
     * When synced is true, the delete and retake buttons stay hidden and deleteCurrentImage
     * returns at once.
     */
    private boolean synced;
    /**
     * This request code is the only one onActivityResult acts on.
     */
    private static final int RETAKE = 1;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        images = (ArrayList<ImageDetails>) intent.getSerializableExtra("image_details");
        if (images == null) {
            images = new ArrayList<>();
        }
        synced = intent.getBooleanExtra("synced", false);
        // -1 means no stored session. Capture mode, logic and sync status then fall back to
        // LIVE_MODE, FOUR_DIRECTION_LOGIC and 0 instead of being read from the database.
        int sessionId = intent.getIntExtra("session_id", -1);
        int previewType = intent.getIntExtra("preview_type", 0);
        String externalSessionId = intent.getStringExtra("EXTERNAL_SESSION_ID");
        // An external id passed in the intent is used first. Otherwise it is looked up by the
        // local session id.
        if (externalSessionId == null && sessionId != -1) {
            externalSessionId = DatabaseWrapper.getExternalSessionId(String.valueOf(sessionId));
        }
        CaptureMode.MODE captureMode = sessionId != -1 ? DatabaseWrapper.getSessionCaptureMode(sessionId) : CaptureMode.MODE.LIVE_MODE;
        CaptureLogic.LOGIC captureLogic = sessionId != -1 ? DatabaseWrapper.getSessionCaptureLogic(sessionId) : CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC;
        int sessionSyncStatus = sessionId != -1 ? DatabaseWrapper.getSessionState(sessionId) : 0;

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), images, previewType, captureMode, captureLogic,
                ScreenFlowEnums.MODE.IMAGE_GALLERY_SCREEN, externalSessionId, sessionSyncStatus);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateUi();
            }
        });
        int index = intent.getIntExtra("index", 0);
        // An index outside the list is ignored and the pager stays on the first page.
        if (index >= 0 && index < images.size()) {
            binding.viewPager.setCurrentItem(index, false);
        }

        binding.deleteBtnTitleTxt.setText("Delete");
        binding.retakeBtnTitleTxt.setText("Retake");
        // The retake intent is built once as a template. Each tap copies it with new
        // Intent(retake), so one photo's extras never stay on the template for the next tap.
        Intent retake = new Intent(this, RetakeCameraActivity.class)
                .putExtra("orientation", intent.getBooleanExtra("orientation", false))
                .putExtra(IntentConstants.EXTERNAL_SESSION_ID, externalSessionId)
                .putExtra(IntentConstants.CAPTURE_LOGIC, captureLogic.name());
        binding.retakeLayout.setOnClickListener(v -> {
            // The photo is read at tap time, so the retake always concerns the page that is
            // currently shown.
            int shown = binding.viewPager.getCurrentItem();
            startActivityForResult(new Intent(retake)
                    .putExtra(IntentConstants.IMAGE_DETAIL_OBJECT, images.get(shown))
                    .putExtra(IntentConstants.IMAGE_POSITION, shown)
                    .putExtra(IntentConstants.IMAGE_DETAILS, images.get(shown).getImageUri())
                    .putExtra(IntentConstants.IMAGE_DIRECTION, images.get(shown).getDirection()), RETAKE);
        });
        binding.backIv.setOnClickListener(v -> onBackPressed());
        binding.left.setOnClickListener(v -> binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1));
        binding.right.setOnClickListener(v -> binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1));
        binding.deleteLayout.setOnClickListener(v -> deleteCurrentImage());
        binding.progress.setVisibility(View.GONE);
        updateUi();
    }

    private void updateUi() {
        int current = binding.viewPager.getCurrentItem();
        binding.left.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
        // With 5 photos, the right arrow hides on page index 4. With one photo, both arrows are
        // hidden.
        binding.right.setVisibility(current < images.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        binding.deleteLayout.setVisibility(synced || images.isEmpty() ? View.GONE : View.VISIBLE);
        binding.retakeLayout.setVisibility(synced || images.isEmpty() ? View.GONE : View.VISIBLE);
        // The counter is one-based: page index 2 of 5 photos shows "3/5".
        binding.titleTv.setText(images.isEmpty() ? "" : (current + 1) + "/" + images.size());
    }

    /**
     * Removes the shown photo from the session (and the stored session when it was saved).
     */
    private void deleteCurrentImage() {
        if (synced || images.isEmpty()) {
            return;
        }
        int current = binding.viewPager.getCurrentItem();
        // The shown photo is removed by position, so the pager's current item must still match the
        // list.
        ImageDetails image = images.remove(current);
        removedImages.add(image);
        // A deleted photo no longer counts as altered, so it is returned only among the removed
        // photos.
        alteredImages.remove(image.getDbId());
        // A database id of 0 means the photo has no stored row, so only the list changes.
        if (image.getDbId() != 0) {
            DatabaseWrapper.deleteImageP(image.getDbId());
        }
        adapter.notifyDataSetChanged();
        // Deleting the last photo closes the gallery with the empty list as the result.
        if (images.isEmpty()) {
            onBackPressed();
            return;
        }
        updateUi();
    }

    /** The retaken photo takes the place of the one shown, in the stored session too (its row keeps side, bay and stack, and its answers follow it). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RETAKE && resultCode == RESULT_OK && data != null) {
            ImageDetails retaken = (ImageDetails) data.getSerializableExtra(IntentConstants.IMAGE_DETAIL_OBJECT);
            // The position comes back from the retake screen and defaults to the current page. set
            // returns the old photo, whose URI is needed below.
            ImageDetails replaced = images.set(data.getIntExtra(IntentConstants.IMAGE_POSITION, binding.viewPager.getCurrentItem()), retaken);
            alteredImages.put(retaken.getDbId(), retaken);
            if (retaken.getDbId() != 0) {
                ContentValues values = new ContentValues();
                values.put("image_path", retaken.getImageUri());
                values.put("zoom", String.valueOf(retaken.getZOOM()));
                // A null or false flash value is stored as "0".
                values.put("flash", Boolean.TRUE.equals(retaken.getFLASH()) ? "1" : "0");
                // The old photo may have gone up in the background already: the new one goes too.
                values.put("uploaded", 0);
                DatabaseWrapper.updateImageDb(values, retaken.getDbId());
            }
            DatabaseWrapper.moveSurveyToImage(replaced.getImageUri(), retaken.getImageUri());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Extras are written in every case, so callers always receive the current list even when
        // nothing changed.
        Intent data = new Intent()
                .putExtra("image_details", images)
                .putExtra("removed_image_details", removedImages)
                .putExtra("altered_iamge_list", alteredImages)
                .putExtra("index", binding.viewPager.getCurrentItem());
        setResult(RESULT_OK, data);
        // The result is set before the superclass finishes the activity, so it reaches the caller.
        super.onBackPressed();
    }
}

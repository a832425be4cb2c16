/*
 * Base for fragments that keep a camera Session of evidence images, shown as a horizontal
 * PhotosAdapter strip. Subclasses supply the capture layout binding and the add-button action.
 * postOnCreate must run once the binding exists and before updateSession or updateSessionImages,
 * because both use the preview adapter it creates. captureImages opens the camera with request 123
 * and a thumbnail tap opens ImageGalleryActivity with 1234. onActivityResult takes the returned
 * session or image list unless isSynced is set, then refreshes through updateSession.
 */
package allavio.infiviz.actionflow.versionone.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

import allavio.infiviz.IntentConstants;
import allavio.infiviz.databinding.CaptureImageAyoutBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.viewmodels.BaseViewModel;
import allavio.infiviz.starttour.ImageGallery.ImageGalleryActivity;
import allavio.infiviz.starttour.flowenums.ScreenFlowEnums;
import allavio.infiviz.starttour.session.adapters.PhotosAdapter;

import java.util.ArrayList;

public abstract class KpiBaseFragment extends Fragment implements TraceFieldInterface {

    public Trace _nr_trace;
    private PhotosAdapter mImagePreviewAdapter;
    private final View.OnClickListener addImageOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onAddBtnClick();
        }
    };
    /**
     * While true, the add-image controls are hidden and camera or gallery results do not replace
     * the session's images.
     */
    protected boolean isSynced = false;
    protected abstract void onAddBtnClick();
    /**
     * Replaced wholesale by the camera result, so callers read images through getSelectedImages()
     * rather than keeping the old session.
     */
    private Session mCurrentSession = new Session();

    protected void captureImages() {
        // A null or empty image list starts a fresh session; a non-empty one is flagged as
        // resumed, so the camera receives the existing images.
        if (mCurrentSession.getImageDirections() == null || mCurrentSession.getImageDirections().size()==0) {
            mCurrentSession.setImageDirections(new ArrayList<>());
        }
        else {
            mCurrentSession.setResume(true);
        }
        IntentConstants.goToCameraActivity(KpiBaseFragment.this, mCurrentSession, 123);

    }

    protected void postOnCreate() {

        // Every view creation starts with an empty image list; saved images are supplied
        // afterwards through updateSessionImages.
        mCurrentSession.setImageDirections(new ArrayList<>());

        // The BaseViewModel is scoped to this fragment, not to the activity.
        mImagePreviewAdapter = new PhotosAdapter(
                mCurrentSession.getImageDirections(),
                getActivity(),
                mCurrentSession.isLandscape(),
                null,
                ScreenFlowEnums.MODE.KPI_BASE_FRAGMENT,
                null, new ViewModelProvider(this).get(BaseViewModel.class)
        );

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        getCaptureImageBinding().rvImageList.setLayoutManager(linearLayoutManager);
        getCaptureImageBinding().rvImageList.setAdapter(mImagePreviewAdapter);

        mImagePreviewAdapter.setListener(this::onItemClick);

        getCaptureImageBinding().addImageCard.setOnClickListener(addImageOnClickListener);
        mImagePreviewAdapter.setImageDetailsList(mCurrentSession.getImageDirections());
        mImagePreviewAdapter.notifyDataSetChanged();
    }

    protected void updateSessionImages(ArrayList<ImageDetails> selectedImages, boolean isSynced) {
        mCurrentSession.setImageDirections(selectedImages);
        mImagePreviewAdapter.updateList(mCurrentSession.getImageDirections());
        setSynced(isSynced);
    }
    protected void updateSessionStoreAndImageType(String Title ,String get_taskname) {
       mCurrentSession.setStoreTitle(Title);
        mCurrentSession.setTaskName(get_taskname);
    }

    /**
     * Keeps the field, the session's uploaded flag and the add-image visibility in step.
     */
    protected void setSynced(boolean isSynced) {
        this.isSynced = isSynced;
        mCurrentSession.setSessionUploaded(isSynced);
        getCaptureImageBinding().addImageCard.setVisibility(isSynced ? View.GONE : View.VISIBLE);
        getCaptureImageBinding().addImageTitle.setVisibility(isSynced ? View.GONE : View.VISIBLE);
    }

    protected ArrayList<ImageDetails> getSelectedImages() {
        return mCurrentSession.getImageDirections();
    }

    protected void updateSession() {
        mImagePreviewAdapter.updateList(mCurrentSession.getImageDirections());
    }

    protected abstract CaptureImageAyoutBinding getCaptureImageBinding();

    /**
     * Sends the tapped image's position (indexOf gives -1 if it is absent) along with the whole
     * list. FROM_SCREEN is always KPIDetailFragment's name, whatever the subclass.
     */
    protected void onItemClick(View v, ImageDetails directions) {
        mCurrentSession.setSessionUploaded(isSynced);

        startActivityForResult(new Intent(getActivity(), ImageGalleryActivity.class)
                        .putExtra("synced", isSynced)
                        .putExtra("FROM_SCREEN", KPIDetailFragment.class.getName())
                        .putExtra("index", mCurrentSession.getImageDirections().indexOf(directions))
                        .putExtra("orientation", mCurrentSession.isLandscape())
                        .putExtra("session_id", mCurrentSession.getGroupId())
                        .putExtra("image_details", mCurrentSession.getImageDirections())
                , 1234);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a camera result the whole session, including its images, is replaced from the
        // "session" extra, but only while unsynced.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (!isSynced) {
                mCurrentSession = ((Session) data.getSerializableExtra("session"));
            }
            updateSession();
        }
        // On a gallery result only the image list is replaced, again only while unsynced; the
        // strip is refreshed either way.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageDetails> mImageList = (ArrayList<ImageDetails>) data.getSerializableExtra("image_details");
            if (!isSynced) {
               mCurrentSession.setImageDirections(mImageList);
            }
            updateSession();
        }
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {

        }
    }
}

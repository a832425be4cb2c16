/*
 * Feeds a pager with one image fragment per entry of the image list. Each fragment gets the same
 * preview type, capture mode and logic, screen flow, external session id and sync status given at
 * construction. The list is kept by reference and exposed through getImages. Because
 * getItemPosition reports every page as gone, all pages are rebuilt from the current list after
 * the list changes and the pager is notified.
 */
package allavio.infiviz.starttour.ImageGallery.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import allavio.infiviz.camera.cameraenums.CaptureLogic;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.starttour.ImageGallery.ImageFragment;
import allavio.infiviz.starttour.flowenums.ScreenFlowEnums;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ImageDetails> images;
    private CaptureMode.MODE captureMode;
    private CaptureLogic.LOGIC captureLogic;
    private ScreenFlowEnums.MODE screenFlow;
    private String externalSessionId;
    private final int previewType;
    private int sessionSyncStatus;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<ImageDetails> imagesList, int PREVIEW_TYPE, CaptureMode.MODE captureMode, CaptureLogic.LOGIC captureLogic, ScreenFlowEnums.MODE screenFlow, String externalSessionId, int sessionSyncStatus) {
        super(fm);
        images = imagesList;
        this.previewType = PREVIEW_TYPE;
        this.captureMode = captureMode;
        this.captureLogic = captureLogic;
        this.screenFlow = screenFlow;
        this.externalSessionId = externalSessionId;
        this.sessionSyncStatus = sessionSyncStatus;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every fragment on a data-set
        // change, so removed or reordered images leave no stale pages.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(final int position) {
        return ImageFragment.getInstance(images.get(position), previewType, captureMode, captureLogic, screenFlow, externalSessionId, sessionSyncStatus);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Returns the held list itself, so edits made through it must be followed by a data-set change
     * notification to show up.
     */
    public ArrayList<ImageDetails> getImages() {
        return images;
    }
}

/*
 * Builds one gallery page from the arguments bundle that getInstance fills. onCreateView inflates
 * the data-bound layout and hides the bay/stack, demo, downloading, dislike and invalid-image
 * controls. It shows the invalid-time block only for INVALID_IMAGES and the poor-quality text only
 * for POOR_QUALITY_IMAGES, then loads the photo with Glide.
 */
package allavio.infiviz.starttour.ImageGallery;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import allavio.infiviz.R;
import allavio.infiviz.camera.cameraenums.CaptureLogic;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.databinding.ImageFragmentBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.starttour.InvalidCardHelpers;
import allavio.infiviz.starttour.flowenums.ScreenFlowEnums;
import allavio.infiviz.utils.StringResourceLanguageUtils;

/**
 * One page of ImageGalleryActivity: the photo full size with its bay and stack, and for the
 * invalid / poor-quality galleries the matching description.
 */
public class ImageFragment extends Fragment {

    /**
     * These are the keys of the arguments bundle. The fragment is rebuilt from that bundle when it
     * is recreated.
     */
    private static final String IMAGE = "image_details";
    private static final String PREVIEW_TYPE = "preview_type";
    private static final String CAPTURE_MODE = "capture_mode";
    private static final String CAPTURE_LOGIC = "capture_logic";
    private static final String SCREEN_FLOW = "screen_flow";
    private static final String EXTERNAL_SESSION_ID = "external_session_id";
    private static final String SYNC_STATUS = "session_sync_status";

    /**
     * All values go into setArguments rather than fields, so they survive recreation. ImageDetails
     * and the enums are stored as Serializable.
     */
    public static ImageFragment getInstance(ImageDetails image, int previewType, CaptureMode.MODE captureMode,
                                            CaptureLogic.LOGIC captureLogic, ScreenFlowEnums.MODE screenFlow,
                                            String externalSessionId, int sessionSyncStatus) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IMAGE, image);
        bundle.putInt(PREVIEW_TYPE, previewType);
        bundle.putSerializable(CAPTURE_MODE, captureMode);
        bundle.putSerializable(CAPTURE_LOGIC, captureLogic);
        bundle.putSerializable(SCREEN_FLOW, screenFlow);
        bundle.putString(EXTERNAL_SESSION_ID, externalSessionId);
        bundle.putInt(SYNC_STATUS, sessionSyncStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        ImageFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.image_fragment, container, false);
        Bundle args = requireArguments();
        ImageDetails image = (ImageDetails) args.getSerializable(IMAGE);
        // A missing preview type reads as 0, which shows neither the invalid nor the poor-quality
        // block unless either constant equals 0.
        int previewType = args.getInt(PREVIEW_TYPE, 0);

        binding.bayStackContainer.setVisibility(View.GONE);
        binding.bayCountDemoModeLayout.setVisibility(View.GONE);
        binding.downloadingLayout.setVisibility(View.GONE);
        binding.bottomDislikeBtn.setVisibility(View.GONE);
        binding.bottomInvalidImageBtn.setVisibility(View.GONE);
        binding.invalidTimeLayout.setVisibility(previewType == InvalidCardHelpers.INVALID_IMAGES ? View.VISIBLE : View.GONE);
        // The text is set whether or not the invalid block is visible.
        binding.invalidDescriptionTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_invalid_image_title));
        binding.poorQualityDescriptionTv.setVisibility(previewType == InvalidCardHelpers.POOR_QUALITY_IMAGES ? View.VISIBLE : View.GONE);
        binding.poorQualityDescriptionTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_poor_quality_title));

        // Without an image, the page keeps its empty bay and stack texts and loads no picture.
        if (image != null) {
            binding.setBayText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_bay_without_dot) + " " + image.getBayNumber());
            binding.setStackText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_stack_without_dot) + " " + image.getStackNumber());
            // Glide ties the load to this fragment's lifecycle. If the URI cannot be loaded, for
            // example because the file was deleted, ic_deleted_image is shown.
            Glide.with(this)
                    .load(Uri.parse(image.getImageUri()))
                    .error(R.drawable.ic_deleted_image)
                    .into(binding.singleIv);
        }
        return binding.getRoot();
    }
}

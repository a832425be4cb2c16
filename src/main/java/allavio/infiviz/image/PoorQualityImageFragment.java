package allavio.infiviz.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem;
import com.bumptech.glide.Glide;

import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.databinding.PoorImageViewLayoutBinding;
import allavio.infiviz.image.models.PoorQualityImageModel;
import allavio.infiviz.utils.StringResourceLanguageUtils;

/**
 * Shown over the camera right after a photo the on-device classifiers flagged as poor quality
 * (blur and the like): the photo with the labels found, and the choice to keep it or retake it.
 * Keeping is not offered when the client does not allow poor-quality photos.
 */
public class PoorQualityImageFragment extends Fragment {

    public static final String TAG = "PoorQualityImageFragment";

    /**
     * The fragment on screen, or null. The camera activities check it before acting on back and
     * pause.
     */
    private static PoorQualityImageFragment instance;

    public interface OnPoorImageAction {
        void onSaveImage(PoorQualityImageModel item);

        void onRetakeImage(PoorQualityImageModel item);
    }

    private PoorImageViewLayoutBinding binding;
    private PoorQualityImageModel model;
    private OnPoorImageAction onPoorImageAction;

    public static PoorQualityImageFragment getInstance() {
        return instance;
    }

    public static PoorQualityImageFragment newInstance(PoorQualityImageModel model, OnPoorImageAction onPoorImageAction) {
        PoorQualityImageFragment fragment = new PoorQualityImageFragment();
        fragment.model = model;
        fragment.onPoorImageAction = onPoorImageAction;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PoorImageViewLayoutBinding.inflate(inflater, container, false);
        // Touches stay on this screen instead of reaching the camera below.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored by the system without its photo: nothing to decide on.
        if (model == null) {
            close();
            return;
        }
        binding.tvDescription.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_poor_quality_title));
        binding.viewResultsText.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_save));
        binding.ivLeftArrow.setVisibility(View.GONE);
        binding.ivRightArrow.setVisibility(View.GONE);
        binding.pagerPopup.resultTv.setText(getLabels());
        Glide.with(this).load(model.getItem().getImageUri()).into(binding.pagerPopup.imageView);

        binding.saveBtn.setVisibility(AllavioPreferences.getNotAllowCaptureWhenPoorQualityDetected() ? View.GONE : View.VISIBLE);
        binding.saveBtn.setOnClickListener(v -> {
            if (onPoorImageAction != null) onPoorImageAction.onSaveImage(model);
            close();
        });
        binding.retakeBtn.setOnClickListener(v -> {
            if (onPoorImageAction != null) onPoorImageAction.onRetakeImage(model);
            close();
        });
    }

    private String getLabels() {
        StringBuilder labels = new StringBuilder();
        if (model.getResponse() != null) {
            for (ClassifiedItem item : model.getResponse()) {
                if (item == null || item.getName() == null) continue;
                if (labels.length() > 0) labels.append("\n");
                labels.append(item.getName());
            }
        }
        return labels.toString();
    }

    private void close() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

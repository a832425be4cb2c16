/*
 * Feeds a ViewPager one fragment per ImageDetails in the given list. Each page gets its photo
 * through its arguments bundle rather than a field, so a page fragment that
 * FragmentStatePagerAdapter restores from saved state can find its photo again.
 */
package allavio.infiviz.image.adapters;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;

import allavio.infiviz.R;
import allavio.infiviz.databinding.ResultImageFragmentBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;

import java.util.ArrayList;

/**
 * Pages the photos of ImageResultActivity, one page per photo.
 */
public class ImageResultViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference and read on each getCount, so changes to this list need
     * notifyDataSetChanged on the adapter.
     */
    private final ArrayList<ImageDetails> images;

    public ImageResultViewPagerAdapter(FragmentManager fm, ArrayList<ImageDetails> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment; the adapter calls this only for positions with no saved fragment
        // to restore.
        return ResultPageFragment.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * One result page: the photo (result_image_fragment).
     */
    public static class ResultPageFragment extends Fragment {

        static ResultPageFragment newInstance(ImageDetails image) {
            ResultPageFragment fragment = new ResultPageFragment();
            Bundle bundle = new Bundle();
            // The key must match the one read in onCreateView; putSerializable requires
            // ImageDetails to be Serializable.
            bundle.putSerializable("image_details", image);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ResultImageFragmentBinding binding = ResultImageFragmentBinding.inflate(inflater, container, false);
            // Missing arguments or a missing key yield null, and the page then shows an empty
            // image view.
            ImageDetails image = getArguments() != null ? (ImageDetails) getArguments().getSerializable("image_details") : null;
            // This page uses only the image from the shared layout; the SKU and progress sections
            // stay hidden.
            binding.skuLayout.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.GONE);
            if (image != null) {
                // The stored string is parsed as a Uri; if Glide cannot load it, ic_deleted_image
                // is shown instead.
                Glide.with(this).load(Uri.parse(image.getImageUri())).error(R.drawable.ic_deleted_image).into(binding.imageIv);
            }
            return binding.getRoot();
        }
    }
}

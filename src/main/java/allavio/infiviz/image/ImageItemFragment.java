/*
 * Shows one invalid image in a full-size ImageView built in code. setData must be called before
 * onCreateView, because the model is read only there. If the model or its item is present, Glide
 * loads the item's image URI and shows the deleted-image drawable if the load fails.
 */
package allavio.infiviz.image;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import allavio.infiviz.R;
import allavio.infiviz.image.models.InvalidImageModel;

/**
 * One page of InvalidImageFragment's pager: the invalid photo.
 */
public class ImageItemFragment extends Fragment {

    private InvalidImageModel invalidImageModel;

    public void setData(InvalidImageModel invalidImageModel) {
        this.invalidImageModel = invalidImageModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER keeps the whole image visible and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // If the model or its item is null, no load starts and the ImageView stays empty.
        if (invalidImageModel != null && invalidImageModel.getItem() != null) {
            Glide.with(this)
                    .load(Uri.parse(invalidImageModel.getItem().getImageUri()))
                    .error(R.drawable.ic_deleted_image)
                    .into(imageView);
        }
        return imageView;
    }
}

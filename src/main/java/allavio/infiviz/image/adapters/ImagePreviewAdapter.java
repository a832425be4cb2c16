/*
 * Shows a scrollable list of captured images as thumbnail rows, each with its 1-based position, an
 * invalid-image marker and bay/stack numbers from ImageDetails. In demo capture mode with sync
 * status 3, up and down arrows edit the bay and stack numbers in place on the list's items and
 * report each change to the OnBayStackChanged listener. Tapping a row opens either the polygon
 * editor for that one image or the gallery for the whole list, chosen by the area-of-interest
 * preference at bind time. The setters for sync status, capture logic and partial sync are read
 * only during binding, so they take effect on rows bound after they are called.
 */
package allavio.infiviz.image.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.camera.cameraenums.CaptureLogic;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.databinding.ImagePreviewItemBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.image.ImagePolygonActivity;
import allavio.infiviz.image.InvalidCardBehaviour;
import allavio.infiviz.image.utils.OnBayStackChanged;
import allavio.infiviz.starttour.ImageGallery.ImageGalleryActivity;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ImagePreviewViewHolder> {

    /**
     * May be null; the bay and stack handlers then still change the numbers but report nothing.
     */
    private final OnBayStackChanged<ImageDetails> onCheckedClickListener;

    /**
     * Items are edited in place by the counter arrows, so changes are visible through
     * getmImageDirectionList and to whoever supplied the list.
     */
    private ArrayList<ImageDetails> mImageDirectionList;
    private final boolean isLandscape;
    private final Context context;
    private final CaptureMode.MODE captureMode;
    private boolean isPartialSynced;
    /**
     * Counters are editable only while this equals 3, which is also its starting value.
     */
    private int sessionSyncStatus = 3;
    /**
     * Null until setCaptureLogic is called, and null counts as not BAY_STACK_LOGIC in
     * onBindViewHolder, so the bay/stack container is hidden.
     */
    private CaptureLogic.LOGIC captureLogic;

    public void setSessionSyncStatus(int sessionSyncStatus) {
        this.sessionSyncStatus = sessionSyncStatus;
    }

    public void setCaptureLogic(CaptureLogic.LOGIC captureLogic) {
        this.captureLogic = captureLogic;
    }

    public ArrayList<ImageDetails> getmImageDirectionList() {
        return mImageDirectionList;
    }

    /**
     * Replaces the reference only; nothing is redrawn until the caller notifies the adapter.
     */
    public void setmImageDirectionList(ArrayList<ImageDetails> mImageDirectionList) {
        this.mImageDirectionList = mImageDirectionList;
    }


    public ImagePreviewAdapter(ArrayList<ImageDetails> mImageDirectionList,
                               Context context, boolean isLandscape, CaptureMode.MODE mode, OnBayStackChanged<ImageDetails> onCheckedClickListener) {
        this.mImageDirectionList = mImageDirectionList;
        this.isLandscape = isLandscape;
        this.context = context;
        this.captureMode = mode;
        this.onCheckedClickListener = onCheckedClickListener;
    }

    @Override
    public ImagePreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        ImagePreviewItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext())
                , R.layout.image_preview_item, viewGroup, false);
        return new ImagePreviewViewHolder(binding);
    }

    public void setPartialSynced(boolean partialSynced) {
        isPartialSynced = partialSynced;

    }

    class ImagePreviewViewHolder extends RecyclerView.ViewHolder {

        ImagePreviewItemBinding binding;
        private final LinearLayout bayCountLiveModeView;
        private final LinearLayout bayCountDemoModeView;

        /**
         * captureMode is fixed at construction, so each holder gets its initial live or demo
         * layout visibility once here; onBindViewHolder can still change it per row.
         */
        ImagePreviewViewHolder(ImagePreviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            bayCountLiveModeView = (LinearLayout) binding.bayCountLiveModeLayout.getRoot();
            bayCountDemoModeView = (LinearLayout) binding.bayCountDemoModeLayout.getRoot();

            if (captureMode == CaptureMode.MODE.DEMO_MODE_DEVICE) {
                bayCountLiveModeView.setVisibility(View.GONE);
                bayCountDemoModeView.setVisibility(View.VISIBLE);
            } else {
                bayCountLiveModeView.setVisibility(View.VISIBLE);
                bayCountDemoModeView.setVisibility(View.GONE);
            }
        }

        /**
         * Adds or removes one from the bay number, never going below 1: at 1 a decrement returns
         * early with no callback, while at 3 it becomes 2 and onBayChanged gets (item, false,
         * position). The row's text is not refreshed here; the shown count changes on the next
         * bind.
         */
        public void setBayChecked(boolean isIncremented, ImageDetails imageDetails, int position) {
            final int bayCount = imageDetails.getBayNumber();

            if (isIncremented) {
                imageDetails.setBayNumber(bayCount + 1);
            } else {
                if (imageDetails.getBayNumber() == 1) {
                    return;
                } else {
                    imageDetails.setBayNumber(bayCount - 1);
                }
            }

            if (onCheckedClickListener != null) {
                onCheckedClickListener.onBayChanged(imageDetails, isIncremented, position);
            }
        }

        /**
         * Same rule as setBayChecked for the stack number, with onStackChanged as the callback.
         */
        public void setStackChecked(boolean isIncremented, ImageDetails imageDetails, int position) {
            final int stackCount = imageDetails.getStackNumber();

            if (isIncremented) {
                imageDetails.setStackNumber(stackCount + 1);
            } else {
                if (imageDetails.getStackNumber() == 1) {
                    return;
                } else {
                    imageDetails.setStackNumber(stackCount - 1);
                }
            }

            if (onCheckedClickListener != null) {
                onCheckedClickListener.onStackChanged(imageDetails, isIncremented, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ImagePreviewViewHolder imagePreviewViewHolder, final int position) {

        imagePreviewViewHolder.binding.bayCountLiveModeLayout.bayLblTxt.setText(
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_bay,
                        mImageDirectionList.get(position).getBayNumber()));

        imagePreviewViewHolder.binding.bayCountLiveModeLayout.stackLblTxt.setText(
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_stack, mImageDirectionList.get(position).getStackNumber()));

        // Skipping both caches makes Glide load the URI again on every bind; the decode is limited
        // to 200 by 400 pixels, and a load that fails, such as for a deleted file, shows the
        // deleted-image drawable.
        Glide.with(context)
                .load(Uri.parse(mImageDirectionList.get(position).getImageUri()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.ic_deleted_image)
                .skipMemoryCache(true)
                .apply(new RequestOptions().override(200, 400))
                .into(imagePreviewViewHolder.binding.imagePreviewIv);

        // Shows position 0 as "1".
        imagePreviewViewHolder.binding.imageCountTv.setText(position + 1 + "");

        InvalidCardBehaviour.checkInvalidAndAddThumbs(imagePreviewViewHolder.binding.imageResultIv,
                mImageDirectionList.get(position).getImageUri(), context);

        if (AllavioPreferences.getAreaOfInterestPref(context)) {
            imagePreviewViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checked on each tap instead of at bind, so an image deleted after the row
                    // was drawn gives a toast instead of opening the editor.
                    if (Utils.checkImageNotPresent(context, mImageDirectionList.get(position).getImageUri())) {
                        Toast.makeText(context,
                                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_image_deleted),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ((Activity) context).startActivityForResult(
                            new Intent(context, ImagePolygonActivity.class)
                                    .putExtra("index", position)
                                    .putExtra("image_details", (Serializable) mImageDirectionList.get(position)),
                            1);
                }
            });
        } else {
            // Passes the whole list along with the tapped index, so the gallery can page through
            // every image; results come back with request code 2, polygon results with 1.
            imagePreviewViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((Activity) context).startActivityForResult(
                            new Intent(context, ImageGalleryActivity.class)
                                    .putExtra("index", position)
                                    .putExtra("synced", isPartialSynced)
                                    .putExtra("orientation", isLandscape)
                                    .putExtra("image_details", mImageDirectionList)
                                    .putExtra("session_id", mImageDirectionList.get(position).getGroupId()),
                            2);
                }
            });
        }

        // Demo counters need both demo mode and sync status 3; a demo-mode session with any other
        // status falls through to the read-only live labels.
        if (captureMode == CaptureMode.MODE.DEMO_MODE_DEVICE && sessionSyncStatus == 3) {
            imagePreviewViewHolder.binding.bayCountDemoModeLayout.getRoot().setVisibility(View.VISIBLE);
            imagePreviewViewHolder.binding.bayCountDemoModeLayout.layoutBayCounterLayout.countTv.setText(String.valueOf(mImageDirectionList.get(position).getBayNumber()));
            imagePreviewViewHolder.binding.bayCountDemoModeLayout.layoutStackCounterLayout.countTv.setText(String.valueOf(mImageDirectionList.get(position).getStackNumber()));
            // Each arrow captures this bind's position and the holder, and the handler reads the
            // item from the list at click time.
            imagePreviewViewHolder.binding.bayCountDemoModeLayout.layoutBayCounterLayout.downArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imagePreviewViewHolder.setBayChecked(false, mImageDirectionList.get(position), position);
                }
            });
            imagePreviewViewHolder.binding.bayCountDemoModeLayout.layoutBayCounterLayout.upArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imagePreviewViewHolder.setBayChecked(true, mImageDirectionList.get(position), position);
                }
            });

            imagePreviewViewHolder.binding.bayCountDemoModeLayout.layoutStackCounterLayout.downArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imagePreviewViewHolder.setStackChecked(false, mImageDirectionList.get(position), position);
                }
            });
            imagePreviewViewHolder.binding.bayCountDemoModeLayout.layoutStackCounterLayout.upArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imagePreviewViewHolder.setStackChecked(true, mImageDirectionList.get(position), position);
                }
            });

        } else {
            imagePreviewViewHolder.binding.bayCountLiveModeLayout.getRoot().setVisibility(View.VISIBLE);
            imagePreviewViewHolder.binding.bayCountLiveModeLayout.bayLblTxt.setText(
                    StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_bay,
                            mImageDirectionList.get(position).getBayNumber()));
            imagePreviewViewHolder.binding.bayCountLiveModeLayout.stackLblTxt.setText(
                    StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_stack,
                            mImageDirectionList.get(position).getStackNumber()));
            imagePreviewViewHolder.binding.bayCountDemoModeLayout.getRoot().setVisibility(View.GONE);
        }

        // Only hides the container; nothing in onBindViewHolder sets it back to visible.
        if (captureLogic != CaptureLogic.LOGIC.BAY_STACK_LOGIC) {
            imagePreviewViewHolder.binding.bayStackContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mImageDirectionList.size();
    }
}

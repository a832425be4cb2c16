/*
 * Binds a list of ImageDetails to photo_item cards in a RecyclerView. Each card shows a Glide
 * thumbnail, an invalid-image marker, and the bay and stack numbers, either as labels or as
 * editable up/down counters. Whether the counters are editable is decided on every bind by
 * BaseViewModel from captureMode, sessionSyncStatus and externalSessionId, so those setters should
 * run before the list is shown or be followed by a refresh. Taps go to the item listener when one
 * is set; otherwise they start ImagePolygonActivity or ImageGalleryActivity, depending on the
 * area-of-interest preference. Counter presses change the ImageDetails in place and report the
 * change through OnBayStackChanged.
 */
package allavio.infiviz.starttour.session.adapters;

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
import allavio.infiviz.actionflow.uiutils.OnItemClickListener;
import allavio.infiviz.camera.cameraenums.CaptureLogic;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.databinding.PhotoItemBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.image.ImagePolygonActivity;
import allavio.infiviz.image.InvalidCardBehaviour;
import allavio.infiviz.image.utils.OnBayStackChanged;
import allavio.infiviz.image.viewmodels.BaseViewModel;
import allavio.infiviz.starttour.ImageGallery.ImageGalleryActivity;
import allavio.infiviz.starttour.flowenums.ScreenFlowEnums;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotosViewHolder> {

    /**
     * The caller's list object is stored as given, so edits made through the caller's reference
     * show up once the rows are rebound.
     */
    private   ArrayList<ImageDetails> imageDetailsList;
    private final Context context;
    // 3 = session not synced
    private  int sessionSyncStatus = 3;
    /**
     * Stays null until setCaptureLogic runs; any value other than BAY_STACK_LOGIC, including null,
     * hides the bay/stack container on bind.
     */
    private   CaptureLogic.LOGIC captureLogic;
    /**
     * Read both by the view holder constructor, for initial visibility, and by the editable-layout
     * check in onBindViewHolder.
     */
    private   CaptureMode.MODE captureMode;
    private  boolean isLandscape;
    /**
     * When non-null it takes over card taps in both preference branches; when null the adapter
     * starts an activity itself, which needs the context to be an Activity.
     */
    private   OnItemClickListener<ImageDetails> listener;
    /**
     * Passed on to ImageGalleryActivity under the "synced" extra.
     */
    private   boolean isPartialSynced;
    /**
     * May be null; counter presses then still change the item but nothing is notified.
     */
    private final OnBayStackChanged<ImageDetails> onCheckedClickListener;
    private final ScreenFlowEnums.MODE screenFlowEnums;
    private String externalSessionId;
    private BaseViewModel baseViewModel;


    /**
     * captureLogic, captureMode, listener and isPartialSynced are not constructor arguments: they
     * stay null or false, and sessionSyncStatus stays 3, until their setters run.
     */
    public PhotosAdapter(ArrayList<ImageDetails> imageDetailsList, Context context,
                         boolean isLandscape,
                         OnBayStackChanged<ImageDetails> onCheckedClickListener,
                         ScreenFlowEnums.MODE screenFlowMode,
                         String externalSessionId,
                         BaseViewModel baseViewModel) {
        this.isLandscape = isLandscape;
        this.imageDetailsList = imageDetailsList;
        this.context = context;
        this.onCheckedClickListener = onCheckedClickListener;
        screenFlowEnums = screenFlowMode;
        this.externalSessionId = externalSessionId;
        this.baseViewModel = baseViewModel;
    }

    public void setSessionSyncStatus(int status) {
        sessionSyncStatus = status;
    }

    public void setCaptureLogic(CaptureLogic.LOGIC captureLogic) {
        this.captureLogic = captureLogic;
    }


    public void setCaptureMode(CaptureMode.MODE captureMode) {
        this.captureMode = captureMode;
    }


    public void setListener(OnItemClickListener<ImageDetails> listener) {
        this.listener = listener;
    }

    public boolean isPartialSynced() {
        return isPartialSynced;
    }

    public void setPartialSynced(boolean partialSynced) {
        isPartialSynced = partialSynced;
    }


    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }


    /**
     * Swaps the list without notifying RecyclerView; use updateList when the displayed rows must
     * follow the new list.
     */
    public void setImageDetailsList(ArrayList<ImageDetails> imageDetailsList) {
        this.imageDetailsList = imageDetailsList;
    }

    @Override
    public PhotosViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        PhotoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.photo_item, viewGroup, false);

        return new PhotosViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final PhotosViewHolder photosViewHolder, final int position) {

        photosViewHolder.binding.bayCountLiveModeLayout.bayLblTxt.setText(
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_bay, imageDetailsList.get(position).getBayNumber()));
        photosViewHolder.binding.bayCountLiveModeLayout.stackLblTxt.setText(
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_stack, imageDetailsList.get(position).getStackNumber()));

        // Disk and memory caching are both off, so an image rewritten at the same URI is read
        // again rather than served from cache. The decode is capped at 200x400 pixels, and a load
        // failure shows the deleted-image drawable.
        Glide.with(context)
                .load(Uri.parse(imageDetailsList.get(position).getImageUri()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(new RequestOptions().override(200, 400))
                .error(context.getDrawable(R.drawable.ic_deleted_image))
                .into(photosViewHolder.binding.photoIv);

        InvalidCardBehaviour.checkInvalidAndAddThumbs(photosViewHolder.binding.imageResultIv, imageDetailsList.get(position).getImageUri(), context);


        // The preference is read on every bind, so a change applies to each card as it is rebound.
        if (AllavioPreferences.getAreaOfInterestPref(context)) {
            // Click handlers capture the bind-time position; they stay aligned with the list only
            // while changes go through a full refresh such as updateList.
            photosViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without an item listener, open ImagePolygonActivity directly
                    if (listener == null) {
                        // A missing image file gives a short toast instead of opening the polygon
                        // editor.
                        if (Utils.checkImageNotPresent(context, imageDetailsList.get(position).getImageUri())) {
                            Toast.makeText(context, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_image_deleted), Toast.LENGTH_SHORT).show();
                        } else {
                            ((Activity) context).startActivityForResult(new Intent(context, ImagePolygonActivity.class)
                                    .putExtra("image_details", (Serializable) imageDetailsList.get(position)), 1);
                        }
                    } else {
                        // A listener set with setListener replaces the built-in navigation
                        // entirely.
                        listener.onClickItem(view, imageDetailsList.get(position));
                    }

                }
            });
        } else {

            photosViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        Utils.logi("------ImageGalleryActivity start------");
                        ((Activity) context).startActivityForResult(new Intent(context, ImageGalleryActivity.class)
                                        .putExtra("synced", isPartialSynced)
                                        .putExtra("index", position)
                                        .putExtra("orientation", isLandscape)
                                        .putExtra("image_details", imageDetailsList)
                                        .putExtra("session_id", imageDetailsList.get(position).getGroupId())
                                , 2);
                        Utils.logi("------ImageGalleryActivity start------");
                    } else {
                        listener.onClickItem(view, imageDetailsList.get(position));
                    }

                }
            });
        }


        // The editable branch hides the live labels and shows the counter layout. The else branch
        // restores all three layouts, so a recycled holder never keeps the other mode's
        // visibility.
        if (baseViewModel.isToShowEditableStackLayout(captureMode, sessionSyncStatus,externalSessionId)) {
            photosViewHolder.binding.bayCountDemoModeLayout.setVisibility(View.VISIBLE);
            photosViewHolder.binding.bayCountLiveModeLayout.getRoot().setVisibility(View.GONE);
            //Set Default counter
            photosViewHolder.binding.layoutBayCounterLayout.countTv.setText(String.valueOf(imageDetailsList.get(position).getBayNumber()));
            photosViewHolder.binding.layoutStackCounterLayout.countTv.setText(String.valueOf(imageDetailsList.get(position).getStackNumber()));

            // Each arrow hands the item at the captured position to the holder, which applies the
            // change and notifies the callback.
            photosViewHolder.binding.layoutBayCounterLayout.downArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photosViewHolder.setBayChecked(false, imageDetailsList.get(position), position);
                }
            });

            photosViewHolder.binding.layoutBayCounterLayout.upArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photosViewHolder.setBayChecked(true, imageDetailsList.get(position), position);
                }
            });


            photosViewHolder.binding.layoutStackCounterLayout.downArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photosViewHolder.setStackChecked(false, imageDetailsList.get(position), position);
                }
            });


            photosViewHolder.binding.layoutStackCounterLayout.upArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photosViewHolder.setStackChecked(true, imageDetailsList.get(position), position);
                }
            });


        } else {
            // Both the live root and bayStackLayout are made visible, because the holder
            // constructor may have hidden bayStackLayout.
            photosViewHolder.binding.bayCountLiveModeLayout.getRoot().setVisibility(View.VISIBLE);
            photosViewHolder.binding.bayCountLiveModeLayout.bayStackLayout.setVisibility(View.VISIBLE);
            photosViewHolder.binding.bayCountDemoModeLayout.setVisibility(View.GONE);
            photosViewHolder.binding.bayCountLiveModeLayout.bayLblTxt.setText(
                    StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_bay, imageDetailsList.get(position).getBayNumber()));
            photosViewHolder.binding.bayCountLiveModeLayout.stackLblTxt.setText(
                    StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_stack, imageDetailsList.get(position).getStackNumber()));

        }

        // This runs after the mode choice above, so under any other capture logic the whole
        // container is hidden whichever layout was picked.
        if (captureLogic != CaptureLogic.LOGIC.BAY_STACK_LOGIC) {
            photosViewHolder.binding.bayStackContainer.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // Reads the list directly, so the constructor and setImageDetailsList must not be given
        // null.
        return imageDetailsList.size();
    }


    /**
     * This is a non-static inner class, so it reads the adapter's captureMode, sessionSyncStatus
     * and onCheckedClickListener at the moment it runs.
     */
    class PhotosViewHolder extends RecyclerView.ViewHolder {

        final PhotoItemBinding binding;

        /**
         * Initial visibility uses captureMode and sessionSyncStatus as they are when the holder is
         * created. Bind later resets bayCountDemoModeLayout, the live layout's root and
         * bayStackLayout.
         */
        public PhotosViewHolder(PhotoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            LinearLayout bayStackLayout = binding.bayCountLiveModeLayout.bayStackLayout;
            LinearLayout emptyLayout = binding.bayCountDemoModeLayout;
            LinearLayout container = binding.bayStackContainer;

            // Demo mode on an unsynced session (status 3) shows the editable counters
            if(captureMode== CaptureMode.MODE.DEMO_MODE_DEVICE && sessionSyncStatus==3){
                bayStackLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);


            }else{
                bayStackLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }


        }


        /**
         * There is no upper limit on increments. A decrement at 1 returns early, so the bay number
         * never drops below 1 here and no callback fires. Example: bay 1 with down stays at 1 and
         * nothing is notified; bay 3 with down becomes 2, then onBayChanged(item, false, position)
         * is called.
         */
        public void setBayChecked(boolean isIncremented,ImageDetails imageDetails,int position) {

            if (isIncremented) {
                imageDetails.setBayNumber(imageDetails.getBayNumber() + 1);
            } else {

                if (imageDetails.getBayNumber() == 1) {
                    return;
                }

                imageDetails.setBayNumber(imageDetails.getBayNumber() - 1);
            }


            // The callback runs after the change, so the listener sees the updated bay number.
            if(onCheckedClickListener!=null){
                onCheckedClickListener.onBayChanged(imageDetails,isIncremented,position);
            }




        }

        /**
         * Same rule for the stack number: unbounded increments, no decrement below 1, and no
         * callback when the press changes nothing.
         */
        public void setStackChecked(boolean isIncremented, ImageDetails imageDetails, int position) {

            if (isIncremented) {
                imageDetails.setStackNumber(imageDetails.getStackNumber() + 1);
            } else {


                if (imageDetails.getStackNumber() == 1) {
                    return;
                }

                imageDetails.setStackNumber(imageDetails.getStackNumber() - 1);
            }


            if(onCheckedClickListener!=null){
                // Called only after an actual change, with the direction and the bind-time
                // position.
                onCheckedClickListener.onStackChanged(imageDetails,isIncremented,position);
            }


        }
    }


    /**
     * A null argument keeps the current list and triggers no refresh. Otherwise the full refresh
     * rebinds every row, which also resets the click handlers to current positions.
     */
    public void updateList(ArrayList<ImageDetails> imageDetailsList) {
        if (imageDetailsList == null) {
            return;
        } else {
            this.imageDetailsList = imageDetailsList;
            notifyDataSetChanged();
        }
    }


}

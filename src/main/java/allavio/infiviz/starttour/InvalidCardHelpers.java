/*
 * Drives the cards that report invalid and poor-quality images, and only does so when on-device AI
 * is enabled. viewPopUpBasedOnInvalidImages rebuilds an InvalidCardBehaviour from the stored image
 * info, collects recognitions the user has not yet marked, and passes them to the host through
 * IInvalidCard.updatePopUpUi. A card click opens ImageGalleryActivity for a result, using request
 * code 3 for invalid images or 4 for poor-quality ones. deleteImage and updateUi delegate to the
 * most recently built behaviour, so they need an earlier viewPopUpBasedOnInvalidImages call.
 */
package allavio.infiviz.starttour;

import android.content.Intent;
import android.view.View;

import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.actionflow.versionone.fragments.EvidenceSessionFragment;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.InvalidCardsUiBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.InvalidCardBehaviour;
import allavio.infiviz.image.models.ImageInfo;
import allavio.infiviz.image.models.InvalidImageModel;
import allavio.infiviz.starttour.ImageGallery.ImageGalleryActivity;

import java.util.ArrayList;

public class InvalidCardHelpers implements InvalidCardBehaviour.InvalidCardBehaviourClickListener {

    /**
     * The card UI currently shown; it is replaced on each rebuild and stays null until the first
     * one.
     */
    protected InvalidCardBehaviour behaviour;
    private final IInvalidCard callBack;
    /**
     * Only checked for null: when it and a session are both set, clicks also send the store and
     * external session extras.
     */
    private final String fromFragment;
    /**
     * Stays null unless setSession is called, which keeps clicks on the shorter set of extras.
     */
    private Session session;

    /**
     * Invalid  images constant for getting the images
     */
    public static final int INVALID_IMAGES = 3;

    /**
     * Poor quality images constant for getting the images
     */
    public static final int POOR_QUALITY_IMAGES = 4;

    /**
     * Constructor
     *
     * @param vCallBack
     */
    public InvalidCardHelpers(IInvalidCard vCallBack) {
        this.callBack = vCallBack;
        this.fromFragment = null;
        this.session = null;
    }

    /**
     * Constructor
     *
     * @param vCallBack
     */
    public InvalidCardHelpers(IInvalidCard vCallBack, String vFromFragment) {
        this.callBack = vCallBack;
        this.fromFragment = vFromFragment;
    }

    /**
     * Store the current edited session to this var
     *
     * @param vSession
     */
    public void setSession(Session vSession) {
        session = vSession;
    }

    /**
     * Init the ui
     *
     * @param vCardsUi
     */
    public void onUiInit(InvalidCardsUiBinding vCardsUi) {
        // Hides the whole card area when on-device AI is off.
        vCardsUi.getRoot().setVisibility(AllavioPreferences.getOnDeviceAiEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Show the pop up based on the invalid images
     *
     * @param cardsUi         : ui
     * @param imageDirections : image directions
     */
    public void viewPopUpBasedOnInvalidImages(InvalidCardsUiBinding cardsUi, ArrayList<ImageDetails> imageDirections) {
        // With on-device AI off, nothing is rebuilt and any existing behaviour is left as it is.
        if (!AllavioPreferences.getOnDeviceAiEnabled()) return;

        // Dismisses the previous behaviour first, so its cards do not linger under the new one.
        if (behaviour != null)
            behaviour.dismiss();

        behaviour = new InvalidCardBehaviour(cardsUi, this, R.id.fragment_layout);

        ArrayList<InvalidImageModel> recognitionToShow = new ArrayList<>();

        for (ImageDetails imageDirection : imageDirections) {

            ImageInfo imageInfo = DatabaseWrapper.fetchImageInfo(imageDirection.getImageUri());

            // Images with no stored info are skipped entirely: they get no card and no pop-up
            // entry.
            if (imageInfo != null) {

                behaviour.addImageInfo(imageDirection, imageInfo);

                // Only recognitions the user has not already marked go to the pop-up.
                if (!imageInfo.isMarkedByUser() && imageInfo.isRecognition()) {
                    recognitionToShow.add(new InvalidImageModel(imageDirection, imageInfo.getRecognitions()));
                }


                // When the stored recognition list is empty but not null, that empty list is
                // written back through the object-detection update.
                if (imageInfo.getRecognitions() != null && imageInfo.getRecognitions().size() == 0) {
                    DatabaseWrapper.updateImageInfoTableWithObjDetection(imageDirection, imageInfo.getRecognitions());
                }
            }
        }

        // Cards are refreshed after all images are added; the pop-up list, which may be empty,
        // then goes to the host.
        behaviour.updateUi();
        updatePopUpUi(recognitionToShow);
    }

    /**
     * Update the pop ups ui
     *
     * @param recognitionToShow
     */
    public void updatePopUpUi(ArrayList<InvalidImageModel> recognitionToShow) {
        callBack.updatePopUpUi(recognitionToShow);
    }

    /**
     * Click listener of invalid card
     *
     * @param imageDetails
     */
    @Override
    public void onInvalidCardClick(ArrayList<ImageDetails> imageDetails) {
        // Both branches read element 0 for the session id, so an empty list throws
        // IndexOutOfBoundsException. FROM_SCREEN is always the EvidenceSessionFragment class name,
        // whatever fromFragment holds.
        if (fromFragment != null && session != null) {

            Intent intent = new Intent(callBack.getActivityContext(), ImageGalleryActivity.class)
                    .putExtra("preview_type", INVALID_IMAGES)
                    .putExtra("store_id", session.getStoreId())
                    .putExtra("index", 0)
                    .putExtra("EXTERNAL_SESSION_ID", session.getExternalId())
                    .putExtra("synced", callBack.isPartialSync())
                    .putExtra("FROM_SCREEN", EvidenceSessionFragment.class.getName())
                    .putExtra("orientation", callBack.isLandscape())
                    .putExtra("image_details", imageDetails)
                    .putExtra("session_id", imageDetails.get(0).getGroupId());

            // The request code equals the preview type, so the host's result handler can tell
            // which card opened the gallery.
            callBack.startActivityForResult(intent, INVALID_IMAGES);

        } else {
            Intent intent = new Intent(callBack.getActivityContext(), ImageGalleryActivity.class)
                    .putExtra("preview_type", INVALID_IMAGES)
                    .putExtra("synced", callBack.isPartialSync())
                    .putExtra("index", 0)
                    .putExtra("orientation", callBack.isLandscape())
                    .putExtra("image_details", imageDetails)
                    .putExtra("session_id", imageDetails.get(0).getGroupId());

            callBack.startActivityForResult(intent, INVALID_IMAGES);
        }

    }

    /**
     * Poor quality class click listener
     *
     * @param imageDetails
     */
    @Override
    public void onPoorQualityCardClick(ArrayList<ImageDetails> imageDetails) {
        // Mirrors the invalid-card click but uses preview type and request code 4.
        if (fromFragment != null && session != null) {

            Intent intent = new Intent(callBack.getActivityContext(), ImageGalleryActivity.class)
                    .putExtra("preview_type", POOR_QUALITY_IMAGES)
                    .putExtra("store_id", session.getStoreId())
                    .putExtra("index", 0)
                    .putExtra("EXTERNAL_SESSION_ID", session.getExternalId())
                    .putExtra("synced", callBack.isPartialSync())
                    .putExtra("FROM_SCREEN", EvidenceSessionFragment.class.getName())
                    .putExtra("orientation", callBack.isLandscape())
                    .putExtra("image_details", imageDetails)
                    .putExtra("session_id", imageDetails.get(0).getGroupId());

            callBack.startActivityForResult(intent, POOR_QUALITY_IMAGES);

        } else {
            Intent intent = new Intent(callBack.getActivityContext(), ImageGalleryActivity.class)
                    .putExtra("preview_type", POOR_QUALITY_IMAGES)
                    .putExtra("index", 0)
                    .putExtra("synced", callBack.isPartialSync())
                    .putExtra("orientation", callBack.isLandscape())
                    .putExtra("image_details", imageDetails)
                    .putExtra("session_id", imageDetails.get(0).getGroupId());

            callBack.startActivityForResult(intent, POOR_QUALITY_IMAGES);
        }
    }

    /**
     * Dismiss the invalid card behaviour on destroy
     */
    public void onDestroy() {
        // Returns early when on-device AI is off, matching the guard used when the cards are
        // built.
        if (!AllavioPreferences.getOnDeviceAiEnabled()) return;

        if (behaviour != null)
            behaviour.dismiss();
    }

    /**
     * Delete the image
     *
     * @param invalidImageModel
     */
    public void deleteImage(InvalidImageModel invalidImageModel) {
        // Throws NullPointerException when no behaviour has been built yet, for example when
        // on-device AI is off.
        behaviour.deleteImage(invalidImageModel);
    }

    /**
     * Update the ui
     */
    public void updateUi() {
        behaviour.updateUi();
    }

}

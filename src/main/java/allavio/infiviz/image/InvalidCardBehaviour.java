/*
 * Tracks images flagged by on-device analysis and shows them on two summary cards, one for
 * poor-quality images and one for invalid images. Callers feed results in through addImageInfo or
 * the two add methods. Each addition appends to the matching list and refreshes the card counts,
 * colours and arrows. Tapping a card that has entries passes the images behind it to the listener
 * given at construction. A static helper separately sets a per-image badge from the stored
 * analysis record.
 */
package allavio.infiviz.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem;
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML;

import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.InvalidCardsUiBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.image.models.ImageInfo;
import allavio.infiviz.image.models.InvalidImageModel;
import allavio.infiviz.image.models.PoorQualityImageModel;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class InvalidCardBehaviour {
    public static final int INVALID_IMAGES = 3;
    public static final int POOR_QUALITY = 4;
    private final List<PoorQualityImageModel> poorQualityImages = new ArrayList<>();
    private final List<InvalidImageModel> invalidImages = new ArrayList<>();
    private final InvalidCardsUiBinding cardsUi;
    private final InvalidCardBehaviourClickListener cardBehaviour;
    private final int layoutId;


    public InvalidCardBehaviour(InvalidCardsUiBinding cardsUi, InvalidCardBehaviourClickListener cardBehaviour , int fragment_layout) {
        this.cardsUi = cardsUi;
        this.cardBehaviour = cardBehaviour;
        this.layoutId = fragment_layout;
        initUi();
    }
    /**
     * Picks a badge for one image from its stored record: recognition wins over classification,
     * and a like icon is shown when neither is set. The badge is hidden when on-device AI is
     * turned off in preferences or the image has no record.
     */
    public static void checkInvalidAndAddThumbs(ImageView thumbs, String uri, Context context) {
        // The record is looked up before the preference check, so the database is queried even
        // when the badge ends up hidden.
        ImageInfo fetchDb = DatabaseWrapper.fetchImageInfo(uri);
        thumbs.setVisibility(View.VISIBLE);
        if(!(AllavioPreferences.getOnDeviceAiEnabled())){
            thumbs.setVisibility(View.GONE);
            return ;
        }
        if (fetchDb != null) {
            // Uses the same icons as the cards: the invalid outline for recognitions and dislike
            // for classification.
            if (fetchDb.isRecognition()) {
                thumbs.setImageDrawable(context.getDrawable(R.drawable.ic_invalid_image_outline));
                thumbs.setVisibility(View.VISIBLE);
            } else if( fetchDb.isClassification() ){
                thumbs.setImageDrawable(context.getDrawable(R.drawable.ic_dislike));
                thumbs.setVisibility(View.VISIBLE);
            }else{
                thumbs.setImageDrawable(context.getDrawable(R.drawable.ic_like));
                thumbs.setVisibility(View.VISIBLE);
            }
        } else {
            thumbs.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once from the constructor, so the cards have their texts, icons and click handlers
     * before any result is added.
     */
    private void initUi() {
        cardsUi.poorQualityImage.tvDescription.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_poor_quality_title));
        cardsUi.invlidImage.tvDescription.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_invalid_image_title));
        cardsUi.poorQualityImage.ivIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_dislike));
        cardsUi.invlidImage.ivIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_invalid_image_outline));
        cardsUi.poorQualityImage.getRoot().setOnClickListener(this::onPoorQualityCardClick);
        cardsUi.invlidImage.getRoot().setOnClickListener(this::onInvalidCardClick);
    }

    private void onPoorQualityCardClick(View view) {
        // A card with no entries ignores taps.
        if (poorQualityImages.size() == 0) {
            return;
        }
        // Each tap builds a fresh list of the underlying ImageDetails and hands it to the
        // listener.
        ArrayList<ImageDetails> models = new ArrayList<>();
        for (PoorQualityImageModel model : poorQualityImages) {
            models.add(model.getItem());
        }
        cardBehaviour.onPoorQualityCardClick(models);
    }

    private void onInvalidCardClick(View view) {
        if (invalidImages.size() == 0) {
            return;
        }
        ArrayList<ImageDetails> models = new ArrayList<>();
        for (InvalidImageModel model : invalidImages) {
            models.add(model.getItem());
        }
        cardBehaviour.onInvalidCardClick(models);
    }

    private Context getContext() {
        return cardsUi.getRoot().getContext();
    }

    /**
     * There is no duplicate check, so adding the same image twice counts it twice.
     */
    public void addPoorQualityImagesList(ImageDetails imageDetails, List<ClassifiedItem> classifiedItems) {
        poorQualityImages.add(new PoorQualityImageModel(imageDetails, classifiedItems));
        cardsUi.poorQualityImage.tvCount.setText("" + poorQualityImages.size());
        updateUi();
    }

    public void updateUi() {
        cardsUi.poorQualityImage.tvCount.setText("" + poorQualityImages.size());
        // A count shows in the success colour at zero and in the poor-quality colour otherwise.
        cardsUi.poorQualityImage.tvCount.setTextColor(getContext().getResources().getColor((poorQualityImages.size() == 0) ? R.color.success_green : R.color.poorQualityCountColor));
        cardsUi.invlidImage.tvCount.setText("" + invalidImages.size());
        cardsUi.invlidImage.tvCount.setTextColor(getContext().getResources().getColor((invalidImages.size() == 0) ? R.color.success_green : R.color.poorQualityCountColor));
        // INVISIBLE rather than GONE keeps the arrow's space, so the card layout does not shift
        // when the count drops to zero.
        cardsUi.invlidImage.ivArrow.setVisibility(invalidImages.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        cardsUi.poorQualityImage.ivArrow.setVisibility(poorQualityImages.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Both cards are shown on every refresh, even when their lists are empty.
        cardsUi.poorQualityImage.getRoot().setVisibility(View.VISIBLE);
        cardsUi.invlidImage.getRoot().setVisibility(View.VISIBLE);
    }

    public void addInvalidImages(ImageDetails imageDetails, ArrayList<TensorObjectDetectionML.DetectionResult> detectionResults) {
        invalidImages.add(new InvalidImageModel(imageDetails, detectionResults));
        cardsUi.invlidImage.tvCount.setText("" + invalidImages.size());
        updateUi();
    }

    /**
     * Clears both lists without refreshing the cards; updateUi must be called to show zero counts.
     */
    public void dismiss() {
        invalidImages.clear();
        poorQualityImages.clear();
    }

    /**
     * Entries are matched by image URI, so every entry for the same image leaves both lists, the
     * poor-quality one included. The cards are not refreshed here.
     */
    public void deleteImage(InvalidImageModel invalidImageModel) {
        DatabaseWrapper.deleteImageP(invalidImageModel.getItem().getDbId());
        removeItem(invalidImageModel , invalidImages);
        removePoorImageItem( invalidImageModel , poorQualityImages);
    }

    private void removePoorImageItem(InvalidImageModel invalidImageModel, List<PoorQualityImageModel> poorQualityImages) {
        for(int i = 0; i < poorQualityImages.size(); i++) {
            if(poorQualityImages.get(i).getItem().getImageUri().equals(invalidImageModel.getItem().getImageUri())) {
                // Decrementing i after a removal re-checks the element that moved into slot i.
                // Example: for A, A, B with target A, index 0 is removed twice and B is kept.
                poorQualityImages.remove(i--);
            }
        }
    }

    private void removeItem(InvalidImageModel invalidImageModel, List<InvalidImageModel> invalidImages) {
        for(int i = 0; i < invalidImages.size(); i++) {
            if(invalidImages.get(i).getItem().getImageUri().equals(invalidImageModel.getItem().getImageUri())) {
                invalidImages.remove(i--);
            }
        }
    }

    public void addImageInfo(ImageDetails imageDetails, ImageInfo fetchDb) {
        // fetchDb must not be null. A non-null classification list marks the image as poor quality
        // even when empty, while recognitions must be non-empty to mark it invalid.
        if(fetchDb.getClassifiedItems() != null) {
            addPoorQualityImagesList(imageDetails , fetchDb.getClassifiedItems());
        }
        if(fetchDb.getRecognitions() != null && fetchDb.getRecognitions().size() != 0) {
            addInvalidImages(imageDetails , fetchDb.getRecognitions());
        }
    }

    /**
     * Receives the images behind a tapped card; it is called only when that card has at least one
     * entry.
     */
    public interface InvalidCardBehaviourClickListener {
        void onPoorQualityCardClick(ArrayList<ImageDetails> image);

        void onInvalidCardClick(ArrayList<ImageDetails> image);
    }
}

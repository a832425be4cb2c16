package allavio.infiviz.newListeners;

import allavio.infiviz.helperIntentModels.ImageDetails;

import java.util.ArrayList;

/**
 * listener implemented for fetching session photo
 */
public interface OnSessionPhotoFetched {
    /**
     * Receives all fetched photos of a session in a single list.
     */
    void onSessionPhotoFetched(ArrayList<ImageDetails> imagesList);
}

/*
 * Fetches one session's images through DatabaseWrapper.fetchImages off the main thread and passes
 * them to the listener on the main thread.
 */
package allavio.infiviz.database.asyncTasks;

import android.os.AsyncTask;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.newListeners.OnSessionPhotoFetched;

import java.util.ArrayList;

/**
 * Loads the photos of one session (by group id) in capture order.
 */
public class FetchSessionPhotos extends AsyncTask<Void, Void, ArrayList<ImageDetails>> {

    private final OnSessionPhotoFetched listener;
    private final long sessionId;

    public FetchSessionPhotos(OnSessionPhotoFetched listener, long sessionId) {
        this.listener = listener;
        this.sessionId = sessionId;
    }

    @Override
    protected ArrayList<ImageDetails> doInBackground(Void... voids) {
        // The long session id goes in as text, the form fetchImages takes for its group id.
        return DatabaseWrapper.fetchImages(String.valueOf(sessionId));
    }

    @Override
    protected void onPostExecute(ArrayList<ImageDetails> images) {
        super.onPostExecute(images);
        // With a null listener the result is dropped.
        if (listener != null) {
            listener.onSessionPhotoFetched(images);
        }
    }
}

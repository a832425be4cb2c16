package allavio.infiviz.newListeners;

/**
 * notify the ui about a photo insert
 */

public interface OnImageInsert {
    /**
     * Carries no details of the photo; it only signals that an insert happened.
     */
    void onImageInsert();
}

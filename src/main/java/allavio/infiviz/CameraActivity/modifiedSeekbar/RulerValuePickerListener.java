package allavio.infiviz.CameraActivity.modifiedSeekbar;

/**
 * Receives the values a RulerValuePicker selects.
 */
public interface RulerValuePickerListener {

    /**
     * Called once the user lets go of the ruler, or when a value is selected from code, with the
     * value it settled on.
     */
    void onValueChange(int selectedValue);

    /**
     * Called while the ruler is being dragged, each time the value under the indicator changes.
     */
    void onIntermediateValueChange(int selectedValue);
}

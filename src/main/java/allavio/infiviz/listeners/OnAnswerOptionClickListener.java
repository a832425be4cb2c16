package allavio.infiviz.listeners;

import android.view.View;
import android.widget.RadioGroup;

/**
 * <p>
 * Interface definition for a callback to be invoked when a user performs click ({@link View.OnClickListener}) on any kind of the available
 * answer type options.
 */
public interface OnAnswerOptionClickListener<T> {
    /**
     * Radio and checkbox callbacks pass both the new checked state and the option, so listeners
     * need not read the view back.
     */
    void onSelectOptionRadio(RadioGroup group, boolean isRadioChecked, T checkedOption, int position);

    void onCheckedChangeCheckbox(View view, boolean isChecked, T checkedOption, int position);

    void onEditTextChanged(String editText, int parentPosition);

    /**
     * Child variants locate a nested item by parentPosition together with childPosition.
     */
    void onChildEditTextChanged(String editText, int parentPosition, int childPosition);

    void onSelectDropDown(T checkedOption, int position);

    void onChildSelectDropDown(T selectedOption, int parentPosition, int childPosition);
}

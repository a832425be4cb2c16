package allavio.infiviz.uiUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A RadioButton that a second tap unchecks. A plain RadioButton stays checked when tapped again;
 * this one clears itself, through its RadioGroup when it has one so the group's
 * OnCheckedChangeListener hears of it (with checkedId -1).
 */
public class ToggleableRadioButton extends AppCompatRadioButton {

    public ToggleableRadioButton(Context context) {
        super(context);
    }

    public ToggleableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Checks an unchecked button; unchecks a checked one.
     */
    @Override
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
            return;
        }
        ViewParent parent = getParent();
        if (parent instanceof RadioGroup && ((RadioGroup) parent).getCheckedRadioButtonId() == getId()) {
            ((RadioGroup) parent).clearCheck();
        } else {
            setChecked(false);
        }
    }
}

/*
 * Wraps a single-view layout whose root is a ToggleableRadioButton. inflate builds it and bind
 * checks it for null, then casts it.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import allavio.infiviz.R;
import allavio.infiviz.uiUtils.ToggleableRadioButton;

public final class ActionRadiobuttonDisabledBinding implements ViewBinding {
    @NonNull
    private final ToggleableRadioButton rootView;

    private ActionRadiobuttonDisabledBinding(@NonNull ToggleableRadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ToggleableRadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionRadiobuttonDisabledBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionRadiobuttonDisabledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_radiobutton_disabled, parent, false);
        // Attaching happens here, after an unattached inflate, so a true attachToParent requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionRadiobuttonDisabledBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no child lookups, so a root that is not a ToggleableRadioButton fails only at
        // this cast.
        return new ActionRadiobuttonDisabledBinding((ToggleableRadioButton) rootView);
    }
}

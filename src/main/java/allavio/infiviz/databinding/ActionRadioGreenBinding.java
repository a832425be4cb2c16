/*
 * Wraps the action_radio_green layout, whose root is itself the only view, a
 * ToggleableRadioButton. There are no child lookups, so bind only rejects a null root and casts
 * it.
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

import java.util.Objects;

public final class ActionRadioGreenBinding implements ViewBinding {
    @NonNull
    private final ToggleableRadioButton rootView;

    private ActionRadioGreenBinding(@NonNull ToggleableRadioButton rootView2) {
        this.rootView = rootView2;
    }

    @NonNull
    public ToggleableRadioButton getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActionRadioGreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionRadioGreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attachToParent triggers a separate addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.action_radio_green, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionRadioGreenBinding bind(@NonNull View rootView2) {
        // A null root throws NullPointerException with the message "rootView" here, rather than
        // building a binding around null.
        Objects.requireNonNull(rootView2, "rootView");
        // A root of any other type throws ClassCastException.
        return new ActionRadioGreenBinding((ToggleableRadioButton) rootView2);
    }
}

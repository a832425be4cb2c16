/*
 * Wraps a layout whose root is a ToggleableRadioButton. inflate builds the view and hands it to
 * bind, which only checks for null and casts, because the layout has no child views to look up.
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

// 目的：レイアウトファイルとの紐づけ アクティビティ・フラグメント・ViewHolder・デバイスに表示されるUI要素を一つのオブジェクトとして変換する役割を持っている
public final class ActionRadiobuttonBinding implements ViewBinding {
    @NonNull
    private final ToggleableRadioButton rootView;

    private ActionRadiobuttonBinding(@NonNull ToggleableRadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ToggleableRadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionRadiobuttonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // R（リソースIDを示すためのクラス）に値のあるレイアウトについては自動生成の対象
        View root = inflater.inflate(R.layout.action_radiobutton, parent, false);
        // The view is always inflated unattached and then added here, so passing true for
        // attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionRadiobuttonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new ActionRadiobuttonBinding((ToggleableRadioButton) rootView);
    }
}

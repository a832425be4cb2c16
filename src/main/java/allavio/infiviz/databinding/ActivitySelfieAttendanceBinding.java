/*
 * Abstract data-binding holder for the activity_selfie_attendance layout that exposes its one
 * fragment container view. Every inflate and bind factory ends in ViewDataBinding with that layout
 * id. When no component is given, the default binding component is used. The data binding library
 * maps the layout id to a concrete binding instance, which callers keep to reach navHostFragment.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import allavio.infiviz.R;

public abstract class ActivitySelfieAttendanceBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view found in the inflated layout, so it lives as long
     * as the binding.
     */
    @NonNull
    public final FragmentContainerView navHostFragment;

    /**
     * _localFieldCount is the number of observable fields the concrete subclass watches, and it is
     * handed straight to ViewDataBinding.
     */
    protected ActivitySelfieAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              FragmentContainerView navHostFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostFragment = navHostFragment;
    }

    @NonNull
    public static ActivitySelfieAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        // Same as the four-argument overload, but with the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelfieAttendanceBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the root only supplies layout params, so the caller must add the
        // returned root view itself.
        return ViewDataBinding.<ActivitySelfieAttendanceBinding>inflateInternal(inflater, R.layout.activity_selfie_attendance, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelfieAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelfieAttendanceBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // A null parent and attachToRoot false give a detached root with no parent layout params.
        return ViewDataBinding.<ActivitySelfieAttendanceBinding>inflateInternal(inflater, R.layout.activity_selfie_attendance, null, false, component);
    }

    public static ActivitySelfieAttendanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelfieAttendanceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated activity_selfie_attendance layout, because
        // the result is cast to this type.
        return (ActivitySelfieAttendanceBinding) bind(component, view, R.layout.activity_selfie_attendance);
    }

}

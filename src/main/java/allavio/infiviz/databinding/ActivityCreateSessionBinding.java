/*
 * Binds the activity_create_session layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind, which finds each required child by ID and stores it in a
 * final field. Callers then reach the back image, the header, the process-photo layout, two
 * switches and two buttons without doing their own lookups. The root is kept separately and
 * returned by getRoot. Every field is set once in the private constructor, so a binding stays tied
 * to the one view tree it was made from.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivityCreateSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout processPhotoLayout;

  @NonNull
  public final Switch processSwitch;

  @NonNull
  public final Switch shelfSwitch;

  @NonNull
  public final Button startSessionBtn;

  @NonNull
  public final Button storeNameBtn;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already checked against
   * null.
   */
  private ActivityCreateSessionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout processPhotoLayout,
      @NonNull Switch processSwitch, @NonNull Switch shelfSwitch, @NonNull Button startSessionBtn,
      @NonNull Button storeNameBtn) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.headerLayout = headerLayout;
    this.processPhotoLayout = processPhotoLayout;
    this.processSwitch = processSwitch;
    this.shelfSwitch = shelfSwitch;
    this.startSessionBtn = startSessionBtn;
    this.storeNameBtn = storeNameBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root in the XML are not applied, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, while attaching
    // is always left to the step below; a true attachToParent therefore needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_create_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSessionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding exactly the
    // view that was missing. Lookups run in field order and stop at the first gap: with back_iv
    // found but header_layout absent, id is R.id.header_layout and the other five views are never
    // searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.process_photo_layout;
      LinearLayout processPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (processPhotoLayout == null) {
        break missingId;
      }

      id = R.id.process_switch;
      Switch processSwitch = ViewBindings.findChildViewById(rootView, id);
      if (processSwitch == null) {
        break missingId;
      }

      id = R.id.shelf_switch;
      Switch shelfSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shelfSwitch == null) {
        break missingId;
      }

      id = R.id.start_session_btn;
      Button startSessionBtn = ViewBindings.findChildViewById(rootView, id);
      if (startSessionBtn == null) {
        break missingId;
      }

      id = R.id.store_name_btn;
      Button storeNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (storeNameBtn == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityCreateSessionBinding((RelativeLayout) rootView, backIv, headerLayout,
          processPhotoLayout, processSwitch, shelfSwitch, startSessionBtn, storeNameBtn);
    }
    // Turns the numeric ID into its resource name for the message, e.g.
    // "allavio.infiviz:id/shelf_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

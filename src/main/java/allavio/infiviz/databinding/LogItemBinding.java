/*
 * Wraps the log item layout, a CardView with three TextViews for the time, uploaded and
 * not-uploaded text. inflate creates the card and passes it to bind. bind resolves the three ids
 * in order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException with the first missing resource name.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LogItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView notUploadedTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView uploadedTv;

  private LogItemBinding(@NonNull CardView rootView, @NonNull TextView notUploadedTv,
      @NonNull TextView timeTv, @NonNull TextView uploadedTv) {
    this.rootView = rootView;
    this.notUploadedTv = notUploadedTv;
    this.timeTv = timeTv;
    this.uploadedTv = uploadedTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself rather than the parent, and bind
    // needs the card as its root. Attaching afterwards then needs a non-null parent.
    View root = inflater.inflate(R.layout.log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.not_uploaded_tv;
      TextView notUploadedTv = ViewBindings.findChildViewById(rootView, id);
      if (notUploadedTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.uploaded_tv;
      TextView uploadedTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadedTv == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException rather than the
      // missing-id error.
      return new LogItemBinding((CardView) rootView, notUploadedTv, timeTv, uploadedTv);
    }
    // This line is reached only through a break, so id is one of the three ids above, the first
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

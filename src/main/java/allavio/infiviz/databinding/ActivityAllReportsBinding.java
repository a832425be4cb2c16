/*
 * Binds the all-reports screen. inflate builds the layout, and bind resolves fourteen child views
 * by ID and also exposes the root itself as headerLayout. Each lookup is null-checked in a fixed
 * order. The first absent view breaks out of the labelled block with id still set to it, and a
 * NullPointerException names that resource. Either every view is found and one binding object
 * holds them all, or the call throws.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivityAllReportsBinding implements ViewBinding {
  /**
   * The screen's outermost view, returned by getRoot. headerLayout refers to the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView currentPeriodPhotosCount;

  @NonNull
  public final TextView currentPeriodStoresCount;

  @NonNull
  public final CardView dateSelectorDropDown;

  /**
   * Not a separate child: bind assigns the root to it, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView noReportsIcon;

  @NonNull
  public final TextView noReportsText;

  @NonNull
  public final Spinner periodSelector;

  @NonNull
  public final TextView previousPeriodPhotosCount;

  @NonNull
  public final TextView previousPeriodStoreCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout reportTable;

  @NonNull
  public final RecyclerView reportsRecyclerview;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Takes sixteen values: the root, the fourteen looked-up children and headerLayout. Many of them
   * share a type, so the argument order in bind must match this list or views end up in the wrong
   * fields without any error.
   */
  private ActivityAllReportsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView currentPeriodPhotosCount, @NonNull TextView currentPeriodStoresCount,
      @NonNull CardView dateSelectorDropDown, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView noReportsIcon, @NonNull TextView noReportsText,
      @NonNull Spinner periodSelector, @NonNull TextView previousPeriodPhotosCount,
      @NonNull TextView previousPeriodStoreCount, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout reportTable, @NonNull RecyclerView reportsRecyclerview,
      @NonNull TextView title, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.currentPeriodPhotosCount = currentPeriodPhotosCount;
    this.currentPeriodStoresCount = currentPeriodStoresCount;
    this.dateSelectorDropDown = dateSelectorDropDown;
    this.headerLayout = headerLayout;
    this.noReportsIcon = noReportsIcon;
    this.noReportsText = noReportsText;
    this.periodSelector = periodSelector;
    this.previousPeriodPhotosCount = previousPeriodPhotosCount;
    this.previousPeriodStoreCount = previousPeriodStoreCount;
    this.progressBar = progressBar;
    this.reportTable = reportTable;
    this.reportsRecyclerview = reportsRecyclerview;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_reports, parent, false);
    // The view is inflated unattached and added here, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllReportsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById searches below rootView, and a null result for any required view ends
      // the block at once.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.current_period_photos_count;
      TextView currentPeriodPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodPhotosCount == null) {
        break missingId;
      }

      id = R.id.current_period_stores_count;
      TextView currentPeriodStoresCount = ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodStoresCount == null) {
        break missingId;
      }

      id = R.id.date_selector_drop_down;
      CardView dateSelectorDropDown = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorDropDown == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of found by ID, so it has no null check. A root that
      // is not a RelativeLayout throws ClassCastException.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.no_reports_icon;
      ImageView noReportsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noReportsIcon == null) {
        break missingId;
      }

      id = R.id.no_reports_text;
      TextView noReportsText = ViewBindings.findChildViewById(rootView, id);
      if (noReportsText == null) {
        break missingId;
      }

      // For example, if period_selector is absent, the first six lookups succeed and id becomes
      // R.id.period_selector. The break skips the remaining lookups, and the exception names that
      // resource.
      id = R.id.period_selector;
      Spinner periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      id = R.id.previous_period_photos_count;
      TextView previousPeriodPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (previousPeriodPhotosCount == null) {
        break missingId;
      }

      id = R.id.previous_period_store_count;
      TextView previousPeriodStoreCount = ViewBindings.findChildViewById(rootView, id);
      if (previousPeriodStoreCount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report_table;
      LinearLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.reports_recyclerview;
      RecyclerView reportsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (reportsRecyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded by this point, and the arguments follow the
      // constructor's order.
      return new ActivityAllReportsBinding((RelativeLayout) rootView, backIv,
          currentPeriodPhotosCount, currentPeriodStoresCount, dateSelectorDropDown, headerLayout,
          noReportsIcon, noReportsText, periodSelector, previousPeriodPhotosCount,
          previousPeriodStoreCount, progressBar, reportTable, reportsRecyclerview, title,
          titleBar);
    }
    // Reached only by a break. getResourceName turns the numeric id into the resource's full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the store reports screen: counts for the current and previous period, a period spinner
 * inside a card, a report table, a reports list and views shown when there are no reports. The
 * inflate overloads build activity_store_reports and pass the root to bind. bind looks up fourteen
 * children by id in a fixed order and throws with the first missing id's name. The header field is
 * not looked up at all: it is the root itself cast to RelativeLayout, so getRoot and headerLayout
 * return the same object.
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

public final class ActivityStoreReportsBinding implements ViewBinding {
  /**
   * Same object as headerLayout, because bind passes the cast root for both constructor
   * parameters.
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
   * Filled from the root view rather than from an id lookup, so it is never a separate child view.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView noReportsIcon;

  @NonNull
  public final TextView noReportsText;

  /**
   * Must be a Spinner or a subclass; another type under period_selector fails the cast in bind.
   */
  @NonNull
  public final Spinner periodSelector;

  @NonNull
  public final TextView previousPeriodPhotosCount;

  /**
   * Named after its id, previous_period_store_count, which is singular, unlike
   * current_period_stores_count.
   */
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

  private ActivityStoreReportsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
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
  public static ActivityStoreReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_store_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreReportsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Fourteen lookups follow, plus one cast without a lookup. The id variable is left unchanged
    // at the cast, so the message can only ever name a looked-up id.
    missingId: {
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

      // No id is searched here. The root is cast directly, so a root that is not a RelativeLayout
      // throws ClassCastException at this point: after the first four lookups have succeeded, but
      // before the rest run.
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

      // The id is in camel case, so the constant is R.id.progressBar.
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

      // The field keeps the id's casing, reports_recyclerview, rather than capitalising the second
      // word.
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

      // headerLayout is passed twice, first as rootView and then as the header field. This is what
      // makes getRoot and headerLayout the same view.
      return new ActivityStoreReportsBinding(headerLayout, backIv, currentPeriodPhotosCount,
          currentPeriodStoresCount, dateSelectorDropDown, headerLayout, noReportsIcon,
          noReportsText, periodSelector, previousPeriodPhotosCount, previousPeriodStoreCount,
          progressBar, reportTable, reportsRecyclerview, title, titleBar);
    }
    // Reports the resource name of the last id assigned, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

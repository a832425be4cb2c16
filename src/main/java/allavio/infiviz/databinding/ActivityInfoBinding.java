/*
 * Wraps an inflated activity_info layout whose root is a ScrollView and exposes twenty-one
 * required descendants as final fields: image views, text views, cards, linear layouts, two
 * PieCharts and a RecyclerView. Callers either inflate the layout through an inflate overload or
 * hand an existing view to bind, and both routes end in bind. bind looks up each id in a fixed
 * order and builds the object only when every lookup succeeds. A missing id stops the lookup at
 * that point and throws, so a caller never receives a partly filled binding.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import allavio.infiviz.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is set and
 * non-null once a caller holds one.
 */
public final class ActivityInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to ScrollView, so
   * the layout root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CardView brandChartCard;

  @NonNull
  public final LinearLayout brandChartLinearLayout;

  @NonNull
  public final TextView brandChartTextView;

  /**
   * PieChart from the MPAndroidChart library; this class only holds the reference and configures
   * nothing on the chart.
   */
  @NonNull
  public final PieChart brandLevelChart;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView fullNameTv;

  /**
   * Held as found; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView infoRv;

  @NonNull
  public final CardView linearBrandChartCard;

  @NonNull
  public final LinearLayout linearBrandChartLinearLayout;

  @NonNull
  public final TextView linearBrandChartTextView;

  @NonNull
  public final PieChart linearBrandLevelChart;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView promotionTv;

  @NonNull
  public final ImageView stitchImg;

  @NonNull
  public final CardView stitchImgCard;

  @NonNull
  public final CardView tableChartCard;

  @NonNull
  public final TextView toolbarTv;

  /**
   * Stores the references exactly as bind passes them and does no null checks of its own, relying
   * on bind having checked each one.
   */
  private ActivityInfoBinding(@NonNull ScrollView rootView, @NonNull ImageView backIv,
      @NonNull CardView brandChartCard, @NonNull LinearLayout brandChartLinearLayout,
      @NonNull TextView brandChartTextView, @NonNull PieChart brandLevelChart,
      @NonNull TextView brandTv, @NonNull TextView categoryTv, @NonNull TextView countTv,
      @NonNull TextView fullNameTv, @NonNull RecyclerView infoRv,
      @NonNull CardView linearBrandChartCard, @NonNull LinearLayout linearBrandChartLinearLayout,
      @NonNull TextView linearBrandChartTextView, @NonNull PieChart linearBrandLevelChart,
      @NonNull LinearLayout mainLayout, @NonNull TextView priceTv, @NonNull TextView promotionTv,
      @NonNull ImageView stitchImg, @NonNull CardView stitchImgCard,
      @NonNull CardView tableChartCard, @NonNull TextView toolbarTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.brandChartCard = brandChartCard;
    this.brandChartLinearLayout = brandChartLinearLayout;
    this.brandChartTextView = brandChartTextView;
    this.brandLevelChart = brandLevelChart;
    this.brandTv = brandTv;
    this.categoryTv = categoryTv;
    this.countTv = countTv;
    this.fullNameTv = fullNameTv;
    this.infoRv = infoRv;
    this.linearBrandChartCard = linearBrandChartCard;
    this.linearBrandChartLinearLayout = linearBrandChartLinearLayout;
    this.linearBrandChartTextView = linearBrandChartTextView;
    this.linearBrandLevelChart = linearBrandLevelChart;
    this.mainLayout = mainLayout;
    this.priceTv = priceTv;
    this.promotionTv = promotionTv;
    this.stitchImg = stitchImg;
    this.stitchImgCard = stitchImgCard;
    this.tableChartCard = tableChartCard;
    this.toolbarTv = toolbarTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be generated from it, while attach stays
    // false because inflating with attach true would return the parent rather than the new root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    // attachToParent true requires a non-null parent, since the new root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = R.id.back_iv;
      // The checks run in this fixed order, so when several ids are absent the exception names the
      // first one; for example, with back_iv present but brand_chart_card and price_tv both
      // missing, the message names brand_chart_card.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.brand_chart_card;
      CardView brandChartCard = ViewBindings.findChildViewById(rootView, id);
      if (brandChartCard == null) {
        break missingId;
      }

      id = R.id.brand_chart_linear_layout;
      LinearLayout brandChartLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandChartLinearLayout == null) {
        break missingId;
      }

      id = R.id.brand_chart_text_view;
      TextView brandChartTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandChartTextView == null) {
        break missingId;
      }

      id = R.id.brand_level_chart;
      // findChildViewById is generic, so the result is cast to PieChart by assignment; a view of
      // another class under this id would raise ClassCastException instead of the missing-view
      // error.
      PieChart brandLevelChart = ViewBindings.findChildViewById(rootView, id);
      if (brandLevelChart == null) {
        break missingId;
      }

      id = R.id.brand_tv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.category_tv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.full_name_tv;
      TextView fullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTv == null) {
        break missingId;
      }

      id = R.id.info_rv;
      RecyclerView infoRv = ViewBindings.findChildViewById(rootView, id);
      if (infoRv == null) {
        break missingId;
      }

      id = R.id.linear_brand_chart_card;
      CardView linearBrandChartCard = ViewBindings.findChildViewById(rootView, id);
      if (linearBrandChartCard == null) {
        break missingId;
      }

      id = R.id.linear_brand_chart_linear_layout;
      LinearLayout linearBrandChartLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearBrandChartLinearLayout == null) {
        break missingId;
      }

      id = R.id.linear_brand_chart_text_view;
      TextView linearBrandChartTextView = ViewBindings.findChildViewById(rootView, id);
      if (linearBrandChartTextView == null) {
        break missingId;
      }

      id = R.id.linear_brand_level_chart;
      PieChart linearBrandLevelChart = ViewBindings.findChildViewById(rootView, id);
      if (linearBrandLevelChart == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.promotion_tv;
      TextView promotionTv = ViewBindings.findChildViewById(rootView, id);
      if (promotionTv == null) {
        break missingId;
      }

      id = R.id.stitch_img;
      ImageView stitchImg = ViewBindings.findChildViewById(rootView, id);
      if (stitchImg == null) {
        break missingId;
      }

      id = R.id.stitch_img_card;
      CardView stitchImgCard = ViewBindings.findChildViewById(rootView, id);
      if (stitchImgCard == null) {
        break missingId;
      }

      id = R.id.table_chart_card;
      CardView tableChartCard = ViewBindings.findChildViewById(rootView, id);
      if (tableChartCard == null) {
        break missingId;
      }

      id = R.id.toolbar_tv;
      TextView toolbarTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTv == null) {
        break missingId;
      }

      // Every local is non-null here; the root cast to ScrollView fails with ClassCastException if
      // the layout root is another type.
      return new ActivityInfoBinding((ScrollView) rootView, backIv, brandChartCard,
          brandChartLinearLayout, brandChartTextView, brandLevelChart, brandTv, categoryTv, countTv,
          fullNameTv, infoRv, linearBrandChartCard, linearBrandChartLinearLayout,
          linearBrandChartTextView, linearBrandLevelChart, mainLayout, priceTv, promotionTv,
          stitchImg, stitchImgCard, tableChartCard, toolbarTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, with the failing id's name in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps this module's layout resource ids to binding classes for the AndroidX data binding library,
 * and maps tag strings and numeric property ids back to ids and names. A layout id first passes
 * through INTERNAL_LAYOUT_ID_LOOKUP, which gives a local number from 1 to 75. That number picks a
 * switch case, which checks the root view's tag string and either builds the matching binding or
 * throws. getLayoutId goes the other way, from a tag string to a resource id, using a second table
 * that is built only on first use. convertBrIdToString turns a property id into its name. Unknown
 * ids give null or 0, and collectDependencies returns three further mappers.
 */
package allavio.infiviz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.databinding.AccuracyChildRowBindingImpl;
import allavio.infiviz.databinding.ActionCheckboxItemBindingImpl;
import allavio.infiviz.databinding.ActionDrowdownItemBindingImpl;
import allavio.infiviz.databinding.ActionRadioItemBindingImpl;
import allavio.infiviz.databinding.ActivityGuidlinesBindingImpl;
import allavio.infiviz.databinding.ActivityImagePreviewBindingImpl;
import allavio.infiviz.databinding.ActivityLanguageDialogTransperantBindingImpl;
import allavio.infiviz.databinding.ActivityMainBindingImpl;
import allavio.infiviz.databinding.ActivityPerfectShelvingBindingImpl;
import allavio.infiviz.databinding.ActivitySelfieAttendanceBindingImpl;
import allavio.infiviz.databinding.ActivitySessionBindingImpl;
import allavio.infiviz.databinding.AnalyticsDonutChartLayoutBindingImpl;
import allavio.infiviz.databinding.AnalyticsFragmentForTabBindingImpl;
import allavio.infiviz.databinding.AnalyticsTableLayoutBindingImpl;
import allavio.infiviz.databinding.BackHomeLayoutBindingImpl;
import allavio.infiviz.databinding.CategoryChildOsaRowBindingImpl;
import allavio.infiviz.databinding.CumulativeCardsBindingImpl;
import allavio.infiviz.databinding.DummyLayoutBindingImpl;
import allavio.infiviz.databinding.DynamicUiCheckboxItemBindingImpl;
import allavio.infiviz.databinding.EvidenceFragmentBindingImpl;
import allavio.infiviz.databinding.ExpandableSessionItemBindingImpl;
import allavio.infiviz.databinding.FragmentAccuracyBindingImpl;
import allavio.infiviz.databinding.FragmentActionsTypeBindingImpl;
import allavio.infiviz.databinding.FragmentCategoryOsaBindingImpl;
import allavio.infiviz.databinding.FragmentEnhancedKpiDetailsBindingImpl;
import allavio.infiviz.databinding.FragmentEvidenceCategoryBindingImpl;
import allavio.infiviz.databinding.FragmentImageResultAnalyticV3BindingImpl;
import allavio.infiviz.databinding.FragmentImageResultPagerBindingImpl;
import allavio.infiviz.databinding.FragmentImageResultV3BindingImpl;
import allavio.infiviz.databinding.FragmentImageShelvingDetailsBindingImpl;
import allavio.infiviz.databinding.FragmentInvalidImageBindingImpl;
import allavio.infiviz.databinding.FragmentKpiBindingImpl;
import allavio.infiviz.databinding.FragmentKpiDetailBindingImpl;
import allavio.infiviz.databinding.FragmentPricingBindingImpl;
import allavio.infiviz.databinding.FragmentReasonV3BindingImpl;
import allavio.infiviz.databinding.FragmentReasonsBindingImpl;
import allavio.infiviz.databinding.FragmentSelfieGuidelinesBindingImpl;
import allavio.infiviz.databinding.FragmentShelvingActionsBindingImpl;
import allavio.infiviz.databinding.FragmentShelvingCategoryBindingImpl;
import allavio.infiviz.databinding.FragmentShelvingDetailsBindingImpl;
import allavio.infiviz.databinding.FragmentStoreLevelActionBindingImpl;
import allavio.infiviz.databinding.GreenBorderLayoutBindingImpl;
import allavio.infiviz.databinding.GuidlineHeadingBindingImpl;
import allavio.infiviz.databinding.GuidlineItemBindingImpl;
import allavio.infiviz.databinding.ImageFragmentBindingImpl;
import allavio.infiviz.databinding.ImagePreviewItemBindingImpl;
import allavio.infiviz.databinding.InvalidCardUiBindingImpl;
import allavio.infiviz.databinding.KpiItemsBindingImpl;
import allavio.infiviz.databinding.LayoutActionRecommendedForSkuBindingImpl;
import allavio.infiviz.databinding.LayoutActionsBottomSheetBindingImpl;
import allavio.infiviz.databinding.LayoutActionsTextItemBindingImpl;
import allavio.infiviz.databinding.LayoutBayStackCountDemoModeBindingImpl;
import allavio.infiviz.databinding.LayoutBayStackCountLiveModeBindingImpl;
import allavio.infiviz.databinding.LayoutBayStackCounterBindingImpl;
import allavio.infiviz.databinding.LayoutClientBindingImpl;
import allavio.infiviz.databinding.LayoutImageSurveyQuestionnaireBindingImpl;
import allavio.infiviz.databinding.LayoutLoginBindingImpl;
import allavio.infiviz.databinding.LayoutOpenActionsLastSessionBindingImpl;
import allavio.infiviz.databinding.LayoutShelvingCategoryItemBindingImpl;
import allavio.infiviz.databinding.LayoutSsoBindingImpl;
import allavio.infiviz.databinding.LayoutSurveyQuestionsDropdownBindingImpl;
import allavio.infiviz.databinding.LayoutSurveyQuestionsEdittextStringBindingImpl;
import allavio.infiviz.databinding.LayoutSurveyQuestionsRadioBindingImpl;
import allavio.infiviz.databinding.LayoutSurveyQuestionsRadioNewBindingImpl;
import allavio.infiviz.databinding.LayoutSurveyQuestiosCheckboxBindingImpl;
import allavio.infiviz.databinding.LayoutSurveyQuestiosCheckboxNewBindingImpl;
import allavio.infiviz.databinding.LeftRoundedBtnBindingImpl;
import allavio.infiviz.databinding.PhotoItemBindingImpl;
import allavio.infiviz.databinding.PoorImageViewLayoutBindingImpl;
import allavio.infiviz.databinding.PricingRadioChildRowBindingImpl;
import allavio.infiviz.databinding.RightRoundedBtnBindingImpl;
import allavio.infiviz.databinding.RowLanguageListItemBindingImpl;
import allavio.infiviz.databinding.SkuItemv3BindingImpl;
import allavio.infiviz.databinding.StepProgressLayoutBindingImpl;
import allavio.infiviz.databinding.YesNoViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. All lookup data lives in static tables that are filled once during
 * class initialization, or on first access for the two nested holders, and are only read
 * afterwards. Any number of instances can be created and they all give identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 75 with no gaps, and none of them is 0. SparseIntArray.get
   * returns 0 for a key that was never put, and getDataBinder reads 0 as "not a layout of this
   * module", so a constant of 0 would make its layout unreachable. Each number must also stay
   * unique, because the switch in getDataBinder cannot have two equal case labels.
   */
  private static final int LAYOUT_ACCURACYCHILDROW = 1;

  private static final int LAYOUT_ACTIONCHECKBOXITEM = 2;

  private static final int LAYOUT_ACTIONDROWDOWNITEM = 3;

  private static final int LAYOUT_ACTIONRADIOITEM = 4;

  private static final int LAYOUT_ACTIVITYGUIDLINES = 5;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYLANGUAGEDIALOGTRANSPERANT = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYPERFECTSHELVING = 9;

  private static final int LAYOUT_ACTIVITYSELFIEATTENDANCE = 10;

  private static final int LAYOUT_ACTIVITYSESSION = 11;

  private static final int LAYOUT_ANALYTICSDONUTCHARTLAYOUT = 12;

  private static final int LAYOUT_ANALYTICSFRAGMENTFORTAB = 13;

  private static final int LAYOUT_ANALYTICSTABLELAYOUT = 14;

  private static final int LAYOUT_BACKHOMELAYOUT = 15;

  private static final int LAYOUT_CATEGORYCHILDOSAROW = 16;

  private static final int LAYOUT_CUMULATIVECARDS = 17;

  private static final int LAYOUT_DUMMYLAYOUT = 18;

  private static final int LAYOUT_DYNAMICUICHECKBOXITEM = 19;

  private static final int LAYOUT_EVIDENCEFRAGMENT = 20;

  private static final int LAYOUT_EXPANDABLESESSIONITEM = 21;

  /**
   * Numbers rise by one with each put in the static block below, not by position in this list of
   * declarations. Inserting a layout in the middle of that block would therefore renumber every
   * later constant. That is harmless as long as each put and its switch case keep using the same
   * constant.
   */
  private static final int LAYOUT_FRAGMENTACCURACY = 22;

  private static final int LAYOUT_FRAGMENTACTIONSTYPE = 23;

  private static final int LAYOUT_FRAGMENTCATEGORYOSA = 24;

  private static final int LAYOUT_FRAGMENTENHANCEDKPIDETAILS = 25;

  private static final int LAYOUT_FRAGMENTEVIDENCECATEGORY = 26;

  private static final int LAYOUT_FRAGMENTIMAGERESULTANALYTICV3 = 27;

  private static final int LAYOUT_FRAGMENTIMAGERESULTPAGER = 28;

  private static final int LAYOUT_FRAGMENTIMAGERESULTV3 = 29;

  private static final int LAYOUT_FRAGMENTIMAGESHELVINGDETAILS = 30;

  private static final int LAYOUT_FRAGMENTINVALIDIMAGE = 31;

  private static final int LAYOUT_FRAGMENTKPI = 32;

  private static final int LAYOUT_FRAGMENTKPIDETAIL = 33;

  private static final int LAYOUT_FRAGMENTPRICING = 34;

  /**
   * This is 36 while LAYOUT_FRAGMENTREASONV3, declared just after it, is 35. The values follow the
   * registration block, where fragment_reason_v3 is put before fragment_reasons, not the order of
   * these declarations. The lookup relies only on the two values being distinct and nonzero.
   */
  private static final int LAYOUT_FRAGMENTREASONS = 36;

  /**
   * Paired with LAYOUT_FRAGMENTREASONS above. The two numbers are swapped relative to declaration
   * order but stay distinct, so each tag check in getDataBinder still reaches its own binding
   * class.
   */
  private static final int LAYOUT_FRAGMENTREASONV3 = 35;

  private static final int LAYOUT_FRAGMENTSELFIEGUIDELINES = 37;

  private static final int LAYOUT_FRAGMENTSHELVINGACTIONS = 38;

  private static final int LAYOUT_FRAGMENTSHELVINGCATEGORY = 39;

  private static final int LAYOUT_FRAGMENTSHELVINGDETAILS = 40;

  private static final int LAYOUT_FRAGMENTSTORELEVELACTION = 41;

  private static final int LAYOUT_GREENBORDERLAYOUT = 42;

  private static final int LAYOUT_GUIDLINEHEADING = 43;

  private static final int LAYOUT_GUIDLINEITEM = 44;

  private static final int LAYOUT_IMAGEFRAGMENT = 45;

  private static final int LAYOUT_IMAGEPREVIEWITEM = 46;

  private static final int LAYOUT_INVALIDCARDUI = 47;

  private static final int LAYOUT_KPIITEMS = 48;

  private static final int LAYOUT_LAYOUTACTIONRECOMMENDEDFORSKU = 49;

  private static final int LAYOUT_LAYOUTACTIONSBOTTOMSHEET = 50;

  private static final int LAYOUT_LAYOUTACTIONSTEXTITEM = 51;

  private static final int LAYOUT_LAYOUTBAYSTACKCOUNTDEMOMODE = 52;

  /**
   * This is 54 while LAYOUT_LAYOUTBAYSTACKCOUNTLIVEMODE, declared after it, is 53. The
   * registration block puts layout_bay_stack_count_live_mode before layout_bay_stack_counter, and
   * the numbers follow that order.
   */
  private static final int LAYOUT_LAYOUTBAYSTACKCOUNTER = 54;

  /**
   * Paired with LAYOUT_LAYOUTBAYSTACKCOUNTER above. As with the reason pair, only distinctness
   * matters for the switch and the sparse lookup.
   */
  private static final int LAYOUT_LAYOUTBAYSTACKCOUNTLIVEMODE = 53;

  private static final int LAYOUT_LAYOUTCLIENT = 55;

  private static final int LAYOUT_LAYOUTIMAGESURVEYQUESTIONNAIRE = 56;

  private static final int LAYOUT_LAYOUTLOGIN = 57;

  private static final int LAYOUT_LAYOUTOPENACTIONSLASTSESSION = 58;

  private static final int LAYOUT_LAYOUTSHELVINGCATEGORYITEM = 59;

  private static final int LAYOUT_LAYOUTSSO = 60;

  private static final int LAYOUT_LAYOUTSURVEYQUESTIONSDROPDOWN = 61;

  private static final int LAYOUT_LAYOUTSURVEYQUESTIONSEDITTEXTSTRING = 62;

  private static final int LAYOUT_LAYOUTSURVEYQUESTIONSRADIO = 63;

  private static final int LAYOUT_LAYOUTSURVEYQUESTIONSRADIONEW = 64;

  private static final int LAYOUT_LAYOUTSURVEYQUESTIOSCHECKBOX = 65;

  private static final int LAYOUT_LAYOUTSURVEYQUESTIOSCHECKBOXNEW = 66;

  private static final int LAYOUT_LEFTROUNDEDBTN = 67;

  private static final int LAYOUT_PHOTOITEM = 68;

  private static final int LAYOUT_POORIMAGEVIEWLAYOUT = 69;

  private static final int LAYOUT_PRICINGRADIOCHILDROW = 70;

  private static final int LAYOUT_RIGHTROUNDEDBTN = 71;

  private static final int LAYOUT_ROWLANGUAGELISTITEM = 72;

  private static final int LAYOUT_SKUITEMV3 = 73;

  private static final int LAYOUT_STEPPROGRESSLAYOUT = 74;

  /**
   * Highest local number, equal to the entry count 75 used to size INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup. A new layout would take 76, and both sizes would need raising to keep the
   * initial capacity matching the entry count. A smaller value only costs a regrowth, not wrong
   * results.
   */
  private static final int LAYOUT_YESNOVIEW = 75;

  /**
   * Translates layout resource ids into the compact local numbers above so that getDataBinder can
   * switch on them. SparseIntArray keeps its keys sorted and finds them by binary search, so the
   * put order in the block below does not affect lookups. The capacity of 75 equals the number of
   * entries put, so the array should not need to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. A layout left out here makes getDataBinder return null for it even though
    // its switch case exists. Putting the same resource id twice would keep only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.accuracy_child_row, LAYOUT_ACCURACYCHILDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.action_checkbox_item, LAYOUT_ACTIONCHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.action_drowdown_item, LAYOUT_ACTIONDROWDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.action_radio_item, LAYOUT_ACTIONRADIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.activity_guidlines, LAYOUT_ACTIVITYGUIDLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.activity_language_dialog_transperant, LAYOUT_ACTIVITYLANGUAGEDIALOGTRANSPERANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.activity_perfect_shelving, LAYOUT_ACTIVITYPERFECTSHELVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.activity_selfie_attendance, LAYOUT_ACTIVITYSELFIEATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.activity_session, LAYOUT_ACTIVITYSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.analytics_donut_chart_layout, LAYOUT_ANALYTICSDONUTCHARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.analytics_fragment_for_tab, LAYOUT_ANALYTICSFRAGMENTFORTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.analytics_table_layout, LAYOUT_ANALYTICSTABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.back_home_layout, LAYOUT_BACKHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.category_child_osa_row, LAYOUT_CATEGORYCHILDOSAROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.cumulative_cards, LAYOUT_CUMULATIVECARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.dummy_layout, LAYOUT_DUMMYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.dynamic_ui_checkbox_item, LAYOUT_DYNAMICUICHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.evidence_fragment, LAYOUT_EVIDENCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.expandable_session_item, LAYOUT_EXPANDABLESESSIONITEM);
    // Fragment layouts take the consecutive numbers 22 through 41 only because their names sort
    // together in this block. Nothing in the lookup depends on that grouping; getDataBinder reads
    // each number only as a switch label.
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_accuracy, LAYOUT_FRAGMENTACCURACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_actions_type, LAYOUT_FRAGMENTACTIONSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_category_osa, LAYOUT_FRAGMENTCATEGORYOSA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_enhanced_kpi_details, LAYOUT_FRAGMENTENHANCEDKPIDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_evidence_category, LAYOUT_FRAGMENTEVIDENCECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_image_result_analytic_v3, LAYOUT_FRAGMENTIMAGERESULTANALYTICV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_image_result_pager, LAYOUT_FRAGMENTIMAGERESULTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_image_result_v3, LAYOUT_FRAGMENTIMAGERESULTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_image_shelving_details, LAYOUT_FRAGMENTIMAGESHELVINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_invalid_image, LAYOUT_FRAGMENTINVALIDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_kpi, LAYOUT_FRAGMENTKPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_kpi_detail, LAYOUT_FRAGMENTKPIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_pricing, LAYOUT_FRAGMENTPRICING);
    // fragment_reason_v3 is registered before fragment_reasons, which is why their numbers are 35
    // and 36 even though the constants are declared in the opposite order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_reason_v3, LAYOUT_FRAGMENTREASONV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_reasons, LAYOUT_FRAGMENTREASONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_selfie_guidelines, LAYOUT_FRAGMENTSELFIEGUIDELINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_shelving_actions, LAYOUT_FRAGMENTSHELVINGACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_shelving_category, LAYOUT_FRAGMENTSHELVINGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_shelving_details, LAYOUT_FRAGMENTSHELVINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.fragment_store_level_action, LAYOUT_FRAGMENTSTORELEVELACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.green_border_layout, LAYOUT_GREENBORDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.guidline_heading, LAYOUT_GUIDLINEHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.guidline_item, LAYOUT_GUIDLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.image_fragment, LAYOUT_IMAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.image_preview_item, LAYOUT_IMAGEPREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.invalid_card_ui, LAYOUT_INVALIDCARDUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.kpi_items, LAYOUT_KPIITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_action_recommended_for_sku, LAYOUT_LAYOUTACTIONRECOMMENDEDFORSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_actions_bottom_sheet, LAYOUT_LAYOUTACTIONSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_actions_text_item, LAYOUT_LAYOUTACTIONSTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_bay_stack_count_demo_mode, LAYOUT_LAYOUTBAYSTACKCOUNTDEMOMODE);
    // live_mode is put before counter here, which explains the values 53 and 54. The switch below
    // lists its cases in the same numeric order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_bay_stack_count_live_mode, LAYOUT_LAYOUTBAYSTACKCOUNTLIVEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_bay_stack_counter, LAYOUT_LAYOUTBAYSTACKCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_client, LAYOUT_LAYOUTCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_image_survey_questionnaire, LAYOUT_LAYOUTIMAGESURVEYQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_login, LAYOUT_LAYOUTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_open_actions_last_session, LAYOUT_LAYOUTOPENACTIONSLASTSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_shelving_category_item, LAYOUT_LAYOUTSHELVINGCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_sso, LAYOUT_LAYOUTSSO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_survey_questions_dropdown, LAYOUT_LAYOUTSURVEYQUESTIONSDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_survey_questions_edittext_string, LAYOUT_LAYOUTSURVEYQUESTIONSEDITTEXTSTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_survey_questions_radio, LAYOUT_LAYOUTSURVEYQUESTIONSRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_survey_questions_radio_new, LAYOUT_LAYOUTSURVEYQUESTIONSRADIONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_survey_questios_checkbox, LAYOUT_LAYOUTSURVEYQUESTIOSCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.layout_survey_questios_checkbox_new, LAYOUT_LAYOUTSURVEYQUESTIOSCHECKBOXNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.left_rounded_btn, LAYOUT_LEFTROUNDEDBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.photo_item, LAYOUT_PHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.poor_image_view_layout, LAYOUT_POORIMAGEVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.pricing_radio_child_row, LAYOUT_PRICINGRADIOCHILDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.right_rounded_btn, LAYOUT_RIGHTROUNDEDBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.row_language_list_item, LAYOUT_ROWLANGUAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.sku_itemv3, LAYOUT_SKUITEMV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.step_progress_layout, LAYOUT_STEPPROGRESSLAYOUT);
    // Last of 75 puts, one per constant 1 to 75. Each constant appears exactly once in this block,
    // so the table has no duplicate local numbers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(allavio.infiviz.R.layout.yes_no_view, LAYOUT_YESNOVIEW);
  }

  /**
   * Builds the binding for a single-root view inflated from one of this module's layouts. For
   * example, R.layout.photo_item gives 68 from the table, so case LAYOUT_PHOTOITEM compares the
   * tag with "layout/photo_item_0" and, on a match, returns a new PhotoItemBindingImpl for
   * component and view. A layout id not in the table gives 0 and ends in null. A known id with a
   * missing or different tag throws rather than returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the id was never put in the table. The if below then skips the tag read
    // and the switch entirely, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this module, so views from unknown
      // layouts are never required to carry a tag. For a known layout, a null tag is an error and
      // raises an unchecked RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so no case falls through into the next one
      // or out to the final return. The string literal is on the left of equals, so a tag that is
      // not a String simply compares unequal and leads to IllegalArgumentException rather than a
      // cast failure.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCURACYCHILDROW: {
          // Mismatch example: passing R.layout.accuracy_child_row with a view tagged
          // "layout/action_radio_item_0" selects this case, fails the comparison and throws with
          // the received tag in the message. A wrong id and view pairing therefore never yields a
          // binding of the wrong class.
          if ("layout/accuracy_child_row_0".equals(tag)) {
            return new AccuracyChildRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for accuracy_child_row is invalid. Received: " + tag);
        }
        // The expected tag must be exactly the key that InnerLayoutIdLookup maps to this same
        // resource. getLayoutId and this check are inverses, so changing the string in only one
        // place breaks the round trip from tag to id to binding.
        case  LAYOUT_ACTIONCHECKBOXITEM: {
          if ("layout/action_checkbox_item_0".equals(tag)) {
            return new ActionCheckboxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_checkbox_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONDROWDOWNITEM: {
          if ("layout/action_drowdown_item_0".equals(tag)) {
            return new ActionDrowdownItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_drowdown_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONRADIOITEM: {
          if ("layout/action_radio_item_0".equals(tag)) {
            return new ActionRadioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_radio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDLINES: {
          if ("layout/activity_guidlines_0".equals(tag)) {
            return new ActivityGuidlinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guidlines is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        // Layout names are used exactly as written in the resource, spelling included. The
        // literal, the message and the InnerLayoutIdLookup key must all agree with that resource
        // name character for character.
        case  LAYOUT_ACTIVITYLANGUAGEDIALOGTRANSPERANT: {
          if ("layout/activity_language_dialog_transperant_0".equals(tag)) {
            return new ActivityLanguageDialogTransperantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_dialog_transperant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFECTSHELVING: {
          if ("layout/activity_perfect_shelving_0".equals(tag)) {
            return new ActivityPerfectShelvingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect_shelving is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELFIEATTENDANCE: {
          if ("layout/activity_selfie_attendance_0".equals(tag)) {
            return new ActivitySelfieAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selfie_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSESSION: {
          if ("layout/activity_session_0".equals(tag)) {
            return new ActivitySessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_session is invalid. Received: " + tag);
        }
        // The exception message names the layout that the id selected and then the tag actually
        // found. When the two disagree, the message shows which side is wrong without further
        // logging.
        case  LAYOUT_ANALYTICSDONUTCHARTLAYOUT: {
          if ("layout/analytics_donut_chart_layout_0".equals(tag)) {
            return new AnalyticsDonutChartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for analytics_donut_chart_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ANALYTICSFRAGMENTFORTAB: {
          if ("layout/analytics_fragment_for_tab_0".equals(tag)) {
            return new AnalyticsFragmentForTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for analytics_fragment_for_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ANALYTICSTABLELAYOUT: {
          if ("layout/analytics_table_layout_0".equals(tag)) {
            return new AnalyticsTableLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for analytics_table_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKHOMELAYOUT: {
          if ("layout/back_home_layout_0".equals(tag)) {
            return new BackHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for back_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYCHILDOSAROW: {
          if ("layout/category_child_osa_row_0".equals(tag)) {
            return new CategoryChildOsaRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_child_osa_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CUMULATIVECARDS: {
          if ("layout/cumulative_cards_0".equals(tag)) {
            return new CumulativeCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cumulative_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_DUMMYLAYOUT: {
          if ("layout/dummy_layout_0".equals(tag)) {
            return new DummyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dummy_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICUICHECKBOXITEM: {
          if ("layout/dynamic_ui_checkbox_item_0".equals(tag)) {
            return new DynamicUiCheckboxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_ui_checkbox_item is invalid. Received: " + tag);
        }
        // The case label comes from the table, not the tag. If a view carries the tag of some
        // other layout, the error is reported under the layout whose id was passed in.
        case  LAYOUT_EVIDENCEFRAGMENT: {
          if ("layout/evidence_fragment_0".equals(tag)) {
            return new EvidenceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for evidence_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLESESSIONITEM: {
          if ("layout/expandable_session_item_0".equals(tag)) {
            return new ExpandableSessionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_session_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCURACY: {
          if ("layout/fragment_accuracy_0".equals(tag)) {
            return new FragmentAccuracyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accuracy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIONSTYPE: {
          if ("layout/fragment_actions_type_0".equals(tag)) {
            return new FragmentActionsTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_actions_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYOSA: {
          if ("layout/fragment_category_osa_0".equals(tag)) {
            return new FragmentCategoryOsaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_osa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENHANCEDKPIDETAILS: {
          if ("layout/fragment_enhanced_kpi_details_0".equals(tag)) {
            return new FragmentEnhancedKpiDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enhanced_kpi_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVIDENCECATEGORY: {
          if ("layout/fragment_evidence_category_0".equals(tag)) {
            return new FragmentEvidenceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evidence_category is invalid. Received: " + tag);
        }
        // The "v3" names are matched as plain text. fragment_image_result_analytic_v3 and
        // fragment_image_result_v3 have different tags and different cases, so neither can be
        // bound with the other's view.
        case  LAYOUT_FRAGMENTIMAGERESULTANALYTICV3: {
          if ("layout/fragment_image_result_analytic_v3_0".equals(tag)) {
            return new FragmentImageResultAnalyticV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_result_analytic_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGERESULTPAGER: {
          if ("layout/fragment_image_result_pager_0".equals(tag)) {
            return new FragmentImageResultPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_result_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGERESULTV3: {
          if ("layout/fragment_image_result_v3_0".equals(tag)) {
            return new FragmentImageResultV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_result_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGESHELVINGDETAILS: {
          if ("layout/fragment_image_shelving_details_0".equals(tag)) {
            return new FragmentImageShelvingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_shelving_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVALIDIMAGE: {
          if ("layout/fragment_invalid_image_0".equals(tag)) {
            return new FragmentInvalidImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invalid_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKPI: {
          if ("layout/fragment_kpi_0".equals(tag)) {
            return new FragmentKpiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kpi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKPIDETAIL: {
          if ("layout/fragment_kpi_detail_0".equals(tag)) {
            return new FragmentKpiDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kpi_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRICING: {
          if ("layout/fragment_pricing_0".equals(tag)) {
            return new FragmentPricingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pricing is invalid. Received: " + tag);
        }
        // Cases follow numeric order here, so LAYOUT_FRAGMENTREASONV3 (35) comes before
        // LAYOUT_FRAGMENTREASONS (36) even though it is declared after it. Java allows switch
        // labels in any order, so moving cases around would not change behaviour.
        case  LAYOUT_FRAGMENTREASONV3: {
          if ("layout/fragment_reason_v3_0".equals(tag)) {
            return new FragmentReasonV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reason_v3 is invalid. Received: " + tag);
        }
        // fragment_reasons and fragment_reason_v3 differ only in suffix. Their tags are compared
        // in full with equals, so the shared prefix cannot cause one to match the other.
        case  LAYOUT_FRAGMENTREASONS: {
          if ("layout/fragment_reasons_0".equals(tag)) {
            return new FragmentReasonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reasons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELFIEGUIDELINES: {
          if ("layout/fragment_selfie_guidelines_0".equals(tag)) {
            return new FragmentSelfieGuidelinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selfie_guidelines is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHELVINGACTIONS: {
          if ("layout/fragment_shelving_actions_0".equals(tag)) {
            return new FragmentShelvingActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shelving_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHELVINGCATEGORY: {
          if ("layout/fragment_shelving_category_0".equals(tag)) {
            return new FragmentShelvingCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shelving_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHELVINGDETAILS: {
          if ("layout/fragment_shelving_details_0".equals(tag)) {
            return new FragmentShelvingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shelving_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORELEVELACTION: {
          if ("layout/fragment_store_level_action_0".equals(tag)) {
            return new FragmentStoreLevelActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_level_action is invalid. Received: " + tag);
        }
        case  LAYOUT_GREENBORDERLAYOUT: {
          if ("layout/green_border_layout_0".equals(tag)) {
            return new GreenBorderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for green_border_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDLINEHEADING: {
          if ("layout/guidline_heading_0".equals(tag)) {
            return new GuidlineHeadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guidline_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDLINEITEM: {
          if ("layout/guidline_item_0".equals(tag)) {
            return new GuidlineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guidline_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEFRAGMENT: {
          if ("layout/image_fragment_0".equals(tag)) {
            return new ImageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPREVIEWITEM: {
          if ("layout/image_preview_item_0".equals(tag)) {
            return new ImagePreviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_preview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INVALIDCARDUI: {
          if ("layout/invalid_card_ui_0".equals(tag)) {
            return new InvalidCardUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invalid_card_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_KPIITEMS: {
          if ("layout/kpi_items_0".equals(tag)) {
            return new KpiItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kpi_items is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIONRECOMMENDEDFORSKU: {
          if ("layout/layout_action_recommended_for_sku_0".equals(tag)) {
            return new LayoutActionRecommendedForSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_recommended_for_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIONSBOTTOMSHEET: {
          if ("layout/layout_actions_bottom_sheet_0".equals(tag)) {
            return new LayoutActionsBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_actions_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIONSTEXTITEM: {
          if ("layout/layout_actions_text_item_0".equals(tag)) {
            return new LayoutActionsTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_actions_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBAYSTACKCOUNTDEMOMODE: {
          if ("layout/layout_bay_stack_count_demo_mode_0".equals(tag)) {
            return new LayoutBayStackCountDemoModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bay_stack_count_demo_mode is invalid. Received: " + tag);
        }
        // Same numeric ordering as the reason pair: live mode (53) comes before counter (54),
        // matching the registration block rather than the declaration order of the constants.
        case  LAYOUT_LAYOUTBAYSTACKCOUNTLIVEMODE: {
          if ("layout/layout_bay_stack_count_live_mode_0".equals(tag)) {
            return new LayoutBayStackCountLiveModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bay_stack_count_live_mode is invalid. Received: " + tag);
        }
        // A view tagged for either bay stack count mode but passed with this id reaches this case
        // and throws. The three bay stack layouts are never interchangeable here.
        case  LAYOUT_LAYOUTBAYSTACKCOUNTER: {
          if ("layout/layout_bay_stack_counter_0".equals(tag)) {
            return new LayoutBayStackCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bay_stack_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENT: {
          if ("layout/layout_client_0".equals(tag)) {
            return new LayoutClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGESURVEYQUESTIONNAIRE: {
          if ("layout/layout_image_survey_questionnaire_0".equals(tag)) {
            return new LayoutImageSurveyQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_survey_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGIN: {
          if ("layout/layout_login_0".equals(tag)) {
            return new LayoutLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOPENACTIONSLASTSESSION: {
          if ("layout/layout_open_actions_last_session_0".equals(tag)) {
            return new LayoutOpenActionsLastSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_open_actions_last_session is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHELVINGCATEGORYITEM: {
          if ("layout/layout_shelving_category_item_0".equals(tag)) {
            return new LayoutShelvingCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shelving_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSSO: {
          if ("layout/layout_sso_0".equals(tag)) {
            return new LayoutSsoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sso is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSURVEYQUESTIONSDROPDOWN: {
          if ("layout/layout_survey_questions_dropdown_0".equals(tag)) {
            return new LayoutSurveyQuestionsDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_survey_questions_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSURVEYQUESTIONSEDITTEXTSTRING: {
          if ("layout/layout_survey_questions_edittext_string_0".equals(tag)) {
            return new LayoutSurveyQuestionsEdittextStringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_survey_questions_edittext_string is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSURVEYQUESTIONSRADIO: {
          if ("layout/layout_survey_questions_radio_0".equals(tag)) {
            return new LayoutSurveyQuestionsRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_survey_questions_radio is invalid. Received: " + tag);
        }
        // The radio and radio_new layouts have separate ids, cases and binding classes.
        // "layout/layout_survey_questions_radio_0" is rejected here because equals compares the
        // whole string, including the "_new" part.
        case  LAYOUT_LAYOUTSURVEYQUESTIONSRADIONEW: {
          if ("layout/layout_survey_questions_radio_new_0".equals(tag)) {
            return new LayoutSurveyQuestionsRadioNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_survey_questions_radio_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSURVEYQUESTIOSCHECKBOX: {
          if ("layout/layout_survey_questios_checkbox_0".equals(tag)) {
            return new LayoutSurveyQuestiosCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_survey_questios_checkbox is invalid. Received: " + tag);
        }
        // Same pairing rule as the radio layouts: the checkbox and checkbox_new tags differ in
        // full, so each binding class is built only for its own layout.
        case  LAYOUT_LAYOUTSURVEYQUESTIOSCHECKBOXNEW: {
          if ("layout/layout_survey_questios_checkbox_new_0".equals(tag)) {
            return new LayoutSurveyQuestiosCheckboxNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_survey_questios_checkbox_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LEFTROUNDEDBTN: {
          if ("layout/left_rounded_btn_0".equals(tag)) {
            return new LeftRoundedBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for left_rounded_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOITEM: {
          if ("layout/photo_item_0".equals(tag)) {
            return new PhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POORIMAGEVIEWLAYOUT: {
          if ("layout/poor_image_view_layout_0".equals(tag)) {
            return new PoorImageViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poor_image_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICINGRADIOCHILDROW: {
          if ("layout/pricing_radio_child_row_0".equals(tag)) {
            return new PricingRadioChildRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pricing_radio_child_row is invalid. Received: " + tag);
        }
        case  LAYOUT_RIGHTROUNDEDBTN: {
          if ("layout/right_rounded_btn_0".equals(tag)) {
            return new RightRoundedBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for right_rounded_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLANGUAGELISTITEM: {
          if ("layout/row_language_list_item_0".equals(tag)) {
            return new RowLanguageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_language_list_item is invalid. Received: " + tag);
        }
        // Names that contain digits, such as sku_itemv3, follow the same pattern: the tag is
        // "layout/" followed by the resource name and then "_0".
        case  LAYOUT_SKUITEMV3: {
          if ("layout/sku_itemv3_0".equals(tag)) {
            return new SkuItemv3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sku_itemv3 is invalid. Received: " + tag);
        }
        case  LAYOUT_STEPPROGRESSLAYOUT: {
          if ("layout/step_progress_layout_0".equals(tag)) {
            return new StepProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for step_progress_layout is invalid. Received: " + tag);
        }
        // Last case, for local number 75. Every number from 1 to 75 put in the table has a case in
        // this switch, so a table hit always ends in a return or a throw inside the switch.
        case  LAYOUT_YESNOVIEW: {
          if ("layout/yes_no_view_0".equals(tag)) {
            return new YesNoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yes_no_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case above
    // returns or throws. Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant for layouts whose root is an array of views rather than a single view. It returns null
   * for a null or empty array and reads only the tag of views[0]. Its switch has no cases, so
   * every id that reaches it ends in null. The only other outcome is a throw, for a known id whose
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check if we have any views.
    if(views == null || views.length == 0) {
      // Returning here, before any index, keeps an empty array from reaching views[0], which would
      // otherwise throw ArrayIndexOutOfBoundsException.
      return null;
    }
    // Get the first view and its tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the remaining views are never read by this
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module has a case here, so control always leaves the switch and reaches
      // the return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root tag string into its layout resource id, the inverse of the tag checks in
   * getDataBinder. For example, "layout/photo_item_0" gives R.layout.photo_item, while
   * "layout/photo_item_1" or any other string not registered gives 0. The first non-null call
   * initializes InnerLayoutIdLookup, so that map is not built until a tag is looked up.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag. Because it returns before touching
    // InnerLayoutIdLookup, a null tag does not trigger that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. A miss returns null, which must be tested before the
    // conversion to int, since unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into its name from InnerBrLookup; for example, 19 gives "model"
   * and 36 gives "viewModel". SparseArray.get returns null for an id outside 0 to 36, and that
   * null is passed straight back to the caller. The first call initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of this module's dependencies: the base adapters mapper of the data
   * binding library and two further module mappers. Each call builds a new list with new mapper
   * instances, so callers can change the list without affecting later calls. The capacity of 3
   * equals the number of mappers added, and their order in the list is the order added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.allavio.commonui.DataBinderMapperImpl());
    result.add(new com.allavio.devicephoto.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built when sKeys is first accessed, because that access triggers
   * class initialization, rather than when the outer class loads. Keys 0 to 36 form a contiguous
   * range, so the capacity of 37 equals the entry count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      // Each id must stay paired with the same name, since convertBrIdToString returns whatever
      // name sits at that id. Id 0 holds "_all". Keys are put in ascending order, so each
      // SparseArray put lands at the end without shifting earlier entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "actionTitle");
      sKeys.put(3, "answer");
      sKeys.put(4, "answer1");
      sKeys.put(5, "bayText");
      sKeys.put(6, "btnColor");
      sKeys.put(7, "btnIcon");
      sKeys.put(8, "btnText");
      sKeys.put(9, "btnTextColor");
      sKeys.put(10, "buttonText");
      sKeys.put(11, "complianceTextModel");
      sKeys.put(12, "data");
      sKeys.put(13, "dynamicUi");
      sKeys.put(14, "heading");
      sKeys.put(15, "headingTxt");
      sKeys.put(16, "itemClick");
      sKeys.put(17, "itemViewModel");
      sKeys.put(18, "kpiBehaviour");
      sKeys.put(19, "model");
      sKeys.put(20, "parent");
      sKeys.put(21, "processing");
      sKeys.put(22, "processingFailed");
      sKeys.put(23, "question");
      sKeys.put(24, "stackText");
      sKeys.put(25, "submit");
      sKeys.put(26, "submitDone");
      sKeys.put(27, "submitText");
      sKeys.put(28, "submittedText");
      sKeys.put(29, "tabPosition");
      sKeys.put(30, "text");
      sKeys.put(31, "textSize");
      sKeys.put(32, "title");
      sKeys.put(33, "upload");
      sKeys.put(34, "uploading");
      sKeys.put(35, "vh");
      sKeys.put(36, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource map read by getLayoutId, built on first access in the same way
   * as InnerBrLookup. Its keys are exactly the tag strings accepted by the switch in
   * getDataBinder, one per layout. A layout can therefore be found from its tag and then bound
   * through its id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 75 rounds up to a table
     * of 128 buckets with a resize threshold of 96. All 75 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Each value must be the same resource id that the outer static block puts into
      // INTERNAL_LAYOUT_ID_LOOKUP for that layout, and each key must be the string its switch case
      // tests. A key put twice would keep only its last value.
      sKeys.put("layout/accuracy_child_row_0", allavio.infiviz.R.layout.accuracy_child_row);
      sKeys.put("layout/action_checkbox_item_0", allavio.infiviz.R.layout.action_checkbox_item);
      sKeys.put("layout/action_drowdown_item_0", allavio.infiviz.R.layout.action_drowdown_item);
      sKeys.put("layout/action_radio_item_0", allavio.infiviz.R.layout.action_radio_item);
      sKeys.put("layout/activity_guidlines_0", allavio.infiviz.R.layout.activity_guidlines);
      sKeys.put("layout/activity_image_preview_0", allavio.infiviz.R.layout.activity_image_preview);
      sKeys.put("layout/activity_language_dialog_transperant_0", allavio.infiviz.R.layout.activity_language_dialog_transperant);
      sKeys.put("layout/activity_main_0", allavio.infiviz.R.layout.activity_main);
      sKeys.put("layout/activity_perfect_shelving_0", allavio.infiviz.R.layout.activity_perfect_shelving);
      sKeys.put("layout/activity_selfie_attendance_0", allavio.infiviz.R.layout.activity_selfie_attendance);
      sKeys.put("layout/activity_session_0", allavio.infiviz.R.layout.activity_session);
      sKeys.put("layout/analytics_donut_chart_layout_0", allavio.infiviz.R.layout.analytics_donut_chart_layout);
      sKeys.put("layout/analytics_fragment_for_tab_0", allavio.infiviz.R.layout.analytics_fragment_for_tab);
      sKeys.put("layout/analytics_table_layout_0", allavio.infiviz.R.layout.analytics_table_layout);
      sKeys.put("layout/back_home_layout_0", allavio.infiviz.R.layout.back_home_layout);
      sKeys.put("layout/category_child_osa_row_0", allavio.infiviz.R.layout.category_child_osa_row);
      sKeys.put("layout/cumulative_cards_0", allavio.infiviz.R.layout.cumulative_cards);
      sKeys.put("layout/dummy_layout_0", allavio.infiviz.R.layout.dummy_layout);
      sKeys.put("layout/dynamic_ui_checkbox_item_0", allavio.infiviz.R.layout.dynamic_ui_checkbox_item);
      sKeys.put("layout/evidence_fragment_0", allavio.infiviz.R.layout.evidence_fragment);
      sKeys.put("layout/expandable_session_item_0", allavio.infiviz.R.layout.expandable_session_item);
      sKeys.put("layout/fragment_accuracy_0", allavio.infiviz.R.layout.fragment_accuracy);
      sKeys.put("layout/fragment_actions_type_0", allavio.infiviz.R.layout.fragment_actions_type);
      sKeys.put("layout/fragment_category_osa_0", allavio.infiviz.R.layout.fragment_category_osa);
      sKeys.put("layout/fragment_enhanced_kpi_details_0", allavio.infiviz.R.layout.fragment_enhanced_kpi_details);
      sKeys.put("layout/fragment_evidence_category_0", allavio.infiviz.R.layout.fragment_evidence_category);
      sKeys.put("layout/fragment_image_result_analytic_v3_0", allavio.infiviz.R.layout.fragment_image_result_analytic_v3);
      sKeys.put("layout/fragment_image_result_pager_0", allavio.infiviz.R.layout.fragment_image_result_pager);
      sKeys.put("layout/fragment_image_result_v3_0", allavio.infiviz.R.layout.fragment_image_result_v3);
      sKeys.put("layout/fragment_image_shelving_details_0", allavio.infiviz.R.layout.fragment_image_shelving_details);
      sKeys.put("layout/fragment_invalid_image_0", allavio.infiviz.R.layout.fragment_invalid_image);
      sKeys.put("layout/fragment_kpi_0", allavio.infiviz.R.layout.fragment_kpi);
      sKeys.put("layout/fragment_kpi_detail_0", allavio.infiviz.R.layout.fragment_kpi_detail);
      sKeys.put("layout/fragment_pricing_0", allavio.infiviz.R.layout.fragment_pricing);
      // Order within this map does not matter, because HashMap lookups use the key's hash. The
      // reason_v3 entry before reasons has no effect here, unlike in the numbered outer table.
      sKeys.put("layout/fragment_reason_v3_0", allavio.infiviz.R.layout.fragment_reason_v3);
      sKeys.put("layout/fragment_reasons_0", allavio.infiviz.R.layout.fragment_reasons);
      sKeys.put("layout/fragment_selfie_guidelines_0", allavio.infiviz.R.layout.fragment_selfie_guidelines);
      sKeys.put("layout/fragment_shelving_actions_0", allavio.infiviz.R.layout.fragment_shelving_actions);
      sKeys.put("layout/fragment_shelving_category_0", allavio.infiviz.R.layout.fragment_shelving_category);
      sKeys.put("layout/fragment_shelving_details_0", allavio.infiviz.R.layout.fragment_shelving_details);
      sKeys.put("layout/fragment_store_level_action_0", allavio.infiviz.R.layout.fragment_store_level_action);
      sKeys.put("layout/green_border_layout_0", allavio.infiviz.R.layout.green_border_layout);
      sKeys.put("layout/guidline_heading_0", allavio.infiviz.R.layout.guidline_heading);
      sKeys.put("layout/guidline_item_0", allavio.infiviz.R.layout.guidline_item);
      sKeys.put("layout/image_fragment_0", allavio.infiviz.R.layout.image_fragment);
      sKeys.put("layout/image_preview_item_0", allavio.infiviz.R.layout.image_preview_item);
      sKeys.put("layout/invalid_card_ui_0", allavio.infiviz.R.layout.invalid_card_ui);
      sKeys.put("layout/kpi_items_0", allavio.infiviz.R.layout.kpi_items);
      sKeys.put("layout/layout_action_recommended_for_sku_0", allavio.infiviz.R.layout.layout_action_recommended_for_sku);
      sKeys.put("layout/layout_actions_bottom_sheet_0", allavio.infiviz.R.layout.layout_actions_bottom_sheet);
      sKeys.put("layout/layout_actions_text_item_0", allavio.infiviz.R.layout.layout_actions_text_item);
      sKeys.put("layout/layout_bay_stack_count_demo_mode_0", allavio.infiviz.R.layout.layout_bay_stack_count_demo_mode);
      sKeys.put("layout/layout_bay_stack_count_live_mode_0", allavio.infiviz.R.layout.layout_bay_stack_count_live_mode);
      sKeys.put("layout/layout_bay_stack_counter_0", allavio.infiviz.R.layout.layout_bay_stack_counter);
      sKeys.put("layout/layout_client_0", allavio.infiviz.R.layout.layout_client);
      sKeys.put("layout/layout_image_survey_questionnaire_0", allavio.infiviz.R.layout.layout_image_survey_questionnaire);
      sKeys.put("layout/layout_login_0", allavio.infiviz.R.layout.layout_login);
      sKeys.put("layout/layout_open_actions_last_session_0", allavio.infiviz.R.layout.layout_open_actions_last_session);
      sKeys.put("layout/layout_shelving_category_item_0", allavio.infiviz.R.layout.layout_shelving_category_item);
      sKeys.put("layout/layout_sso_0", allavio.infiviz.R.layout.layout_sso);
      sKeys.put("layout/layout_survey_questions_dropdown_0", allavio.infiviz.R.layout.layout_survey_questions_dropdown);
      sKeys.put("layout/layout_survey_questions_edittext_string_0", allavio.infiviz.R.layout.layout_survey_questions_edittext_string);
      sKeys.put("layout/layout_survey_questions_radio_0", allavio.infiviz.R.layout.layout_survey_questions_radio);
      sKeys.put("layout/layout_survey_questions_radio_new_0", allavio.infiviz.R.layout.layout_survey_questions_radio_new);
      sKeys.put("layout/layout_survey_questios_checkbox_0", allavio.infiviz.R.layout.layout_survey_questios_checkbox);
      sKeys.put("layout/layout_survey_questios_checkbox_new_0", allavio.infiviz.R.layout.layout_survey_questios_checkbox_new);
      sKeys.put("layout/left_rounded_btn_0", allavio.infiviz.R.layout.left_rounded_btn);
      sKeys.put("layout/photo_item_0", allavio.infiviz.R.layout.photo_item);
      sKeys.put("layout/poor_image_view_layout_0", allavio.infiviz.R.layout.poor_image_view_layout);
      sKeys.put("layout/pricing_radio_child_row_0", allavio.infiviz.R.layout.pricing_radio_child_row);
      sKeys.put("layout/right_rounded_btn_0", allavio.infiviz.R.layout.right_rounded_btn);
      sKeys.put("layout/row_language_list_item_0", allavio.infiviz.R.layout.row_language_list_item);
      sKeys.put("layout/sku_itemv3_0", allavio.infiviz.R.layout.sku_itemv3);
      sKeys.put("layout/step_progress_layout_0", allavio.infiviz.R.layout.step_progress_layout);
      // The last of 75 entries, matching the 75 layouts registered in the outer table. A layout
      // added there needs its tag here too, or getLayoutId returns 0 for it.
      sKeys.put("layout/yes_no_view_0", allavio.infiviz.R.layout.yes_no_view);
    }
  }
}

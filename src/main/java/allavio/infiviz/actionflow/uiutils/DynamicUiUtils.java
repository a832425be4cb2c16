/*
 * Helpers that turn action-flow data into Android views. getItems parses a fixed JSON sample into
 * a DynamicUi, and getItemLayout picks a row layout from an action's answer type. Each
 * updateDynamicUi overload hides the yes/no and progress sub-views, then shows one of them: a
 * circular progress bar for percentage values, or otherwise the yes/no text filled in by the
 * matching setYesNoView. The toast helpers look up their text through StringResourceLanguageUtils
 * and use the Context only to show the toast.
 */
package allavio.infiviz.actionflow.uiutils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.R;
import allavio.infiviz.actionflow.versionone.models.dyncamicui.DynamicUi;
import allavio.infiviz.database.actions.ActionsBucket;
import allavio.infiviz.database.actions.ActionsRecommended;
import allavio.infiviz.database.actions.ComplianceMetric;
import allavio.infiviz.databinding.DynamicUiItemViewBinding;
import allavio.infiviz.databinding.YesNoViewBinding;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class DynamicUiUtils {
    /**
     * These tags are matched with equals, so case matters. Any value other than PERCENTAGE_TYPE
     * goes to the yes/no view, and only YES_NO_TYPE gets colouring there.
     */
    public static final String FRACTION_TYPE = "fraction";
    public static final String YES_NO_TYPE = "boolean";
    public static final String PERCENTAGE_TYPE = "percentage";
    public static final int RADIO_BTN_LENGTH = 10;

    /**
     * Builds a new Gson and reparses the sample string on each call. fromJson runs through the New
     * Relic instrumentation wrapper rather than being called on Gson directly.
     */
    public static DynamicUi getItems() {
        Gson gson = new Gson();
        String itemsInString = getItemsString();
        return GsonInstrumentation.fromJson(gson, itemsInString, DynamicUi.class);
    }

    /**
     * "checkbox" and "dropdown" get their own layouts. Every other value, such as "radiobutton" or
     * an unknown string, falls back to the radio layout. A null answer type throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public static @NonNull
    int getItemLayout(@NonNull ActionsRecommended dynamicUiItem) {
        switch (dynamicUiItem.getAnswerType()){
            case "checkbox":
                return R.layout.dynamic_ui_checkbox_item;
            case "dropdown":
                return R.layout.action_drowdown_item;
            default:
                return R.layout.action_radio_item;
        }
    }

    /**
     * The sample has a view-only flag and four items: a checkbox whose answers each carry an
     * is_checked flag, two radio buttons with a selected answer (one offering "true" and "false"),
     * and a dropdown.
     */
    private static String getItemsString() {
        String value = "{\n" +
                "  \"is_view_only\": true,\n" +
                "  \"items\": [\n" +
                "    {\n" +
                "      \"type\": \"checkbox\",\n" +
                "      \"title\":\"Title 1\",\n" +
                "        \"title2\": \"Title 2\",\n" +
                "  \"answers\":[\n" +
                "        {\"answer\":\"Answer 1\" , \"is_checked\":true},\n" +
                "        {\"answer\":\"Answer 2\" , \"is_checked\":true},\n" +
                "        {\"answer\":\"Answer 3\" , \"is_checked\":false}\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"type\": \"radiobutton\",\n" +
                "      \"title\":\"Title 1\",\n" +
                "        \"title2\": \"Title 2\",\n" +
                "      \"selected\": \"Answer 2\",\n" +
                "      \"answers\":[\n" +
                "        {\"answer\":\"Answer 1\"},\n" +
                "        {\"answer\":\"Answer 2\"},\n" +
                "        {\"answer\":\"Answer 3\"}\n" +
                "      \n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"type\": \"radiobutton\",\n" +
                "      \"title\":\"Title 1\",\n" +
                "        \"title2\": \"Title 2\",\n" +
                "      \"selected\": \"Answer 2\",\n" +
                "      \"answers\":[\n" +
                "        {\"answer\":\"true\"},\n" +
                "        {\"answer\":\"false\"}\n" +
                "      \n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"type\": \"dropdown\",\n" +
                "        \"title\":\"Title 1\",\n" +
                "        \"title2\": \"Title 2\",\n" +
                "            \"selected\": \"Answer 2\",\n" +
                "  \"answers\":[\n" +
                "        {\"answer\":\"Answer 1\"},\n" +
                "        {\"answer\":\"Answer 2\"},\n" +
                "        {\"answer\":\"Answer 3\"}\n" +
                "        ]\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        return value;
    }

    /**
     * strId is resolved through StringResourceLanguageUtils rather than context.getString.
     */
    public static void showToast(Context context, int strId) {
        Toast.makeText(context, StringResourceLanguageUtils.getStringForGivenResourceId(strId), Toast.LENGTH_SHORT).show();
    }

    public static void updateDynamicUi(@NonNull ActionsBucket actionsBucket, @NonNull DynamicUiItemViewBinding dynamicUiItem) {

        // Both sub-views are hidden first, so a reused binding never shows both. Only the branch
        // taken below makes one visible again.
        dynamicUiItem.yesNoView.getRoot().setVisibility(View.GONE);
        dynamicUiItem.progressLayout.getRoot().setVisibility(View.GONE);
        if (actionsBucket.getType().equals(PERCENTAGE_TYPE)) {
            dynamicUiItem.progressLayout.getRoot().setVisibility(View.VISIBLE);
            // The value must parse as a float, for example "75.5" gives 75.5f. A non-numeric value
            // throws NumberFormatException out of this method, unlike the ComplianceMetric
            // overload, which catches it.
            float percentageNum = Float.parseFloat(actionsBucket.getValue());
            Utils.setCircularProgressBarLayout(dynamicUiItem.getRoot().getContext(), dynamicUiItem.progressLayout, percentageNum);
        } else {
            dynamicUiItem.yesNoView.getRoot().setVisibility(View.VISIBLE);
            setYesNoView(actionsBucket, dynamicUiItem.yesNoView);
        }
    }

    public static void setYesNoView(@NonNull ActionsBucket actionsBucket, @NonNull YesNoViewBinding yesNoView) {
        // The yes check ignores case, so "yes" and "Yes" both count. Any other value, such as
        // "No", gets the no colour. The raw value is shown as text whatever the type, but colour
        // is set only for the boolean type. Other types keep whatever colour the view already had.
        boolean isYes = actionsBucket.getValue().equalsIgnoreCase("YES");
        yesNoView.resultText.setText(actionsBucket.getValue());
        if (actionsBucket.getType().equals(YES_NO_TYPE))
            yesNoView.resultText.setTextColor(yesNoView.getRoot().getResources().getColor(isYes ? R.color.yes_color : R.color.no_color));

    }

    public static void updateDynamicUi(@NonNull ComplianceMetric complianceMetric, @NonNull DynamicUiItemViewBinding dynamicUiItem) {

        dynamicUiItem.yesNoView.getRoot().setVisibility(View.GONE);
        dynamicUiItem.progressLayout.getRoot().setVisibility(View.GONE);
        if (complianceMetric.getValueType().equals(PERCENTAGE_TYPE)) {
            dynamicUiItem.progressLayout.getRoot().setVisibility(View.VISIBLE);
            // If parsing or layout setup fails, the stack trace is printed and the progress layout
            // stays visible without this value applied.
            try {
                float percentageNum = Float.parseFloat(complianceMetric.getValue());
                Utils.setCircularProgressBarLayout(dynamicUiItem.getRoot().getContext(), dynamicUiItem.progressLayout, percentageNum);
            } catch (Exception s) {
                s.printStackTrace();
            }
        } else {
            dynamicUiItem.yesNoView.getRoot().setVisibility(View.VISIBLE);
            setYesNoView(complianceMetric, dynamicUiItem.yesNoView);
        }
    }

    public static void setYesNoView(@NonNull ComplianceMetric complianceMetric, @NonNull YesNoViewBinding yesNoView) {
        // Uses the same rules as the ActionsBucket overload, but reads the type from getValueType
        // instead of getType.
        boolean isYes = complianceMetric.getValue().equalsIgnoreCase("YES");
        yesNoView.resultText.setText(complianceMetric.getValue());
        if (complianceMetric.getValueType().equals(YES_NO_TYPE))
            yesNoView.resultText.setTextColor(yesNoView.getRoot().getResources().getColor(isYes ? R.color.yes_color : R.color.no_color));

    }

    /**
     * Shows a fixed no-internet message resolved through the same string lookup as showToast.
     */
    public static void showNoInternetToast(Context context) {
        Toast.makeText(context, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_no_internet_connection), Toast.LENGTH_SHORT).show();
    }
}

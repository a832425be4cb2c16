/*
 * Binds one report row per ReportsCardDataModel, showing the error type with its current and
 * previous rates as percentages of their totals. onBindViewHolder works out both rates and picks
 * the row color, icon and bar. It then sets a click handler that either shows a shared no-images
 * toast or passes the position to the listener given through setOnImagesShowClickedListener.
 * setPreviousReportNotAvailable only affects rows bound after it is called.
 */
package allavio.infiviz.Report.data.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.Report.data.model.ReportsCardDataModel;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.OwnViewHolder> {
    /**
     * One static formatter is shared by every adapter instance, and its symbols are set again on
     * each bind.
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    private Context context;
    private ArrayList<ReportsCardDataModel> reportClassifiersDataModels;
    private OnImagesShowClickedListener onImagesShowClickedListener;
    /**
     * The toast is built once, so repeated taps on empty rows show the same toast again instead of
     * creating new ones.
     */
    private Toast toast;
    /**
     * When true, each bound row shows "-" for the previous rate and a grey current rate, unless
     * the current rate is lower than the previous one.
     */
    private boolean previousReportNotAvailable;


    public ReportAdapter(Context context, ArrayList<ReportsCardDataModel> reportClassifiersDataModels) {

        this.context = context;
        this.reportClassifiersDataModels = reportClassifiersDataModels;
        toast = Toast.makeText(context, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.report_screen_no_images), Toast.LENGTH_SHORT);

    }

    @Override
    public OwnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OwnViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_reports_list, parent, false));
    }

    @Override
    public void onBindViewHolder(OwnViewHolder holder, final int position) {

        final ReportsCardDataModel data = reportClassifiersDataModels.get(position);
        // A rate is number / total × 100, so 3 of 12 gives 25.0. A zero total yields NaN or
        // infinity here, which the total checks below replace with 0.
        float current_score = ((float) data.getCurrentNumber() / (float) data.getCurrentTotal()) * 100;
        float previous_score = ((float) data.getPreviousNumber() / (float) data.getPreviousTotal()) * 100;
        Log.i("TAG", "onBindViewHolder: ---->> adapter "+data.getPreviousNumber()+"   "+data.getPreviousTotal());
        String current_score_formated;
        String previous_score_formated;

        // English symbols with a '.' separator give a point whatever the device locale, so 1 of 3
        // prints "33.33%".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        if (data.getCurrentTotal() == 0) {
            current_score_formated = "0%";
            current_score = 0F;
        } else {
            current_score_formated = df.format(current_score) + "%";

        }

        if (data.getPreviousTotal() == 0) {
            previous_score_formated = "0%";
            previous_score = 0F;
        } else {
            previous_score_formated = df.format(previous_score) + "%";

        }


        holder.report_classifier_name.setText(data.getErrorType());
        holder.current_score.setText(current_score_formated);
        holder.previous_score.setText(previous_score_formated);

          // Only the whole-number parts are compared, so 25.9 against 25.1 counts as equal and
          // picks red_800. The branches below can still replace this color.
          if ((int) current_score >= (int) previous_score)
              holder.current_score.setTextColor(context.getResources().getColor(R.color.red_800));
        else
            holder.current_score.setTextColor(context.getResources().getColor(R.color.success_green));


          // A zero current error count replaces the rate text with the no-error string, a green
          // bar and a hidden icon. Any other count shows the icon and a red bar.
          if ((int) data.getCurrentNumber() == 0) {
            holder.current_score.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.report_screen_no_error));
            holder.vertical_line.setBackground(context.getDrawable(R.drawable.green_rounded_grad));
            holder.image_icon.setVisibility(View.INVISIBLE);
            holder.current_score.setTextColor(context.getResources().getColor(R.color.success_green));


        } else {

            holder.image_icon.setVisibility(View.VISIBLE);
            holder.vertical_line.setBackground(context.getDrawable(R.drawable.red_rounded_grad));
            holder.current_score.setTextColor(context.getResources().getColor(R.color.danger_red));

        }

        // This runs after the color choices above, so the grey overrides them.
        if (previousReportNotAvailable) {

            holder.current_score.setTextColor(context.getResources().getColor(R.color.grey));
            holder.previous_score.setText("-");
        }

        // This is checked last, so a current rate below the previous one always ends green, even
        // over the grey of a missing previous report.
        if (current_score < previous_score)
            holder.current_score.setTextColor(context.getResources().getColor(R.color.success_green));

        // The position is the one captured at bind time. With no listener set the tap does
        // nothing, and a row with a zero current count shows the toast instead of calling the
        // listener.
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImagesShowClickedListener != null) {

                    if (data.getCurrentNumber() == 0) {

                        toast.show();
                        return;

                    }

                    onImagesShowClickedListener.onViewImagesClicked(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return reportClassifiersDataModels.size();
    }

    public void setOnImagesShowClickedListener(OnImagesShowClickedListener onImagesShowClickedListener) {
        this.onImagesShowClickedListener = onImagesShowClickedListener;
    }

    public void setPreviousReportNotAvailable(boolean previousReportNotAvailable) {
        this.previousReportNotAvailable = previousReportNotAvailable;
    }

    /**
     * Holds the row views, looked up once per inflated layout, so binds do not search the view
     * tree again.
     */
    class OwnViewHolder extends RecyclerView.ViewHolder {
        TextView report_classifier_name;
        TextView current_score;
        TextView previous_score;
        LinearLayout parent_layout;
        View vertical_line;
        ImageView image_icon;

        public OwnViewHolder(View itemView) {
            super(itemView);
            report_classifier_name = itemView.findViewById(R.id.report_classifier_name);
            parent_layout = itemView.findViewById(R.id.parent_layout);
            current_score = itemView.findViewById(R.id.current_score);
            previous_score = itemView.findViewById(R.id.previous_score);
            vertical_line = itemView.findViewById(R.id.vertical_line);
            image_icon = itemView.findViewById(R.id.image_icon);

        }
    }

    /**
     * Receives the bind-time adapter position of a tapped row whose current error count is not
     * zero.
     */
    public interface OnImagesShowClickedListener {
        void onViewImagesClicked(int position);
    }

}

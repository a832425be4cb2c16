/*
 * Builds report cards for one period at a time. onCreate reads the client's periods into the
 * spinner, and each selection runs loadReports on a single background thread. That thread turns
 * the period value into two day ranges, reads the matching photos from image_table, parses their
 * stored report JSON, counts each flag and posts the counts and cards to the main thread. When a
 * subclass sets storeId, every query is narrowed to that store; bindViews is the hook that
 * supplies the views. Tapping a card's images opens ReportImagePreview with the paths of the
 * photos that raised that flag in the current period.
 */
package allavio.infiviz.Report.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.Report.data.ImageOverlayPreview.ReportImagePreview;
import allavio.infiviz.Report.data.adapter.ReportAdapter;
import allavio.infiviz.Report.data.constants.ReportConstants;
import allavio.infiviz.Report.data.helper.PeriodRangeModel;
import allavio.infiviz.Report.data.helper.ReportPeriodFormater;
import allavio.infiviz.Report.data.model.ImageFlags;
import allavio.infiviz.Report.data.model.PeriodCalendar;
import allavio.infiviz.Report.data.model.ReportsCardDataModel;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.ActivityAllReportsBinding;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports of all stores, opened from the store-list menu and from the report notification. For
 * the period picked in the spinner (the client's periods saved at login) it compares, flag by
 * flag, how many reported photos carried the flag with the period before it. Reports come from
 * the photos' stored report results (fetched by the report sync services). StoreReports shows the
 * same for one store.
 */
public class AllReports extends LanguageBaseActivity implements ReportAdapter.OnImagesShowClickedListener {

    /**
     * Filled by bindViews, which must run before anything in onCreate touches these views.
     */
    protected ImageView backIv;
    protected TextView title;
    protected Spinner periodSelector;
    protected ProgressBar progressBar;
    protected ImageView noReportsIcon;
    protected TextView noReportsText;
    protected TextView currentPeriodPhotosCount;
    protected TextView currentPeriodStoresCount;
    protected TextView previousPeriodPhotosCount;
    protected TextView previousPeriodStoreCount;
    protected LinearLayout reportTable;
    protected RecyclerView reportsRecyclerview;

    /**
     * Null for every store; StoreReports sets it.
     */
    protected String storeId;

    /**
     * Backing list shared with reportAdapter. It is changed only on the main thread, and each load
     * replaces it as a whole.
     */
    private final ArrayList<ReportsCardDataModel> reports = new ArrayList<>();
    /**
     * Same order as the spinner labels, so a spinner position indexes this list directly.
     */
    private final ArrayList<PeriodCalendar> periods = new ArrayList<>();
    private ReportAdapter reportAdapter;
    /**
     * One worker thread, so loads run one after another in the order they were picked, and the
     * last pick's result is posted last.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Carries results back to the UI thread; the views are only touched there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // The user sees the reports: the store list's new-report mark goes.
        AllavioPreferences.saveIsNewReport(this, false);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        reportAdapter = new ReportAdapter(this, reports);
        reportAdapter.setOnImagesShowClickedListener(this);
        reportsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        reportsRecyclerview.setAdapter(reportAdapter);
        noReportsText.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_message_no_data));

        // A period without a label shows its value instead.
        periods.addAll(fetchPeriods());
        ArrayList<String> labels = new ArrayList<>();
        for (PeriodCalendar period : periods) {
            labels.add(period.getLabel() != null ? period.getLabel() : period.getValue());
        }
        ArrayAdapter<String> periodAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSelector.setAdapter(periodAdapter);
        // The spinner reports its initial selection too, so the first period loads without a tap.
        periodSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadReports(periods.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // With no periods the spinner never selects anything, so the empty state is set here.
        if (periods.isEmpty()) {
            showNoReports(true);
        }
    }

    /**
     * Inflates activity_all_reports and keeps its views.
     */
    protected void bindViews() {
        // Protected so a subclass can inflate its own layout, as long as it fills the same fields
        // and sets the title.
        ActivityAllReportsBinding binding = ActivityAllReportsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backIv = binding.backIv;
        title = binding.title;
        periodSelector = binding.periodSelector;
        progressBar = binding.progressBar;
        noReportsIcon = binding.noReportsIcon;
        noReportsText = binding.noReportsText;
        currentPeriodPhotosCount = binding.currentPeriodPhotosCount;
        currentPeriodStoresCount = binding.currentPeriodStoresCount;
        previousPeriodPhotosCount = binding.previousPeriodPhotosCount;
        previousPeriodStoreCount = binding.previousPeriodStoreCount;
        reportTable = binding.reportTable;
        reportsRecyclerview = binding.reportsRecyclerview;
        title.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_report));
    }

    @Override
    protected void onDestroy() {
        // Interrupts a running load and drops those not yet started.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onViewImagesClicked(int position) {
        Intent intent = new Intent(this, ReportImagePreview.class);
        // The card at this position carries the paths of the current-period photos that raised its
        // flag; they travel under ReportConstants.IMAGES_URI.
        intent.putStringArrayListExtra(ReportConstants.IMAGES_URI, reports.get(position).getImagesUri());
        startActivity(intent);
    }

    private void loadReports(final PeriodCalendar period) {
        // The progress bar stays visible until the posted result hides it.
        progressBar.setVisibility(View.VISIBLE);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final PeriodRangeModel[] ranges = rangesOf(period.getValue());
                // Unknown period value: the empty state is shown, and the count views keep their
                // earlier text.
                if (ranges == null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            showNoReports(true);
                        }
                    });
                    return;
                }
                // ranges[0] is the chosen period and ranges[1] the one it is compared with.
                final PeriodData current = readPeriod(ranges[0]);
                final PeriodData previous = readPeriod(ranges[1]);
                final ArrayList<ReportsCardDataModel> cards = new ArrayList<>();
                // The flags are read again on every load. Each flag gives one card, in table
                // order, including flags raised zero times.
                for (ImageFlags flag : fetchFlags()) {
                    ArrayList<String> images = new ArrayList<>();
                    // Only the current period gathers image paths; the previous count passes null.
                    int currentNumber = current.countFlag(flag.getKey(), images);
                    int previousNumber = previous.countFlag(flag.getKey(), null);
                    // Each card holds the flag's label (or its key), the raised counts and the
                    // number of reported photos in each period. The totals cover reported photos
                    // only, not every photo.
                    cards.add(new ReportsCardDataModel(flag.getLabel() != null ? flag.getLabel() : flag.getKey(),
                            currentNumber, current.reports.size(), previousNumber, previous.reports.size(), images));
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may be finishing by the time this runs; its views are then
                        // left alone.
                        if (isFinishing()) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        currentPeriodPhotosCount.setText(String.valueOf(current.photoCount));
                        currentPeriodStoresCount.setText(String.valueOf(current.stores.size()));
                        previousPeriodPhotosCount.setText(String.valueOf(previous.photoCount));
                        previousPeriodStoreCount.setText(String.valueOf(previous.stores.size()));
                        reports.clear();
                        reports.addAll(cards);
                        // Tells the adapter that the previous period had no reported photo to
                        // compare with.
                        reportAdapter.setPreviousReportNotAvailable(previous.reports.isEmpty());
                        reportAdapter.notifyDataSetChanged();
                        // Empty when the current period has no reported photo, or when the client
                        // has no flags even though photos exist; the table holding the counts just
                        // set is then hidden.
                        showNoReports(current.reports.isEmpty() || cards.isEmpty());
                    }
                });
            }
        });
    }

    private void showNoReports(boolean empty) {
        noReportsIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
        noReportsText.setVisibility(empty ? View.VISIBLE : View.GONE);
        reportTable.setVisibility(empty ? View.GONE : View.VISIBLE);
        reportsRecyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * The period and the one it is compared with, or null for a value this app does not know. The
     * value is a ReportConstants period number or its name.
     */
    private static PeriodRangeModel[] rangesOf(String value) {
        ReportPeriodFormater formater = new ReportPeriodFormater();
        // Trimmed and lower-cased, so " This_Week " matches this_week; a null value matches no
        // case and gives null.
        String key = value == null ? "" : value.trim().toLowerCase();
        switch (key) {
            // Each period matches either its ReportConstants number as text (a constant
            // expression, as a case label needs) or its lowercase name.
            case "" + ReportConstants.PERIOD_YESTERDAY:
            case "yesterday":
                return new PeriodRangeModel[]{formater.getYesterday(), formater.getYesterdayPrevious()};
            case "" + ReportConstants.PERIOD_THIS_WEEK:
            case "this_week":
                return new PeriodRangeModel[]{formater.getThisWeek(), formater.getThisWeekPrevious()};
            case "" + ReportConstants.PERIOD_lAST_WEEK:
            case "last_week":
                return new PeriodRangeModel[]{formater.getLastWeekRange(), formater.getLastWeekRangePrevious()};
            case "" + ReportConstants.PERIOD_LAST_15_DAYS:
            case "last_15_days":
                return new PeriodRangeModel[]{formater.getLastFifteenDays(), formater.getLastFifteenDaysPrevious()};
            case "" + ReportConstants.PERIOD_THIS_MONTH:
            case "this_month":
                return new PeriodRangeModel[]{formater.getThisMonthRange(), formater.getThisMonthRangePrevious()};
            case "" + ReportConstants.PERIOD_LAST_MONTH:
            case "last_month":
                return new PeriodRangeModel[]{formater.getLastMonthRange(), formater.getLastMonthRangePrevious()};
            default:
                return null;
        }
    }

    /**
     * The client's report periods saved at login (client_report_period).
     */
    private static List<PeriodCalendar> fetchPeriods() {
        ArrayList<PeriodCalendar> list = new ArrayList<>();
        // Sorted by the stored value, so the spinner order follows the values, not the labels.
        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery("SELECT value, label FROM client_report_period ORDER BY value", null);
        try {
            while (cursor.moveToNext()) {
                list.add(new PeriodCalendar(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The flags a report can raise, saved at login (flags_for_image).
     */
    private static List<ImageFlags> fetchFlags() {
        ArrayList<ImageFlags> list = new ArrayList<>();
        // No ORDER BY, so the cards follow the order SQLite returns the rows in.
        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery("SELECT flag_key, label FROM flags_for_image", null);
        try {
            while (cursor.moveToNext()) {
                list.add(new ImageFlags(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Photos taken on the days of the range (by their start-of-day stamp), in this screen's
     * store or all stores.
     */
    private PeriodData readPeriod(PeriodRangeModel range) {
        PeriodData data = new PeriodData();
        // BETWEEN includes both ends and is applied to start_day_timestamp. A photo therefore
        // belongs to a range when the start of its day lies between the starts of the range's
        // first and last days, which is why PeriodRangeModel ends at the start of its last day.
        String sql = "SELECT image_path, store_id, report_processed, report_result FROM image_table "
                + "WHERE deleted=0 AND start_day_timestamp BETWEEN ? AND ?";
        String[] args;
        // storeId is bound as a query argument, not joined into the SQL text.
        if (storeId != null) {
            sql += " AND store_id=?";
            args = new String[]{String.valueOf(range.getStartTime()), String.valueOf(range.getEndTime()), storeId};
        } else {
            args = new String[]{String.valueOf(range.getStartTime()), String.valueOf(range.getEndTime())};
        }
        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // Every row counts as a photo and adds its store, whether it was reported or not;
                // a null store id is not counted as a store.
                data.photoCount++;
                if (cursor.getString(1) != null) {
                    data.stores.add(cursor.getString(1));
                }
                // Only photos with report_processed equal to 1 and a stored result count as
                // reported.
                if (cursor.getInt(2) != 1 || cursor.isNull(3)) {
                    continue;
                }
                try {
                    // The result is a blob read as UTF-8 text. A result that fails to parse, or is
                    // not a JSON object, leaves the photo counted but not reported.
                    JsonElement report = JsonParser.parseString(new String(cursor.getBlob(3), StandardCharsets.UTF_8));
                    if (report.isJsonObject()) {
                        data.reports.add(report.getAsJsonObject());
                        // paths stays index-aligned with reports, which countFlag relies on.
                        data.paths.add(cursor.getString(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            cursor.close();
        }
        return data;
    }

    /**
     * Totals of one range, filled on the worker thread and read on the main thread once posted.
     */
    private static final class PeriodData {
        /**
         * All non-deleted photos in the range, reported or not.
         */
        int photoCount;
        /**
         * Distinct non-null store ids of those photos.
         */
        final HashSet<String> stores = new HashSet<>();
        /**
         * Parsed report objects, one per reported photo.
         */
        final ArrayList<JsonObject> reports = new ArrayList<>();
        final ArrayList<String> paths = new ArrayList<>();

        /**
         * Reported photos whose report raised the flag (true, or a non-zero number); their paths go
         * into images when it is given.
         */
        int countFlag(String key, ArrayList<String> images) {
            int count = 0;
            for (int i = 0; i < reports.size(); i++) {
                JsonElement value = reports.get(i).get(key);
                // A missing key, a JSON null, an object or an array never raises the flag.
                if (value == null || !value.isJsonPrimitive()) {
                    continue;
                }
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                // Example: true, 1, 0.5 and "TRUE" raise the flag; false, 0, "yes" and "1" as text
                // do not.
                boolean raised = primitive.isBoolean() ? primitive.getAsBoolean()
                        : primitive.isNumber() ? primitive.getAsDouble() != 0
                        : "true".equalsIgnoreCase(primitive.getAsString());
                if (raised) {
                    count++;
                    if (images != null) {
                        images.add(paths.get(i));
                    }
                }
            }
            return count;
        }
    }
}

/*
 * Shows shelf-analysis results. It reads a bundle of per-image processed JSON plus totals, turns
 * each facing into a SkuData, and draws pie charts from those entries. Control runs from onCreate
 * through initialize (views and bundle extras) and parseJsonToObject (fills mSkuDataList). It then
 * draws a brand share chart, a linear length chart, and one SKU chart per brand added at runtime.
 * createBrandChartData must run before createSkuData, because SKU percentages divide by the
 * per-brand totals it stores in mBrandCountMap. Every chart gets setUpChart's styling and a tap
 * listener that writes the selected slice's label, percentage and count or length into the centre.
 */
package allavio.infiviz.InfoActivityPackage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.image.models.BoundingBox;
import allavio.infiviz.image.models.Detail;
import allavio.infiviz.image.models.SkuData;
import allavio.infiviz.models.InfoData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Fields are filled once during onCreate, and later steps read the lists and maps that earlier
 * steps leave in them.
 */
public class InfoActivity extends LanguageBaseActivity {
    private PieChart mBrandChart, mLinearBrandChart;
    private LinearLayout mBrandChartLL, mLinearBrandChartLL, mMainLayout;
    private InfoAdapter mInfoAdapter;
    private RecyclerView mInfoRv;
    private ImageView mBackIv, mStitchImageIv;
    /**
     * Summed box length per brand, built by createLinearBrandChartData and in the same unit as
     * totalLength.
     */
    private HashMap<String, Float> mBrandLengthMap;
    /**
     * Shelf length sent by the caller. It is the denominator of the linear chart and the base of
     * its "Empty" slice.
     */
    private float totalLength;
    private CardView mBrandCard, mLinearBrandCard;
    /**
     * Product total sent by the caller, used as the denominator for brand share percentages.
     */
    private int numberOfProducts;
    private ArrayList<InfoData> mInfoList;
    /**
     * Facing count per brand, set by createBrandChartData and read later by createSkuChartData, so
     * it must be built first.
     */
    private HashMap<String, Integer> mBrandCountMap;
    private TextView mToolbarTv, mCategoryTv, mBrandChartTv, mLinearBrandChartTv;
    private String mSessionType;
    private ArrayList<ImageDetails> mImageDetails;
    /**
     * Filled by parseJsonToObject with one entry per facing code per image, and the source for
     * every chart's data.
     */
    private ArrayList<SkuData> mSkuDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initialize must come first, because it binds the views that later steps use as layout
        // templates and reads the bundle that parseJsonToObject walks.
        initialize();
        parseJsonToObject();
        setUpChart(mBrandChart, "share");
        setUpChart(mLinearBrandChart, "length");
        // The true flag lets a leading "others" slice be drawn grey, and passing the card lets an
        // empty list hide it.
        setDataOnChart(mBrandChart, createBrandChartData(), mBrandCard,true);
        setDataOnChart(mLinearBrandChart, createLinearBrandChartData(),  mLinearBrandCard,true);
        // Runs after createBrandChartData, whose mBrandCountMap supplies each brand's total for
        // the SKU percentages.
        createSkuData();

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initialize() {
        mStitchImageIv = findViewById(R.id.stitch_img);
        // The extra is handed to Glide as a string locating the stitched image.
        Glide.with(this).load(getIntent().getStringExtra("stitch_img")).into(mStitchImageIv);
        mSkuDataList = new ArrayList<>();
        mMainLayout = findViewById(R.id.main_layout);
        mBackIv = findViewById(R.id.back_iv);
        mToolbarTv = findViewById(R.id.toolbar_tv);
        mCategoryTv = findViewById(R.id.category_tv);
        mBrandChart = findViewById(R.id.brand_level_chart);
        mBrandCard = findViewById(R.id.brand_chart_card);
        mBrandChartLL = findViewById(R.id.brand_chart_linear_layout);
        mBrandChartTv = findViewById(R.id.brand_chart_text_view);
        mLinearBrandChart = findViewById(R.id.linear_brand_level_chart);
        mLinearBrandCard = findViewById(R.id.linear_brand_chart_card);
        mLinearBrandChartLL = findViewById(R.id.linear_brand_chart_linear_layout);
        mLinearBrandChartTv = findViewById(R.id.linear_brand_chart_text_view);
        Intent intent = getIntent();
        // All result data arrives in the "BUNDLE" extra, so a missing bundle or photo_type stops
        // onCreate with a NullPointerException.
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        mSessionType = bundle.getString("photo_type");
        mImageDetails = (ArrayList<ImageDetails>) bundle.getSerializable("photo_response");
        mInfoList = (ArrayList<InfoData>) bundle.getSerializable("ARRAYLIST");
        numberOfProducts = bundle.getInt("product_count");
        mCategoryTv.setText(bundle.getString("category"));
        totalLength = bundle.getFloat("total_length");
        // Only "display" sessions rename the chart titles, and other session types keep the
        // layout's text.
        if (mSessionType.equals("display")) {
            mLinearBrandChartTv.setText("Linear Share Of Display");
            mBrandChartTv.setText("Share Of Display");
        }
        mToolbarTv.setText("Total No. of Products : " + numberOfProducts);
        // Rows follow the order of the list the caller sent.
        mInfoAdapter = new InfoAdapter(mInfoList, this);
        mInfoRv = findViewById(R.id.info_rv);
        mInfoRv.setLayoutManager(new LinearLayoutManager(this));
        mInfoRv.setAdapter(mInfoAdapter);

    }

    /**
     * type selects the centre text format on tap: "share" and "sku" show a facing count, while
     * anything else shows a length in cm. The listener captures both the chart and the type, so
     * each chart formats its own selection.
     */
    private void setUpChart(final PieChart pieChart, final String type) {
        // With percent values on, slice labels show each entry's fraction of the data set's sum,
        // while the centre text shows the value stored in the entry.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // The transparent ring (61 percent of radius) is slightly wider than the hole (58
        // percent), which leaves a faded band around the centre.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawSliceText(false);
        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);

        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry pe = (PieEntry) e;
                // The cast holds because every data builder here adds only PieEntry objects.
                pieChart.setCenterText(getSelectedValueString(pe, type));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // legend and entry label styling
        pieChart.getLegend().setTextColor(Color.BLACK);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.invalidate();

        pieChart.setEntryLabelTextSize(12f);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Groups facings by brand and gives each brand its own card, title and chart, appended to the
     * main layout in HashMap order, so card order is not fixed. Entries whose brand is exactly
     * "others" get no SKU chart.
     */
    private void createSkuData() {
        HashMap<String, ArrayList<SkuData>> skuMap = new HashMap<>();
        for (SkuData skuData : mSkuDataList) {
            if (skuData.getDetails().getBrand().equals("others")) {
                continue;
            }
            if (skuMap.get(skuData.getDetails().getBrand()) == null) {
                ArrayList<SkuData> tempList = new ArrayList<>();
                tempList.add(skuData);
                skuMap.put(skuData.getDetails().getBrand(), tempList);
            } else {
                ArrayList<SkuData> tempList = skuMap.get(skuData.getDetails().getBrand());
                tempList.add(skuData);
                skuMap.put(skuData.getDetails().getBrand(), tempList);
            }
        }

        for (Map.Entry<String, ArrayList<SkuData>> entry : skuMap.entrySet()) {
            // No card is passed, so hiding is not possible, but each group built above holds at
            // least one item.
            setDataOnChart(createSkuChartLayout(entry.getKey()),createSkuChartData(entry.getKey(), entry.getValue()),null,false);
        }
    }

    /**
     * For each image, parses the processed JSON, reads its "facings" object, and turns every key
     * except "total_length" into a SkuData with count, details, boxes and summed length. A code
     * seen in two images yields two entries, which the chart builders later add together.
     */
    private void parseJsonToObject() {
        Map<String, String> some = new HashMap<>();
        for (ImageDetails details : mImageDetails) {
            JsonParser parser = new JsonParser();
            JsonElement tradeElement = parser.parse(details.getProcessedResult());
            JsonObject trade = tradeElement.getAsJsonObject();
            JsonObject facing = trade.getAsJsonObject("facings");
            Set<Map.Entry<String, JsonElement>> entrySet = facing.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                String code = entry.getKey();
                if (code.equals("total_length")) {
                    continue;
                }
                JsonObject jsonObject = entry.getValue().getAsJsonObject();
                JsonObject detail = jsonObject.getAsJsonObject("details");
                // "count" feeds the share charts, while the box lengths below feed the linear
                // chart.
                int count = jsonObject.get("count").getAsInt();
                String title = detail.get("title").getAsString();
                if (some.get(title) != null) {
                    continue;
                }
                String category = detail.get("category").getAsString();
                String brand = detail.get("brand").getAsString();
                String pcode = detail.get("pcode").getAsString();
                String full_name = detail.get("title").getAsString();

                Detail detail2 = new Detail(title, category, brand, pcode, full_name);

                JsonArray jsonArray = jsonObject.getAsJsonArray("boxes");
                int length = 0;
                ArrayList<BoundingBox> boxList = new ArrayList<>();
                float lengthBackup = 0;
                // Each box adds its "length" to the SKU total; for example, boxes of 12 and 8 give
                // 20.
                for (JsonElement jsonArray1 : jsonArray) {
                    JsonObject jsonObject2 = jsonArray1.getAsJsonObject();
                    int left = jsonObject2.get("left").getAsInt();
                    int bottom = jsonObject2.get("bottom").getAsInt();
                    int top = jsonObject2.get("top").getAsInt();
                    int right = jsonObject2.get("right").getAsInt();
                    BoundingBox boundingBox = new BoundingBox(left, bottom, top, right);
                    length = jsonObject2.get("length").getAsInt();
                    lengthBackup += length;
                    boxList.add(boundingBox);
                }
                mSkuDataList.add(new SkuData(count, code, detail2, boxList, lengthBackup));
            }
        }

    }

    /**
     * Builds a card that matches the fixed brand card by copying its layout params, margins and
     * elevation and its inner layout's padding. It then stacks a title and a chart set up as "sku"
     * inside it. The card is already attached to mMainLayout when the chart is returned for the
     * caller to fill.
     */
    private PieChart createSkuChartLayout(String brand) {
        ViewGroup.LayoutParams cardLayoutParams, chartLLLayoutParams,
                chartLayoutParams, chartTvLayoutParams;
        ViewGroup.MarginLayoutParams chartCardLayoutParams;
        cardLayoutParams = mBrandCard.getLayoutParams();
        chartCardLayoutParams = (ViewGroup.MarginLayoutParams) mBrandCard.getLayoutParams();
        chartLLLayoutParams = mBrandChartLL.getLayoutParams();
        chartLayoutParams = mBrandChart.getLayoutParams();
        chartTvLayoutParams = mBrandChartTv.getLayoutParams();

        CardView cardView = new CardView(this);
        cardView.setLayoutParams(cardLayoutParams);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        mlp.setMargins(chartCardLayoutParams.leftMargin, chartCardLayoutParams.topMargin,
                chartCardLayoutParams.rightMargin, chartCardLayoutParams.bottomMargin);
        cardView.setLayoutParams(mlp);
        cardView.setUseCompatPadding(true);
        cardView.setCardElevation(mBrandCard.getCardElevation());

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(chartLLLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
        linearLayout.setPadding(mBrandChartLL.getPaddingLeft(), mBrandChartLL.getPaddingTop(), mBrandChartLL.getPaddingRight(),
                mBrandChartLL.getPaddingBottom());

        PieChart chart = new PieChart(this);
        chart.setLayoutParams(chartLayoutParams);
        setUpChart(chart, "sku");

        TextView textView = new TextView(this);
        textView.setText("SKU Assortment For " + brand);
        textView.setLayoutParams(chartTvLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(null, Typeface.BOLD);

        linearLayout.addView(textView);
        linearLayout.addView(chart);
        cardView.addView(linearLayout);
        mMainLayout.addView(cardView);
        return chart;
    }

    /**
     * Builds the centre text from the label, the stored value formatted to two decimals with a
     * dot, and the entry data as a count or a length. For example, label "A", value 25 and data
     * 12f with "share" give "A \n25.00% \n Facings: 12". The "#.00" pattern drops a leading zero,
     * so 0.5 shows as ".50".
     */
    private CharSequence getSelectedValueString(PieEntry pe, String type) {
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        String string = df.format(pe.getValue());
        // Every builder stores a Float as the entry data, so this unboxing holds.
        float extraValue = (float) pe.getData();
        SpannableString spannableString;
        if (type.equals("share") || type.equals("sku")) {
            spannableString = new SpannableString(pe.getLabel() + " \n" + string + "% \n Facings: " + (int) extraValue);
        } else {
            spannableString = new SpannableString(pe.getLabel() + " \n" + string + "% \n Linear Length: \n" + extraValue + " cm");

        }
        if (type.equals("sku")) {
            // SKU labels, which are full product names, are drawn smaller than brand labels.
            spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, pe.getLabel().length(), 0);
        } else {
            spannableString.setSpan(new RelativeSizeSpan(1.7f), 0, pe.getLabel().length(), 0);
        }
        // Size and bold start after the space that follows the label, while the colour span below
        // starts at that space.
        spannableString.setSpan(new RelativeSizeSpan(1.7f), pe.getLabel().length() + 1, spannableString.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), pe.getLabel().length() + 1, spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), pe.getLabel().length(), spannableString.length(), 0);
        return spannableString;
    }

    /**
     * Sums facing counts per full name within one brand and expresses each sum as a percent of
     * that brand's total from mBrandCountMap. For example, 3 facings of one SKU in a brand with 12
     * give value 25 and data 3.
     */
    private ArrayList<PieEntry> createSkuChartData(String brand, ArrayList<SkuData> skuDataList) {
        ArrayList<PieEntry> pieEntryList = new ArrayList<>();
        HashMap<String, Float> skuMap = new HashMap<>();
        for (SkuData skuData : skuDataList) {
            if (skuMap.get(skuData.getDetails().getFull_name()) == null) {
                skuMap.put(skuData.getDetails().getFull_name(), 0f);
            }
            float val = skuMap.get(skuData.getDetails().getFull_name());
            val += skuData.getCount();
            skuMap.put(skuData.getDetails().getFull_name(), val);
        }
        for (Map.Entry<String, Float> entry : skuMap.entrySet()) {
            pieEntryList.add(new PieEntry((entry.getValue() * 100) / mBrandCountMap.get(brand), entry.getKey().toString(), entry.getValue()));

        }
        return pieEntryList;
    }

    /**
     * Sums facing counts per brand into mBrandCountMap and makes one entry per brand as a percent
     * of numberOfProducts; for example, 12 of 48 gives 25. An "others" brand in any letter case is
     * put first so setDataOnChart can colour it grey.
     */
    private ArrayList<PieEntry> createBrandChartData() {
        ArrayList<PieEntry> pieEntryList = new ArrayList<>();
        mBrandCountMap = new HashMap<>();
        for (SkuData skuData : mSkuDataList) {
            int count = 0;
            if (mBrandCountMap.get(skuData.getDetails().getBrand()) != null) {
                count = mBrandCountMap.get(skuData.getDetails().getBrand());
            }
            count = count + skuData.getCount();
            mBrandCountMap.put(skuData.getDetails().getBrand(), count);
        }

        for (Map.Entry<String, Integer> entry : mBrandCountMap.entrySet()) {
            if (entry.getKey().toLowerCase().equals("others")) {
                pieEntryList.add(0, new PieEntry((entry.getValue() * 100f) / numberOfProducts, entry.getKey(), (float) entry.getValue()));
            } else {
                pieEntryList.add(new PieEntry((entry.getValue() * 100f) / numberOfProducts, entry.getKey(), (float) entry.getValue()));
            }
        }
        return pieEntryList;
    }

    /**
     * Sums box length per brand and makes entries as a percent of totalLength, putting "others"
     * first. If the brands cover less than totalLength, an "Empty" slice takes the rest: for
     * example, 150 of 200 gives Empty 50, which is 25 percent.
     */
    private ArrayList<PieEntry> createLinearBrandChartData() {
        ArrayList<PieEntry> pieEntryList = new ArrayList<>();
        mBrandLengthMap = new HashMap<>();
        for (SkuData skuData : mSkuDataList) {
            float length = 0;
            if (mBrandLengthMap.get(skuData.getDetails().getBrand()) != null) {
                length = mBrandLengthMap.get(skuData.getDetails().getBrand());
            }
            length += skuData.getLength();
            mBrandLengthMap.put(skuData.getDetails().getBrand(), length);
        }
        float effectiveLength = 0;
        for (Map.Entry<String, Float> entry : mBrandLengthMap.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("others")) {
                pieEntryList.add(0, new PieEntry((entry.getValue() * 100) / totalLength, entry.getKey(), entry.getValue()));
                effectiveLength = effectiveLength + entry.getValue();
            } else {
                pieEntryList.add(new PieEntry((entry.getValue() * 100) / totalLength, entry.getKey(), entry.getValue()));
                effectiveLength = effectiveLength + entry.getValue();
            }
        }

        // A zero or negative remainder adds no "Empty" slice.
        if (totalLength - effectiveLength > 0) {
            float emptyLength = totalLength - effectiveLength;
            pieEntryList.add(new PieEntry((emptyLength * 100) / totalLength, "Empty", emptyLength));
        }
        return pieEntryList;
    }

    /**
     * Hides the card and returns when there are no entries and a card is given. Otherwise it
     * builds a styled data set, attaches it and clears any earlier highlight.
     */
    private void setDataOnChart(PieChart chart, ArrayList<PieEntry> pieEntryList, CardView cardView, boolean useGreyColor) {
        if (pieEntryList.size() == 0 && cardView != null) {
            cardView.setVisibility(View.GONE);
            return;
        }

        PieDataSet dataSet = new PieDataSet(pieEntryList, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // slice colors, with a grey one first when "others" leads
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Grey is prepended, so the first slice is grey and each later slice i takes palette
        // colour i-1, with one palette colour left unused.
        if (useGreyColor && pieEntryList.get(0).getLabel().equalsIgnoreCase("others")) {
            colors.add(Color.parseColor("#403e37"));
        }

        for (int i = 0; i < pieEntryList.size(); i++) {
            colors.add(Utils.getChartColor(i));
        }

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // The formatter takes the chart so it can add a percent sign when percent mode is on.
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // Clears any highlight left over from earlier data.
        chart.highlightValues(null);
        chart.invalidate();

    }
}

/*
 * Data binding adapters that fill analytics views from result data. A recycler view gets a
 * reusable generic adapter, a table layout gets a bold header from the column definitions plus one
 * row per dataset, and a pie chart gets one slice per dataset that has a value. Chart binding runs
 * in a fixed order: collect the entries, configure the chart's look and tap listener, and then
 * build the coloured data set. Each slice's brand id is swapped for the brand's title and colour
 * at that last step.
 */
package allavio.infiviz.image.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import allavio.infiviz.R
import allavio.infiviz.image.helper.CustomPieChartRenderer
import allavio.infiviz.network.pojo.res.instntresults.Brands
import allavio.infiviz.network.pojo.res.instntresults.Column
import allavio.infiviz.network.pojo.res.instntresults.Dataset
import allavio.infiviz.uiUtils.GenericRecyclerViewItem
import allavio.infiviz.uiUtils.rvadapter.GenericRecyclerViewAdapter
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

/**
 * Each binding reuses the recycler's existing generic adapter where it can and passes the list,
 * possibly null, to updateItems.
 */
@BindingAdapter("itemViewModels")
fun bindItemViewModels(
    recyclerView: RecyclerView,
    itemViewItems: List<GenericRecyclerViewItem>?
) {
    getOrCreateAdapter(recyclerView).updateItems(itemViewItems)
}

/**
 * Any other kind of adapter already set is replaced by a new GenericRecyclerViewAdapter, so later
 * bindings find and reuse that one.
 */
private fun getOrCreateAdapter(recyclerView: RecyclerView): GenericRecyclerViewAdapter {
    val currentAdapter = recyclerView.adapter
    return if (currentAdapter != null && currentAdapter is GenericRecyclerViewAdapter) {
        currentAdapter
    } else {
        val adapter = GenericRecyclerViewAdapter()
        recyclerView.adapter = adapter
        adapter
    }
}

/**
 * Rebuilds the table on each binding. Cells in every data row follow the header's column order.
 */
@BindingAdapter("addDynamicTableRows", "datasetList")
fun addDynamicTableRows(
    layout: TableLayout,
    columnsList: ArrayList<Column>?,
    datasetList: ArrayList<Dataset>?
) {
    // Clearing first keeps a rebind from stacking a second header and duplicate rows under the old
    // ones.
    layout.removeAllViews()
    // Column ids in header order; they decide which dataset field fills each cell of a data row.
    val attribute: ArrayList<String?> = ArrayList()

    //setting up table header
    val row = TableRow(layout.context)
    val lp = TableLayout.LayoutParams(
        0,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        1f
    )

    row.layoutParams = lp
    // Every cell shares these params. Zero width with weight 1 splits the row evenly, so three
    // columns each take a third of the width.
    val textParams = TableRow.LayoutParams(
        0,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        1f
    )

    // With no columns there is no header, and the attribute list stays empty, so each data row is
    // added with no cells.
    if (columnsList != null) {
        columnsList.forEachIndexed { _, model ->
            val tvh = TextView(layout.context)
            tvh.text = model.title
            tvh.setTypeface(tvh.typeface, Typeface.BOLD)
            tvh.setTextColor(tvh.context.resources.getColor(R.color.black))
            tvh.textSize = 13f
            tvh.layoutParams = textParams
            row.addView(tvh)
            attribute.add(model.id)
        }

        row.setPadding(15, 10, 10, 10)
        layout.addView(row)
    }

    //setting up table values
    datasetList?.forEachIndexed { index, dataset ->
        val rowChild = TableRow(layout.context)
        attribute.forEach { key ->
            val tv = TextView(layout.context)
            tv.textSize = 13f
            // Only the five known ids map to dataset fields. Any other id leaves an empty
            // TextView, which keeps the cells aligned under their headers.
            when (key) {
                "facings" -> {
                    tv.text = dataset.facings
                }
                "promotion" -> {
                    tv.text = dataset.promotion
                }
                "sku" -> {
                    tv.text = dataset.sku
                }
                "brand" -> {
                    tv.text = dataset.brand
                }
                "price" -> {
                    tv.text = dataset.price
                }
            }
            tv.layoutParams = textParams
            rowChild.addView(tv)
        }

        rowChild.layoutParams = lp
        // The index counts data rows only, so rows 0, 2 and 4 (the first, third and fifth) get the
        // stripe colour.
        if (index % 2 == 0)
            rowChild.setBackgroundColor(rowChild.context.resources.getColor(R.color.table_row_color))
        rowChild.setPadding(15, 15, 15, 15)
        layout.addView(rowChild)
    }
}

@BindingAdapter("chartBrands", "chartDatasetList", "noChartData")
fun addChartBrandsAndDataSet(
    layout: PieChart,
    chartBrandsMap: HashMap<String, Brands>,
    chartDatasetList: ArrayList<Dataset>?,
    noChartData: String
) {
    // The message is set before the null check, so a chart without datasets still shows the given
    // text.
    layout.setNoDataText(noChartData)

    if(chartDatasetList == null) return

    val yvalues = ArrayList<PieEntry>()

    // Datasets with a null value are skipped. Each entry's label is the brand id for now, and its
    // data holds the figure for the centre text: linearLength when facings is empty, otherwise
    // facings.
    chartDatasetList.forEach { pieEntry ->
        pieEntry.value?.let {
            when ("") {
                pieEntry.facings -> {
                    yvalues.add(PieEntry(it.toFloat(), pieEntry.brandId, pieEntry.linearLength))
                }
                else -> {
                    yvalues.add(PieEntry(it.toFloat(), pieEntry.brandId, pieEntry.facings))
                }
            }
        }
    }

    if(chartDatasetList.isNotEmpty()) {
        // Only the first dataset decides the centre-text mode for the whole chart. With an empty
        // list, setUpChart is skipped, and setDataOnChart then returns because there are no
        // entries.
        if(chartDatasetList[0].facings == "" && chartDatasetList[0].linearLength != "") {
            setUpChart(layout, false, noChartData)
        } else {
            setUpChart(layout, true, noChartData)
        }
    }
    setDataOnChart(layout, yvalues, chartBrandsMap)
}

private fun setDataOnChart(chart: PieChart, entries: ArrayList<PieEntry>, brandsMap: HashMap<String, Brands>) {
    // Returning here leaves whatever the chart already shows, or its no-data text.
    if (entries.size == 0) return

    val dataSet = PieDataSet(entries, "")
    dataSet.setDrawIcons(false)
    dataSet.sliceSpace = 0f
    dataSet.iconsOffset = MPPointF(0f, 40f)
    dataSet.selectionShift = 12f

    //add colors to dataSet
    val colors = ArrayList<Int>()

    // Exactly one colour is added per entry, in entry order, so slice i always gets colors[i].
    for (c in entries) {
        // The label still holds the brand id at this point. A found brand replaces it with the
        // brand title for the legend and centre text. A missing brand keeps the id and is drawn
        // black.
        brandsMap[c.label]?.let { brand ->
            if(brand.colourCode != "") {
                // Color.parseColor throws on a code it cannot read, so a bad code falls back to
                // black instead of failing the binding.
                try {
                    colors.add(Color.parseColor(brand.colourCode))
                } catch (e: Exception) {
                    colors.add(chart.context.resources.getColor(R.color.black))
                }
            } else {
                colors.add(chart.context.resources.getColor(R.color.black))
            }
            c.label = brand.title
        } ?: colors.add(chart.context.resources.getColor(R.color.black))
    }

    dataSet.colors = colors

    //instantiate pie data object now
    val data = PieData(dataSet)
    // This pairs with setUsePercentValues(true) in setUpChart, so slice values print as
    // percentages of the total.
    data.setValueFormatter(PercentFormatter(chart))
    data.setValueTextSize(15f)
    data.setValueTextColor(Color.BLACK)

    chart.data = data

    //undo all highlights
    chart.highlightValues(null)

    chart.renderer = CustomPieChartRenderer(chart, chart.animator, chart.viewPortHandler)
    chart.invalidate()
}

/**
 * isFacings is captured by the tap listener and decides whether the centre text shows facings or
 * linear length.
 */
private fun setUpChart(pieChart: PieChart, isFacings: Boolean, noChartData: String) {
    //general chart settings
    pieChart.description.isEnabled = false

    //set no chart data text
    pieChart.setNoDataText(noChartData)

    //get percentage value for pie chart
    pieChart.setUsePercentValues(true)

    //set all offsets
    pieChart.setExtraOffsets(5f, 10f, 5f, 5f)

    pieChart.dragDecelerationFrictionCoef = 0.95f

    //set center hole and color
    pieChart.setDrawHoleEnabled(true)
    pieChart.setHoleColor(Color.WHITE)

    //transparent circle color
    pieChart.setTransparentCircleColor(Color.WHITE)
    pieChart.setTransparentCircleAlpha(110)

    pieChart.holeRadius = 58f
    // The 3-unit gap between the hole radius and this radius draws as a translucent white ring
    // around the hole.
    pieChart.transparentCircleRadius = 61f

    pieChart.setDrawSliceText(false)

    pieChart.setDrawCenterText(true)

    pieChart.rotationAngle = 0f

    // enable rotation of the chart by touch
    pieChart.isRotationEnabled = true
    // A tap on a slice calls onValueSelected below, which rewrites the centre text for that slice.
    pieChart.isHighlightPerTapEnabled = true


    //set on chart value listener
    pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry, h: Highlight) {
            // The cast holds because a pie chart's highlighted entries are PieEntry objects.
            pieChart.centerText = getStringForCenterOfPieChart(e as PieEntry, isFacings)
            pieChart.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
            pieChart.setCenterTextSize(15f)
        }

        override fun onNothingSelected() {}
    })

    //set all legends
    pieChart.legend.textColor = Color.BLACK

    //customizations
    pieChart.setEntryLabelColor(Color.BLACK)
    pieChart.invalidate()
    pieChart.setEntryLabelTextSize(12f)

    pieChart.legend.isWordWrapEnabled = true

    // The Y animation replays over 1400 ms on every binding that has datasets.
    pieChart.animateY(1400, Easing.EaseInOutQuad)

    val l = pieChart.legend
    l.form = Legend.LegendForm.CIRCLE
    l.formSize = 15f
    l.xEntrySpace = 15f
    l.yEntrySpace = 10f

    pieChart.renderer = CustomPieChartRenderer(pieChart, pieChart.animator, pieChart.viewPortHandler)
}

/**
 * Builds HTML for the chart centre. The value is multiplied by 100 and formatted with one decimal
 * and grouping, so a value of 0.256 reads "25.6 %". The entry's data is then shown as facings, or
 * as linear length with " cm".
 */
private fun getStringForCenterOfPieChart(entry: PieEntry, isFacings: Boolean): Spanned {
    val myString = "Brand : <b>" + entry.label +"</b><br>%age : <b>" +  DecimalFormat("###,###,##0.0").format(entry.value * 100) + " %</b>"
    return Html.fromHtml(if (isFacings) "$myString<br>Facings : <b>" + entry.data + "</b>" else "$myString<br>Linear Length : <b>" + entry.data + " cm</b>")
}


/**
 * Builds the same header and striped rows as addDynamicTableRows from the same attribute pair.
 */
@BindingAdapter("addDynamicTableRows", "datasetList")
fun addDynamicTableRowsInsideActionType(
    layout: TableLayout,
    columnsList: ArrayList<Column>?,
    datasetList: ArrayList<Dataset>?) {

    // Existing children are not removed here, so each call appends a header and rows after what
    // the layout already holds.
    val attribute: ArrayList<String?> = ArrayList()
    //setting up table header
    val row = TableRow(layout.context)
    val lp = TableLayout.LayoutParams(
        0,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        1f
    )


    row.layoutParams = lp
    val textParams = TableRow.LayoutParams(
        0,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        1f
    )

    if (columnsList != null) {
        columnsList.forEachIndexed { _, model ->
            val tvh = TextView(layout.context)
            tvh.text = model.title
            tvh.setTypeface(tvh.typeface, Typeface.BOLD)
            tvh.setTextColor(tvh.context.resources.getColor(R.color.black))
            tvh.textSize = 13f
            tvh.layoutParams = textParams
            row.addView(tvh)
            attribute.add(model.id)
        }

        row.setPadding(15, 10, 10, 10)
        layout.addView(row)
    }

    //setting up table values
    datasetList?.forEachIndexed { index, dataset ->
        val rowChild = TableRow(layout.context)
        attribute.forEach { key ->
            val tv = TextView(layout.context)
            tv.textSize = 13f
            when (key) {
                "facings" -> {
                    tv.text = dataset.facings
                }
                "promotion" -> {
                    tv.text = dataset.promotion
                }
                "sku" -> {
                    tv.text = dataset.sku
                }
                "brand" -> {
                    tv.text = dataset.brand
                }
                "price" -> {
                    tv.text = dataset.price
                }
            }
            tv.layoutParams = textParams
            rowChild.addView(tv)
        }

        rowChild.layoutParams = lp
        if (index % 2 == 0)
            rowChild.setBackgroundColor(rowChild.context.resources.getColor(R.color.table_row_color))
        rowChild.setPadding(15, 15, 15, 15)
        layout.addView(rowChild)
    }
}

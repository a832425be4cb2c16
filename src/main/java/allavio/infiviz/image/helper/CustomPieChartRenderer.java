/*
 * A pie chart renderer that replaces the library's value drawing with its own placement rule based
 * on each entry's size. It skips data sets that have neither values nor entry labels enabled, and
 * walks the entries of the others in order. For each entry it works out the slice's mid-angle from
 * the chart-wide angle arrays. It then draws the label white inside the slice, black outside at
 * the end of a two-part value line, or not at all.
 */
package allavio.infiviz.image.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public class CustomPieChartRenderer extends PieChartRenderer {
  /**
   * Entries whose value is below this fraction get no label, line or icon, but they still advance
   * the slice counter.
   */
  float SMALL_LIMIT_PERCENT = 0.03f;

  DecimalFormat mFormat =  new DecimalFormat("###,###,##0.0");

  public CustomPieChartRenderer(PieChart chart, ChartAnimator animator,
      ViewPortHandler viewPortHandler) {
    super(chart, animator, viewPortHandler);
  }

  @Override
  public void drawValues(Canvas c) {
    customDrawValues(c);
  }

  public void customDrawValues(Canvas c) {
    MPPointF center = mChart.getCenterCircleBox();

    // get whole the radius
    float radius = mChart.getRadius();
    float rotationAngle = mChart.getRotationAngle();
    float[] drawAngles = mChart.getDrawAngles();
    float[] absoluteAngles = mChart.getAbsoluteAngles();
    float phaseX = mAnimator.getPhaseX();
    float phaseY = mAnimator.getPhaseY();

    final float holeRadiusPercent = mChart.getHoleRadius() / 100.f;
    // Without a hole the offset is 0.36 × radius, so labels sit at 64% of the radius. With a 50%
    // hole the offset is (r − 0.5r) / 2 = 0.25r, which puts labels at 0.75r, the middle of the
    // ring.
    float labelRadiusOffset = radius / 10f * 3.6f;

    if (mChart.isDrawHoleEnabled()) {
      labelRadiusOffset = (radius - (radius * holeRadiusPercent)) / 2f;

      if (!mChart.isDrawSlicesUnderHoleEnabled() && mChart.isDrawRoundedSlicesEnabled()) {

        // Add curved circle slice and spacing to rotation angle, so that it sits nicely inside
        rotationAngle += 360f * labelRadiusOffset / (radius * Math.PI * 2);
      }
    }

    final float labelRadius = radius - labelRadiusOffset;

    PieData data = mChart.getData();
    List<IPieDataSet> dataSets = data.getDataSets();

    data.getYValueSum();

    boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();
    float angle;
    // Indexes drawAngles and absoluteAngles across all data sets, so it is not reset for each data
    // set.
    int xIndex = 0;

    c.save();

    float offset = Utils.convertDpToPixel(5f);

    for (int i = 0; i < dataSets.size(); i++) {

      IPieDataSet dataSet = dataSets.get(i);

      final boolean drawValues = dataSet.isDrawValuesEnabled();

      if (!drawValues && !drawEntryLabels) {
        continue;
      }

      applyValueTextStyle(dataSet);

      float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);

      ValueFormatter formatter = dataSet.getValueFormatter();

      int entryCount = dataSet.getEntryCount();

      mValueLinePaint.setColor(dataSet.getValueLineColor());
      mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

      final float sliceSpace = getSliceSpace(dataSet);

      MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
      iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
      iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

      for (int j = 0; j < entryCount; j++) {

        PieEntry entry = dataSet.getEntryForIndex(j);

        // A slice starts where the previous one ends in the cumulative absoluteAngles array, and
        // the first starts at 0. phaseX scales the start during animation.
        float entryAngle= xIndex==0?0.0f:absoluteAngles[xIndex-1] * phaseX;
        float entrySliceAngle = drawAngles[xIndex];
        // Converts the slice spacing, a length in pixels, into degrees at the label radius.
        float sliceSpaceAngleOuter = (sliceSpace / (Utils.FDEG2RAD * labelRadius));

        // values below 0.1 are labelled outside the slice on a value line, others inside
        float value = entry.getValue();
        boolean draw = false;
        boolean drawLine = false;
        if(value<0.1f){
          draw = false;
          drawLine = true;
        }else{
          drawLine = false;
          draw = true;
        }

        // This is the slice's mid-angle, less a share of the spacing. For example, with no
        // rotation or spacing and full phase, a slice from 90° sweeping 60° gets 90 + 60 / 2 =
        // 120°.
        angle = rotationAngle + ((entryAngle + (entrySliceAngle - sliceSpaceAngleOuter / 2f) / 2f) * phaseY);
        // The formatter receives the value times 100, so a value of 0.25 is passed as 25.
        String pieLabel = formatter.getPieLabel(entry.getY() * 100f,entry);
        entry.getLabel();

        float sliceXBase = (float) Math.cos(angle * Utils.FDEG2RAD);
        float sliceYBase = (float) Math.sin(angle * Utils.FDEG2RAD);

        // Values are treated as fractions. Below 0.03 nothing is drawn, from 0.03 to under 0.1 the
        // label goes outside on a line, and from 0.1 up it is drawn inside.
        if(value<SMALL_LIMIT_PERCENT){
          xIndex++;
        }else{

          if (drawLine) {

            float lineLength1 = dataSet.getValueLinePart1Length();
            float lineLength2 = dataSet.getValueLinePart2Length();
            // In variable mode the horizontal segment scales with |sin(angle)|, so it is shortest
            // near 3 and 9 o'clock.
            float lineLengthVariable = dataSet.isValueLineVariableLength() ? labelRadius * lineLength2 * (float) Math.abs(Math.sin(angle * Utils.FDEG2RAD)) : labelRadius * lineLength2;
            // The line starts this percentage of the way across the ring, measured from the hole's
            // edge when there is a hole and from the centre otherwise.
            float pos1 = mChart.isDrawHoleEnabled() ? radius * holeRadiusPercent + (radius - radius * holeRadiusPercent) * (dataSet.getValueLinePart1OffsetPercentage() / 100.f) : radius * (dataSet.getValueLinePart1OffsetPercentage() / 100.f);

            float xValue1 = center.x + pos1 * sliceXBase;
            float yValue1 = center.y + pos1 * sliceYBase;

            float xValue2 = center.x + (labelRadius + labelRadius * lineLength1) * sliceXBase;
            float yValue2 = center.y + (labelRadius + labelRadius * lineLength1) * sliceYBase;

            // set the two vertical lines from the center
            float line1YOffset=0;
            float lineEndX;
            float x;
            // Canvas angles run clockwise from 3 o'clock, so 90° to 270° is the left half of the
            // circle. There the segment and the right-aligned text extend leftward.
            if ((angle % 360.0) >= 90.0 && (angle % 360.0) <= 270.0) {
              line1YOffset =  yValue2;
              lineEndX = xValue2 - lineLengthVariable;
              // align the two lines correctly
              mValuePaint.setTextAlign(Paint.Align.RIGHT);
              x = lineEndX - offset;
            } else {
              line1YOffset =  yValue2;
              lineEndX = xValue2 + lineLengthVariable;
              mValuePaint.setTextAlign(Paint.Align.LEFT);
              x = lineEndX + offset;
            }

            // A line colour of COLOR_NONE hides both segments, but the label is still drawn.
            if (dataSet.getValueLineColor() != ColorTemplate.COLOR_NONE) {

              if (dataSet.isUsingSliceColorAsValueLineColor()) {
                mValueLinePaint.setColor(dataSet.getColor(j));
              }

              c.drawLine(xValue1, yValue1, xValue2, yValue2, mValueLinePaint);
              c.drawLine(xValue2, yValue2, lineEndX, line1YOffset, mValueLinePaint);
            }

            // draw everything, depending on settings
            if (drawLine) {

              // Outside labels are drawn black, 5 dp beyond the end of the horizontal segment.
              drawValue(c, pieLabel, x , line1YOffset,Color.BLACK);
            }
          }
          if (draw) {

            float x2 = center.x + labelRadius * sliceXBase;
            float y2 = center.y + labelRadius * sliceYBase;

            mValuePaint.setTextAlign(Paint.Align.CENTER);

            // draw everything, depending on settings
            drawValue(c, pieLabel, x2, y2,Color.WHITE);
          }

          if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {

            Drawable icon = entry.getIcon();

            // iconsOffset.y moves the icon outward along the mid-angle, while iconsOffset.x is
            // added to its vertical position.
            float x2 = (labelRadius + iconsOffset.y) * sliceXBase + center.x;
            float y2 = (labelRadius + iconsOffset.y) * sliceYBase + center.y;
            y2 += iconsOffset.x;

            Utils.drawImage(
                c,
                icon,
                (int)x2,
                (int)y2,
                icon.getIntrinsicWidth(),
                icon.getIntrinsicHeight());
          }

          xIndex++;
        }
      }

      MPPointF.recycleInstance(iconsOffset);
    }
    MPPointF.recycleInstance(center);
    c.restore();
  }
}

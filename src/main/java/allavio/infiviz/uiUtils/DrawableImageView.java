/*
 * Shows a copy of a bitmap and draws polygon outlines onto that copy, so the outlines become part
 * of the displayed pixels. setNewImage must run first: it creates the canvas over the target
 * bitmap and the two paints that drawOnCanvas uses.
 */
package allavio.infiviz.uiUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public class DrawableImageView extends AppCompatImageView {
    Paint paint;
    Paint fatPaint;
    Canvas canvas;
    Matrix matrix;

    public DrawableImageView(Context context) {
        super(context);
    }

    public DrawableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * alteredBitmap must be mutable for Canvas to draw into it; bmp is copied onto it at the
     * origin through an identity matrix.
     */
    public void setNewImage(Bitmap alteredBitmap, Bitmap bmp) {

        canvas = new Canvas(alteredBitmap);

        paint = new Paint();
        paint.setColor(Color.parseColor("#1ac6ff"));
        // Edges use the 4-wide stroke and vertices the 9-wide one, so corners stand out as dots.
        paint.setStrokeWidth(4);

        fatPaint = new Paint();
        fatPaint.setColor(Color.parseColor("#1ac6ff"));
        fatPaint.setStrokeWidth(9);

        matrix = new Matrix();

        canvas.drawBitmap(bmp, matrix, paint);
        setImageBitmap(alteredBitmap);
    }

    /**
     * Points are bitmap pixel coordinates, not view coordinates. For points A, B, C the loop draws
     * A-B, then B-C, then C-A. A single point draws a zero-length line to itself. Polygons with a
     * null point list are skipped.
     */
    public void drawOnCanvas(ArrayList<Polygon> mPolygonList) {
        for (Polygon polygon : mPolygonList) {
            if (polygon.getPoints() != null) {
                for (int i = 0; i < polygon.getPoints().size(); i++) {
                    if (i < polygon.getPoints().size() - 1) {
                        canvas.drawPoint(polygon.getPoints().get(i).getX(), polygon.getPoints().get(i).getY(), fatPaint);
                        canvas.drawLine(polygon.getPoints().get(i).getX(), polygon.getPoints().get(i).getY(), polygon.getPoints().get(i + 1).getX(), polygon.getPoints().get(i + 1).getY(), paint);
                        canvas.drawPoint(polygon.getPoints().get(i + 1).getX(), polygon.getPoints().get(i + 1).getY(), fatPaint);
                    } else {
                        // last point closes the polygon back to the first one
                        canvas.drawPoint(polygon.getPoints().get(i).getX(), polygon.getPoints().get(i).getY(), fatPaint);
                        canvas.drawLine(polygon.getPoints().get(i).getX(), polygon.getPoints().get(i).getY(), polygon.getPoints().get(0).getX(), polygon.getPoints().get(0).getY(), paint);
                        canvas.drawPoint(polygon.getPoints().get(0).getX(), polygon.getPoints().get(0).getY(), fatPaint);
                    }
                }
            }
        }
        // Needed because drawing changes the bitmap behind the view without the view being told.
        invalidate();
    }


}

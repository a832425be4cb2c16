/*
 * An image view that paints a list of rectangle overlays over its image, each with its own stroke
 * paint and an optional centred text label.
 */
package allavio.infiviz.image.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import allavio.infiviz.uiUtils.RectView;

import java.util.ArrayList;

public class CustomImageview extends AppCompatImageView {

	private ArrayList<RectView> rectViews;

	public CustomImageview(Context context) {
		super(context);
	}

	public CustomImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes to it show on the next
	 * redraw. invalidate() schedules that redraw, and null removes every overlay.
	 */
	public void drawBoxes(ArrayList<RectView> boxes)
	{
		this.rectViews=boxes;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (rectViews != null) {
			for (RectView rectView : rectViews)
			{
				canvas.drawRoundRect(rectView.getRect(),5,5,rectView.getPaint());
				// Labelled boxes are filled again with the background paint. The text is then
				// drawn white at size 50, centred horizontally, with its baseline on the
				// rectangle's vertical centre.
				if(rectView.getTextToDraw()!=null){
					canvas.drawRoundRect(rectView.getRect(),5,5,rectView.getBackgroundPaint());
					rectView.getTextViewPaint().setColor(Color.WHITE);
					rectView.getTextViewPaint().setTextSize(50);
					rectView.getTextViewPaint().setTextAlign(Paint.Align.CENTER);
					canvas.drawText(rectView.getTextToDraw(), rectView.getRect().centerX(), rectView.getRect().centerY(), rectView.getTextViewPaint());
				}
			}
		}
	}

}

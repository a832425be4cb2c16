/*
 * Holds the view references and bay state shared by the next-bay capture mode, and turns the
 * next-bay control into a toggle between RIGHT and DOWN. Subclasses must assign the views, the
 * image list and the retake flag before calling init. init shows the controls, paints the bay
 * label and, outside the retake screen, attaches the toggle listener. setCurrentBayCount keeps the
 * bay number and its label in step.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.NextBay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import allavio.infiviz.R;
import allavio.infiviz.camera.capturedirectionbehaviour.DirectionConstants;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class NextBayBase {
    
    protected LinearLayout mStopLayout;

    protected ImageView mStopIv;

    protected LinearLayout mUndoLayout;

    protected LinearLayout devicePhotosLayout;

    protected TextView mCancelTv;

    protected ImageView mRotateIv;

    protected ImageView cameraIcon;

    protected LinearLayout flashLayout;

    protected LinearLayout rotateLayout;

    protected LinearLayout zoomLayout;

    protected TextView bayCountTv;

    protected ImageView zoomIcon;

    protected LinearLayout nextBayLayout;

    protected ImageView rightBayIcon;

    protected TextView nextBayTextview;

    protected LinearLayout storeNameLayout;

    /**
     * Empty until a toggle, a capture or a resume sets it.
     */
    protected String mCurrentDirection = "";


    protected boolean isFromRetakeScreen = false;

    protected ArrayList<ImageDetails> mImageDirectionList;
    protected int currentBayCount = 1;

    /**
     * True after the toggle has selected RIGHT. A capture resets the direction to DOWN without
     * clearing this flag, so the first click after a capture takes the selecting branch and
     * advances the bay again.
     */
    protected boolean mReferencesLayoutClickedState = false;

    protected void setCurrentBayCount(int currentBayCount) {
        this.currentBayCount = currentBayCount;
        // The label is optional, so the count is still stored when no bay-count view exists.
        if (bayCountTv == null)
            return;
        bayCountTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.camera_screen_bay) + " " + currentBayCount + "");
    }

    protected void init(final Context context) {
        nextBayLayout.setVisibility(View.VISIBLE);
        rightBayIcon.setVisibility(View.VISIBLE);
        nextBayTextview.setVisibility(View.VISIBLE);
        if (bayCountTv != null)
            bayCountTv.setVisibility(View.VISIBLE);
        setCurrentBayCount(currentBayCount);

        // On the retake screen the control is shown but not clickable.
        if (!isFromRetakeScreen){
            nextBayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks before the first image do nothing.
                    if (mImageDirectionList.isEmpty())
                        return;

                    // A second click before any capture undoes the selection: bay 3 with RIGHT
                    // selected goes back to DOWN and bay 2.
                    if (!mCurrentDirection.equalsIgnoreCase(DirectionConstants.DOWN_DIRECTION) && mReferencesLayoutClickedState) {
                        rightBayIcon.setImageResource(R.drawable.ic_right_bay_icon_unselected);
                        nextBayTextview.setTextColor(context.getResources().getColor(R.color.white));
                        mCurrentDirection = DirectionConstants.DOWN_DIRECTION;

                        setCurrentBayCount(currentBayCount - 1);
                        mReferencesLayoutClickedState = false;
                    } else {
                        rightBayIcon.setImageResource(R.drawable.ic_right_bay_icon_selected);
                        nextBayTextview.setTextColor(context.getResources().getColor(R.color.button_color));
                        mCurrentDirection = DirectionConstants.RIGHT_DIRECTION;

                        setCurrentBayCount(currentBayCount + 1);
                        mReferencesLayoutClickedState = true;
                    }
                }
            });
        }
    }

    protected void setTheImageDirectionAsDown(Context context) {
        mCurrentDirection = DirectionConstants.DOWN_DIRECTION;
        rightBayIcon.setImageResource(R.drawable.ic_right_bay_icon_unselected);
        nextBayTextview.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Only a saved RIGHT changes the views, and mCurrentDirection itself is left untouched.
     */
    protected void decideReferenceViewState(Context context, String savedCurrentDirection) {
        if (savedCurrentDirection.equalsIgnoreCase(DirectionConstants.RIGHT_DIRECTION)) {
            rightBayIcon.setImageResource(R.drawable.ic_right_bay_icon_selected);
            nextBayTextview.setTextColor(context.getResources().getColor(R.color.button_color));
        }
    }
}

/*
 * Manages the four direction keys and the edge overlays used when photos are captured one after
 * another, each tagged with a direction string. Each key handler records a direction, marks its
 * key as selected and shows one overlay view holding a strip cut from the latest bitmap, so the
 * next frame can be lined up against that edge. updateImage and resumeSession cut those strips,
 * and turned copies of them, into shared bitmap fields. The rule methods then enable or dim keys
 * according to the directions already captured. init must run after the view, list and context
 * fields are assigned, because it and the handlers it builds dereference them. Most methods first
 * consult InfiConfig and only hide the arrows when directions are disabled.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.SnakeOrder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.configs.InfiConfig;
import allavio.infiviz.helperIntentModels.ImageDetails;

import java.util.ArrayList;

public class SnakeOrderBase {

    /**
     * Flipped by each tap on mReferencesLayout to show or hide mArrowLayout; resumeSession sets it
     * true when it restores a non-empty session.
     */
    protected boolean isArrowVisible;

    protected Bitmap bitmap;
    /**
     * Key handlers act only when this list is non-empty, so it must be assigned before any key is
     * tapped; while it is empty, taps change nothing.
     */
    protected ArrayList<ImageDetails> mImageDirectionList;
    /**
     * Edge strips cut from the latest bitmap: top holds its last 15% of rows, bottom its first
     * 15%, left its last 15% of columns and right its first 15%. Each is recycled before it is
     * replaced.
     */
    protected Bitmap mTopBitmap, mBottomBitmap, mRightBitmap, mLeftBitmap;
    /**
     * The four strips turned a quarter, shown instead of the plain strips when orientation is 1.
     */
    protected Bitmap mTopBitmapRotated, mBottomBitmapRotated, mRightBitmapRotated, mLeftBitmapRotated;

    protected Context context;

    /**
     * Scratch layout params; each key handler replaces it and attaches the last instance it builds
     * to the overlay view it shows.
     */
    protected RelativeLayout.LayoutParams params;
    protected LinearLayout rotateLayout, mUndoLayout, flashLayout, zoomLayout;
    protected LinearLayout mStopLayout;
    protected ImageView mStopIv, zoomIcon, cameraIcon;
    protected View mArrowLayout;
    protected LinearLayout mReferencesLayout, referenceLayout;
    protected TextView mCancelTv, mPhotoCountTv;
    protected ImageView mTopIv, mBottomIv, mLeftIv, mRightIv, flash_on, flash_off,takePhotoBtn;
    protected ImageView mArrowIv;
    protected LinearLayout devicePhotosLayout;
    protected FrameLayout mProgressFrame;
    /**
     * Orientation passed to init; the key handlers compare it with 1 to decide whether the keys
     * map to turned directions.
     */
    protected int mCurrentOrient;
    /**
     * Overlay views that display the edge strips; each key handler leaves exactly one visible
     * unless overlays are disabled in config.
     */
    protected ImageView mTopView, mBottomView, mRightView, mLeftView;
    protected View cropViewsLayout;

    /**
     * Starts true and is set true again by every key handler; nothing in this class sets it false.
     */
    protected boolean isDirectionSelected = true;
    /**
     * Written only by the key handlers: UP, DOWN, LEFT or RIGHT, and empty until a key has been
     * handled.
     */
    protected String mCurrentDirection = "";
    /**
     * Handlers built by init and stored here; addListenersCamera attaches them to the four keys.
     */
    protected View.OnClickListener topViewClick, bottomViewClick, rightViewClick, leftViewClick;

    /**
     * Key currently shown as selected, or null before the first selection; setDirectionSelected
     * uses it to clear the old highlight.
     */
    protected View lastSelectedKeyVw;

    /**
     * Same as init with isFirstImage false, so key and reference taps are handled.
     */
    protected void init(int currentOrient) {
        init(currentOrient, false);
    }

    /**
     * Shows the reference, arrow and crop layouts, builds the four key handlers and the
     * reference-tap toggle, then attaches them. isFirstImage is captured by every handler: when
     * true, taps on the references layout and on all four keys return at once. The final
     * checkReferenceLayoutUI call hides the references layout again when directions are disabled,
     * overriding the VISIBLE set at the start.
     */
    protected void init(int currentOrient, boolean isFirstImage) {
        mCurrentOrient = currentOrient;
        mReferencesLayout.setVisibility(View.VISIBLE);
        mArrowLayout.setVisibility(View.VISIBLE);
        cropViewsLayout.setVisibility(View.VISIBLE);
        mReferencesLayout.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if(isFirstImage) {
                            return;
                        }

                        // Toggles the arrows; updateArrowLayout still hides both the arrows and
                        // the references layout if directions are disabled in config.
                        if (isArrowVisible) {
                            isArrowVisible = false;
                            updateArrowLayout(false);
                        } else {
                            isArrowVisible = true;
                            updateArrowLayout(true);
                        }
                    }
                });

        //Top view is clicked
        topViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(isFirstImage) {
                    return;
                }

                if (!mImageDirectionList.isEmpty()) {

                    isDirectionSelected = true;

                    // With the orientation-change preference on and mCurrentOrient equal to 1, the
                    // keys are turned a quarter: top means LEFT, bottom RIGHT, left DOWN and right
                    // UP. Otherwise each key keeps its own direction.
                    if (AllavioPreferences.getOrientationChangeTempPref(context) && mCurrentOrient == 1) {
                        mCurrentDirection = "LEFT";
                    } else {
                        mCurrentDirection = "UP";
                    }

                    //Highlight the selected view
                    setDirectionSelected(v);

                    //For displaying the overlay screen
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    params.setMargins(0, 0, 0, percentageToPixel(0.20f, true));

                    //For displaying the overlay screen
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    // A top margin of 80% of the screen height pushes the match-parent overlay
                    // down so it fills only the bottom 20%; on a 2000-pixel-high display the
                    // margin is 1600 and the overlay keeps 400 rows. In the plain layout
                    // mBottomView holds mBottomBitmap, the top strip of the latest bitmap.
                    params.setMargins(0, percentageToPixel(0.80f, true), 0, 0);
                    mBottomView.setLayoutParams(params);
                    mBottomView.setVisibility(View.VISIBLE);
                    mRightView.setVisibility(View.GONE);
                    mLeftView.setVisibility(View.GONE);
                    // Only one overlay stays visible per key; the other three are hidden so the
                    // overlay of an earlier choice does not linger.
                    mTopView.setVisibility(View.GONE);

                    // Runs last so that, when overlays are disabled in config, the view just made
                    // visible is hidden again.
                    updateOverLayView();
                }
            }
        };

        //Bottom view is clicked
        bottomViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isFirstImage) {
                    return;
                }

                if (!mImageDirectionList.isEmpty()) {

                    isDirectionSelected = true;

                    if (AllavioPreferences.getOrientationChangeTempPref(context) && mCurrentOrient == 1) {
                        mCurrentDirection = "RIGHT";
                    } else {
                        mCurrentDirection = "DOWN";
                    }

                    //Highlight the selected view
                    setDirectionSelected(v);

                    //For displaying the overlay screen
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    params.setMargins(0, percentageToPixel(0.20f, true), 0, 0);

                    //For displaying the overlay screen
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    // Mirror of the top key: a bottom margin of 80% of the height keeps mTopView
                    // in the top 20% of the screen, where the plain layout shows the bottom strip
                    // of the latest bitmap.
                    params.setMargins(0, 0, 0, percentageToPixel(0.80f, true));
                    mTopView.setLayoutParams(params);
                    mTopView.setVisibility(View.VISIBLE);
                    mRightView.setVisibility(View.GONE);
                    mLeftView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);

                    updateOverLayView();
                }
            }
        };

        leftViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isFirstImage) {
                    return;
                }

                if (!mImageDirectionList.isEmpty()) {

                    if (AllavioPreferences.getOrientationChangeTempPref(context) && mCurrentOrient == 1) {
                        mCurrentDirection = "DOWN";
                    } else {
                        mCurrentDirection = "LEFT";
                    }

                    isDirectionSelected = true;

                    //Highlight the selected view
                    setDirectionSelected(v);

                    //For displaying the overlay screen
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    params.setMargins(0, 0, percentageToPixel(0.20f, false), 0);

                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    // A left margin of 80% of the screen width keeps mRightView in the right-hand
                    // 20%; on a 1080-pixel-wide screen the margin is 864. In the plain layout it
                    // shows mRightBitmap, the left strip of the latest bitmap.
                    params.setMargins(percentageToPixel(0.80f, false), 0, 0, 0);
                    mRightView.setLayoutParams(params);
                    mRightView.setVisibility(View.VISIBLE);
                    mLeftView.setVisibility(View.GONE);
                    mTopView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);

                    updateOverLayView();
                }
            }
        };
        rightViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(isFirstImage) {
                    return;
                }

                if (!mImageDirectionList.isEmpty()) {

                    if (AllavioPreferences.getOrientationChangeTempPref(context) && mCurrentOrient == 1) {
                        mCurrentDirection = "UP";
                    } else {
                        mCurrentDirection = "RIGHT";
                    }

                    isDirectionSelected = true;

                    //Highlight the selected view
                    setDirectionSelected(v);

                    //For displaying the overlay screen
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    params.setMargins(percentageToPixel(0.20f, false), 0, 0, 0);

                    //For displaying the overlay screen
                    params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    // A right margin of 80% of the width confines mLeftView to the left-hand 20%,
                    // where the plain layout shows mLeftBitmap, the right strip of the latest
                    // bitmap.
                    params.setMargins(0, 0, percentageToPixel(0.80f, false), 0);
                    mLeftView.setLayoutParams(params);
                    mLeftView.setVisibility(View.VISIBLE);
                    mTopView.setVisibility(View.GONE);
                    mRightView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);

                    updateOverLayView();
                }
            }
        };
        // Handlers are passed in top, bottom, right, left order, which is the parameter order of
        // addListenersCamera, so each key gets its own handler.
        addListenersCamera(topViewClick, bottomViewClick, rightViewClick, leftViewClick);

        checkReferenceLayoutUI();
    }

    /**
     * Restores the key and overlay state for a session reopened with imageDirectionList, whose
     * last entry is taken as the most recent photo. With directions disabled it only hides the
     * arrows. Otherwise it cuts fresh strips from bitmap when overlays are enabled, then after 500
     * ms replays the key for the last direction and re-applies every key rule. A null bitmap
     * returns before the strips are cut and before the delayed replay is posted, so no key state
     * is restored in that case.
     */
    protected void resumeSession(final boolean isResumed, Bitmap bitmap, ArrayList<ImageDetails> imageDirectionList, final int orientation) {

        if (isResumed) {
            if (!InfiConfig.getConfig().isDirectionsEnabled()) {
                updateArrowLayout(false);
                return;
            }
        }

        if (!InfiConfig.getConfig().isDirectionsEnabled()) {
            updateArrowLayout(false);
            return;
        }

        // Hides every overlay up front when overlays are disabled, so even a resume with a null
        // bitmap leaves none showing.
        updateOverLayView();

        if (bitmap == null)
            return;

        // Unlike updateImage, the crop bounds here come from the bitmap itself rather than from
        // parameters.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        if (InfiConfig.getConfig().isOverlayEnabled()) {

            if (mTopBitmap != null) {
                mTopBitmap.recycle();
                mTopBitmap = null;
            }

            if (mBottomBitmap != null) {
                mBottomBitmap.recycle();
                mBottomBitmap = null;
            }

            if (mLeftBitmap != null) {
                mLeftBitmap.recycle();
                mLeftBitmap = null;
            }

            if (mRightBitmap != null) {
                mRightBitmap.recycle();
                mRightBitmap = null;
            }

            // For a 600x1000 bitmap: the top strip starts at row 850 and is 150 rows tall, the
            // bottom strip covers rows 0 to 149, the left strip starts at column 510 and is 90
            // wide, and the right strip covers columns 0 to 89.
            mTopBitmap = Bitmap.createBitmap(bitmap, 0, (int) ((height) - (0.15 * height)), width, (int) (0.15 * height));
            mBottomBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, (int) ((height) - (0.85 * height)));
            mLeftBitmap = Bitmap.createBitmap(bitmap, (int) (width - (0.15 * width)), 0, (int) (0.15 * width), height);
            mRightBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) (width - (0.85 * width)), height);
            // postRotate(90) turns each strip a quarter clockwise and swaps its sides, so the
            // 90x1000 left strip becomes 1000x90.
            Matrix matrix = new Matrix();
            matrix.postRotate(90);

            if (mLeftBitmapRotated != null) {
                mLeftBitmapRotated.recycle();
                mLeftBitmapRotated = null;
            }

            if (mRightBitmapRotated != null) {
                mRightBitmapRotated.recycle();
                mRightBitmapRotated = null;
            }

            if (mBottomBitmapRotated != null) {
                mBottomBitmapRotated.recycle();
                mBottomBitmapRotated = null;
            }

            if (mTopBitmapRotated != null) {
                mTopBitmapRotated.recycle();
                mTopBitmapRotated = null;
            }

            // The turned copies are built from the plain strips just cut, so they must come after
            // them; filtering is on for the resampling.
            mLeftBitmapRotated = Bitmap.createBitmap(mLeftBitmap, 0, 0, mLeftBitmap.getWidth(), mLeftBitmap.getHeight(), matrix, true);
            mRightBitmapRotated = Bitmap.createBitmap(mRightBitmap, 0, 0, mRightBitmap.getWidth(), mRightBitmap.getHeight(), matrix, true);
            mBottomBitmapRotated = Bitmap.createBitmap(mBottomBitmap, 0, 0, mBottomBitmap.getWidth(), mBottomBitmap.getHeight(), matrix, true);
            mTopBitmapRotated = Bitmap.createBitmap(mTopBitmap, 0, 0, mTopBitmap.getWidth(), mTopBitmap.getHeight(), matrix, true);

            if (orientation == 1) {
                mTopView.setImageBitmap(mLeftBitmapRotated);
                mBottomView.setImageBitmap(mRightBitmapRotated);
                mRightView.setImageBitmap(mTopBitmapRotated);
                mLeftView.setImageBitmap(mBottomBitmapRotated);
            } else {
                mRightView.setImageBitmap(mRightBitmap);
                mLeftView.setImageBitmap(mLeftBitmap);
                mBottomView.setImageBitmap(mBottomBitmap);
                mTopView.setImageBitmap(mTopBitmap);
            }
        }
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread. The replay runs 500 ms after this method returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // A null or empty list skips the replay and leaves the keys as they were.
                if (imageDirectionList != null && !imageDirectionList.isEmpty()) {
                    // This local variable shadows the field; the field itself is set by the
                    // handler that the performed click runs.
                    String mCurrentDirection = imageDirectionList.get(imageDirectionList.size() - 1).getDirection();
                    // Clicks the key that maps to the last direction, using the turned mapping
                    // when the preference is on and orientation is 1: UP is then the right key,
                    // DOWN the left, RIGHT the bottom and LEFT the top. An empty direction clicks
                    // nothing.
                    switch (mCurrentDirection) {
                        case "UP":
                            if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                                mRightIv.performClick();
                            } else {
                                mTopIv.performClick();
                            }
                            break;
                        case "DOWN":
                            if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                                mLeftIv.performClick();
                            } else {
                                mBottomIv.performClick();
                            }
                            break;
                        case "RIGHT":
                            if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                                mBottomIv.performClick();
                            } else {
                                mRightIv.performClick();
                            }
                            break;
                        case "LEFT":
                            if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                                mTopIv.performClick();
                            } else {
                                mLeftIv.performClick();
                            }
                            break;
                        case "":
                            break;
                    }
                    // Both resets run before any rule so that key states from before the resume do
                    // not carry over. The session rules are then replayed for every photo in
                    // order, and the photo rule for the last one only. Example with orientation 0
                    // and the preference off, for UP, LEFT, UP: the top key is clicked, LEFT dims
                    // the right key and the final UP dims the bottom key, leaving top and left
                    // enabled.
                    resetDirectionKeyRules(orientation);
                    resetPhotoWiseRules(orientation);
                    for (int i = 0; i < imageDirectionList.size(); i++) {
                        applySessionWiseRule(imageDirectionList.get(i).getDirection(), orientation);
                    }
                    photoViseDirectionRules(imageDirectionList.get(imageDirectionList.size() - 1).getDirection(), orientation);
                    // Shows the arrows directly rather than through updateArrowLayout; directions
                    // were checked as enabled at the start of resumeSession.
                    isArrowVisible = true;
                    mArrowLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 500);
    }

    /**
     * Marks the given direction key as selected and clears the previous one.
     *
     * @param vw the direction key to select
     */
    protected void setDirectionSelected(View vw) {

        // Null only before the first selection; selecting the same key again clears and then sets
        // it, so it stays selected.
        if (lastSelectedKeyVw != null)
            lastSelectedKeyVw.setSelected(false);

        vw.setSelected(true);
        lastSelectedKeyVw = vw;
    }

    /**
     * Calculate the screen pixel in % age
     */
    protected int percentageToPixel(float percentage, boolean isHeight) {

        // Uses the whole display's metrics, not the parent layout's size. COMPLEX_UNIT_PX returns
        // the value unchanged, so the result is the display height or width times the fraction,
        // truncated: 0.20 of a 2340-pixel height gives 468.
        Resources r = context.getResources();
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                isHeight ? r.getDisplayMetrics().heightPixels * percentage : r.getDisplayMetrics().widthPixels * percentage,
                r.getDisplayMetrics());
        return px;
    }

    protected void updateOverLayView() {
        // Hides all four overlays only when overlays are disabled in config; when they are enabled
        // it changes nothing, so each key handler's choice stays in place.
        if (!InfiConfig.getConfig().isOverlayEnabled()) {
            mTopView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            mLeftView.setVisibility(View.GONE);
            mRightView.setVisibility(View.GONE);
        }
    }

    protected void addListenersCamera(View.OnClickListener topIvClick, View.OnClickListener bottomIvClick, View.OnClickListener rightIvClick, View.OnClickListener leftIvClick) {

        // Only wires click handlers; unlike addListenersRetake it neither checks config nor
        // enables, disables or clicks any key.
        mTopIv.setOnClickListener(topIvClick);
        mBottomIv.setOnClickListener(bottomIvClick);
        mLeftIv.setOnClickListener(leftIvClick);
        mRightIv.setOnClickListener(rightIvClick);
    }

    /**
     * Cuts the four edge strips and their turned copies from a newly captured bitmap and shows the
     * set that matches orientation. width and height set the crop bounds and must not exceed the
     * bitmap's own size, or Bitmap.createBitmap throws IllegalArgumentException. With directions
     * or overlays disabled it returns without touching the stored strips.
     */
    protected void updateImage(Bitmap bitmap, int width, int height, int orientation) {

        if (!InfiConfig.getConfig().isDirectionsEnabled()) {
            updateArrowLayout(false);
            return;
        }
        if (!InfiConfig.getConfig().isOverlayEnabled()) {
            updateOverLayView();
            return;
        }

        // Each old strip is recycled and cleared before its replacement is cut, releasing the
        // previous set's pixel memory.
        if (mTopBitmap != null) {
            mTopBitmap.recycle();
            mTopBitmap = null;
        }

        if (mBottomBitmap != null) {
            mBottomBitmap.recycle();
            mBottomBitmap = null;
        }

        if (mLeftBitmap != null) {
            mLeftBitmap.recycle();
            mLeftBitmap = null;
        }

        if (mRightBitmap != null) {
            mRightBitmap.recycle();
            mRightBitmap = null;
        }

        // Same cut as in resumeSession: the top strip is the last 15% of rows and the bottom strip
        // the first 15%, so the overlay shown at the top of the screen carries the image's lower
        // edge.
        mTopBitmap = Bitmap.createBitmap(bitmap, 0, (int) ((height) - (0.15 * height)), width, (int) (0.15 * height));
        mBottomBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, (int) ((height) - (0.85 * height)));
        mLeftBitmap = Bitmap.createBitmap(bitmap, (int) (width - (0.15 * width)), 0, (int) (0.15 * width), height);
        mRightBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) (width - (0.85 * width)), height);
        Matrix matrix = new Matrix();
        matrix.postRotate(90);

        if (mLeftBitmapRotated != null) {
            mLeftBitmapRotated.recycle();
            mLeftBitmapRotated = null;
        }

        if (mRightBitmapRotated != null) {
            mRightBitmapRotated.recycle();
            mRightBitmapRotated = null;
        }

        if (mBottomBitmapRotated != null) {
            mBottomBitmapRotated.recycle();
            mBottomBitmapRotated = null;
        }

        if (mTopBitmapRotated != null) {
            mTopBitmapRotated.recycle();
            mTopBitmapRotated = null;
        }

        // The turned copies are made from the strips just cut, so they must follow them.
        mLeftBitmapRotated = Bitmap.createBitmap(mLeftBitmap, 0, 0, mLeftBitmap.getWidth(), mLeftBitmap.getHeight(), matrix, true);
        mRightBitmapRotated = Bitmap.createBitmap(mRightBitmap, 0, 0, mRightBitmap.getWidth(), mRightBitmap.getHeight(), matrix, true);
        mBottomBitmapRotated = Bitmap.createBitmap(mBottomBitmap, 0, 0, mBottomBitmap.getWidth(), mBottomBitmap.getHeight(), matrix, true);
        mTopBitmapRotated = Bitmap.createBitmap(mTopBitmap, 0, 0, mTopBitmap.getWidth(), mTopBitmap.getHeight(), matrix, true);

        // Orientation 1 selects the turned copies, each placed on the overlay of the neighbouring
        // side; any other value shows the plain strips on their own sides.
        if (orientation == 1) {
            mTopView.setImageBitmap(mLeftBitmapRotated);
            mBottomView.setImageBitmap(mRightBitmapRotated);
            mRightView.setImageBitmap(mTopBitmapRotated);
            mLeftView.setImageBitmap(mBottomBitmapRotated);
        } else {
            mRightView.setImageBitmap(mRightBitmap);
            mLeftView.setImageBitmap(mLeftBitmap);
            mBottomView.setImageBitmap(mBottomBitmap);
            mTopView.setImageBitmap(mTopBitmap);
        }
    }

    /**
     * Adds the onClick listeners and, after a short delay, selects the key for the
     * given direction while disabling the other keys.
     *
     * @param direction   direction of the photo being retaken
     * @param orientation current screen orientation
     * @param topIvClick
     * @param bottomIvClick
     * @param rightIvClick
     * @param leftIvClick
     */
    protected void addListenersRetake(final String direction, final int orientation, View.OnClickListener topIvClick, View.OnClickListener bottomIvClick, View.OnClickListener rightIvClick, View.OnClickListener leftIvClick) {

        // When directions are disabled it returns before attaching any handler, so the keys keep
        // whatever listeners they already had.
        if (!InfiConfig.getConfig().isDirectionsEnabled()) {
            updateArrowLayout(false);
            return;
        }

        mTopIv.setOnClickListener(topIvClick);
        mBottomIv.setOnClickListener(bottomIvClick);
        mLeftIv.setOnClickListener(leftIvClick);
        mRightIv.setOnClickListener(rightIvClick);

        // After 500 ms the key for the retaken direction is clicked, using the same turned mapping
        // as resumeSession, and the other three keys are disabled so only that key stays usable.
        // Their alpha is set to 1.0, so they are not dimmed the way the session and photo rules
        // dim keys. A direction outside the four cases leaves every key as it was.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (direction) {
                    case "UP":
                        if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                            mRightIv.performClick();
                            mBottomIv.setEnabled(false);
                            mTopIv.setEnabled(false);
                            mLeftIv.setEnabled(false);
                            mBottomIv.setAlpha(1.0f);
                            mTopIv.setAlpha(1.0f);
                            mLeftIv.setAlpha(1.0f);
                        } else {
                            mTopIv.performClick();
                            mBottomIv.setEnabled(false);
                            mRightIv.setEnabled(false);
                            mLeftIv.setEnabled(false);
                            mBottomIv.setAlpha(1.0f);
                            mRightIv.setAlpha(1.0f);
                            mLeftIv.setAlpha(1.0f);
                        }
                        break;
                    case "DOWN":
                        if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                            mLeftIv.performClick();
                            mTopIv.setEnabled(false);
                            mRightIv.setEnabled(false);
                            mBottomIv.setEnabled(false);
                            mTopIv.setAlpha(1.0f);
                            mRightIv.setAlpha(1.0f);
                            mBottomIv.setAlpha(1.0f);
                        } else {
                            mBottomIv.performClick();
                            mTopIv.setEnabled(false);
                            mRightIv.setEnabled(false);
                            mLeftIv.setEnabled(false);
                            mTopIv.setAlpha(1.0f);
                            mRightIv.setAlpha(1.0f);
                            mLeftIv.setAlpha(1.0f);
                        }
                        break;
                    case "RIGHT":
                        if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                            mBottomIv.performClick();
                            mRightIv.setEnabled(false);
                            mTopIv.setEnabled(false);
                            mLeftIv.setEnabled(false);
                            mRightIv.setAlpha(1.0f);
                            mTopIv.setAlpha(1.0f);
                            mLeftIv.setAlpha(1.0f);
                        } else {
                            mRightIv.performClick();
                            mBottomIv.setEnabled(false);
                            mTopIv.setEnabled(false);
                            mLeftIv.setEnabled(false);
                            mBottomIv.setAlpha(1.0f);
                            mTopIv.setAlpha(1.0f);
                            mLeftIv.setAlpha(1.0f);
                        }
                        break;
                    case "LEFT":
                        if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                            mTopIv.performClick();
                            mBottomIv.setEnabled(false);
                            mRightIv.setEnabled(false);
                            mLeftIv.setEnabled(false);
                            mBottomIv.setAlpha(1.0f);
                            mRightIv.setAlpha(1.0f);
                            mLeftIv.setAlpha(1.0f);
                        } else {
                            mLeftIv.performClick();
                            mBottomIv.setEnabled(false);
                            mRightIv.setEnabled(false);
                            mTopIv.setEnabled(false);
                            mBottomIv.setAlpha(1.0f);
                            mRightIv.setAlpha(1.0f);
                            mTopIv.setAlpha(1.0f);
                        }
                        break;
                }
            }
        }, 500);
    }

    protected void updateArrowLayout(boolean isShowingArrows) {

        // With directions disabled, both the arrows and the references layout are hidden whatever
        // the argument. Otherwise the references layout is always shown and only the arrows follow
        // isShowingArrows.
        if (!InfiConfig.getConfig().isDirectionsEnabled()) {
            mArrowLayout.setVisibility(View.GONE);
            mReferencesLayout.setVisibility(View.GONE);
            return;
        }
        mReferencesLayout.setVisibility(View.VISIBLE);
        mArrowLayout.setVisibility(isShowingArrows ? View.VISIBLE : View.GONE);
    }

    protected void checkReferenceLayoutUI() {
        // Shows the references layout only when directions are enabled; the arrows are left alone.
        if (InfiConfig.getConfig().isDirectionsEnabled())
            mReferencesLayout.setVisibility(View.VISIBLE);
        else
            mReferencesLayout.setVisibility(View.GONE);
    }

    /**
     * Session wise rule: after a sideways photo, the opposite sideways key is disabled.
     *
     * @param direction   direction of a captured photo
     * @param orientation current screen orientation
     */
    protected void applySessionWiseRule(String direction, int orientation) {

        if (!InfiConfig.getConfig().isDirectionsEnabled()) {
            updateArrowLayout(false);
            return;
        }

        // These rules only disable keys and never re-enable them, so they build up across photos
        // until resetDirectionKeyRules clears the same pair. UP and DOWN change nothing. With the
        // preference on and orientation 1 the sideways keys are top and bottom: LEFT dims the
        // bottom key and RIGHT the top one. Disabled keys drop to alpha 0.8.
        switch (direction) {
            case "UP":
                break;
            case "DOWN":
                break;
            case "LEFT":
                if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                    mBottomIv.setEnabled(false);
                    mBottomIv.setAlpha(0.8f);

                } else {
                    mRightIv.setEnabled(false);
                    mRightIv.setAlpha(0.8f);
                }
                break;
            case "RIGHT":
                if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                    mTopIv.setEnabled(false);
                    mTopIv.setAlpha(0.8f);
                } else {
                    mLeftIv.setEnabled(false);
                    mLeftIv.setAlpha(0.8f);
                }
                break;
        }
    }

    /**
     * This rules apply according to current captured photo direction.
     *
     * @param direction   direction of the last captured photo
     * @param orientation current screen orientation
     */
    protected void photoViseDirectionRules(String direction, int orientation) {

        if (!InfiConfig.getConfig().isDirectionsEnabled()) {
            updateArrowLayout(false);
            return;
        }

        // After UP the opposite key (bottom, or left when turned) is disabled and the key for UP
        // is re-enabled; DOWN does the reverse. A sideways photo re-enables both vertical keys
        // through resetPhotoWiseRules, so only the latest photo's rule is in force, unlike the
        // session rules.
        switch (direction) {
            case "UP":
                if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                    mLeftIv.setEnabled(false);
                    mLeftIv.setAlpha(0.8f);
                    mRightIv.setEnabled(true);
                    mRightIv.setAlpha(1.0f);
                } else {
                    mBottomIv.setEnabled(false);
                    mBottomIv.setAlpha(0.8f);
                    mTopIv.setEnabled(true);
                    mTopIv.setAlpha(1.0f);
                }
                break;

            case "DOWN":
                if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
                    mRightIv.setEnabled(false);
                    mRightIv.setAlpha(0.8f);
                    mLeftIv.setEnabled(true);
                    mLeftIv.setAlpha(1.0f);
                } else {
                    mTopIv.setEnabled(false);
                    mTopIv.setAlpha(0.8f);
                    mBottomIv.setEnabled(true);
                    mBottomIv.setAlpha(1.0f);
                }
                break;

            case "LEFT":
                resetPhotoWiseRules(orientation);
                break;

            case "RIGHT":
                resetPhotoWiseRules(orientation);
                break;
        }


    }

    protected void resetPhotoWiseRules(int orientation) {

        if (!InfiConfig.getConfig().isDirectionsEnabled()) {
            updateArrowLayout(false);
            return;
        }

        // Re-enables the pair that photoViseDirectionRules touches: top and bottom normally, right
        // and left when turned. The other pair is left as the session rules set it.
        if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
            mRightIv.setEnabled(true);
            mLeftIv.setEnabled(true);
            mRightIv.setAlpha(1.0f);
            mLeftIv.setAlpha(1.0f);
        } else {
            mBottomIv.setEnabled(true);
            mTopIv.setEnabled(true);
            mTopIv.setAlpha(1.0f);
            mBottomIv.setAlpha(1.0f);
        }

    }

    protected void resetDirectionKeyRules(int orientation) {
        if (!InfiConfig.getConfig().isDirectionsEnabled()) {
            updateArrowLayout(false);
            return;
        }

        // Re-enables the pair that applySessionWiseRule disables: right and left normally, top and
        // bottom when turned, clearing the effect of earlier sideways photos.
        if (InfiConfig.getConfig().getOrientationTempPref() && orientation == 1) {
            mTopIv.setEnabled(true);
            mBottomIv.setEnabled(true);
            mTopIv.setAlpha(1.0f);
            mBottomIv.setAlpha(1.0f);
        } else {
            mRightIv.setEnabled(true);
            mLeftIv.setEnabled(true);
            mRightIv.setAlpha(1.0f);
            mLeftIv.setAlpha(1.0f);
        }
    }

    /**
     * bitmap must not be null. Both the plain crops and the turned copies are rebuilt from the
     * given bitmap, as updateImage does for a new photo.
     */
    protected void undoBtnClickedCamera(Bitmap bitmap, int orientation) {
        // The bitmap's own width and height are passed as the crop bounds, so the cut stays within
        // it.
        updateImage(bitmap, bitmap.getWidth(), bitmap.getHeight(), orientation);
    }

    protected void hideTopBottomRighLeftView(){
        // Hides all four overlays whatever the config says, unlike updateOverLayView.
        mTopView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        mRightView.setVisibility(View.GONE);
        mLeftView.setVisibility(View.GONE);
    }
    protected void rotateCrops(int orientation){
        // Swaps the shown strips for a new orientation without cutting them again, so it relies on
        // the fields set by the last updateImage or resumeSession. Orientation 0 gives the plain
        // strips; any other value gives the turned copies.
        if (orientation == 0) {
            mRightView.setImageBitmap(mRightBitmap);
            mLeftView.setImageBitmap(mLeftBitmap);
            mBottomView.setImageBitmap(mBottomBitmap);
            mTopView.setImageBitmap(mTopBitmap);
        } else {
            mTopView.setImageBitmap(mLeftBitmapRotated);
            mBottomView.setImageBitmap(mRightBitmapRotated);
            mRightView.setImageBitmap(mTopBitmapRotated);
            mLeftView.setImageBitmap(mBottomBitmapRotated);
        }
    }
}

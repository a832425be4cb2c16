/*
 * Lets the user outline areas of interest on one image as polygons and returns them to the caller.
 * The image URI and a list index arrive in the intent. The image is loaded as a bitmap and paired
 * with an empty bitmap of the same size inside the custom image view. Each tap adds a vertex, in
 * image pixel coordinates, to the last polygon in mPolygonList. The add button opens a new
 * polygon, undo removes the newest vertex, and each change redraws the whole list. Saving turns
 * the polygons into JSON, stores it in the ImageDetails and the database, and returns both through
 * the activity result.
 */
package allavio.infiviz.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.uiUtils.DrawableImageView;
import allavio.infiviz.uiUtils.Polygon;
import allavio.infiviz.uiUtils.PolygonPoint;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.io.IOException;
import java.util.ArrayList;

public class ImagePolygonActivity extends LanguageBaseActivity {


    private ImageDetails mImageDetails;
    private DrawableImageView mImageIv;
    private ImageView mUndoIv, mBackIv, mAddPolygonIv, mSaveIv;
    /**
     * Position of this image in the caller's list, sent back in the result; it is -1 when the
     * extra is missing.
     */
    private int index;
    private TextView mHeaderTxt, mBodyMainTxt;
    /**
     * Last tapped position, already mapped into bitmap coordinates by getPointerCoords.
     */
    float downx = 0, downy = 0;
    private Bitmap bitmap, alteredBitmap;
    /**
     * Polygons in drawing order; taps and undo act only on the last one in the list.
     */
    ArrayList<Polygon> mPolygonList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_polygon);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initialize must run here: after setContentView, so findViewById resolves, and before the
        // load below, which reads the URI from mImageDetails.
        initialize();
        try {
            // If loading fails, bitmap stays null, a deleted-image placeholder is shown, and no
            // drawing layer is built.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(mImageDetails.getImageUri()));
        } catch (IOException e) {
            mImageIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_deleted_image));
            e.printStackTrace();
        }

        // The drawing layer is only created when the source image could be loaded
        if (bitmap != null) {
            // The empty bitmap matches the source's width, height and config, so polygon
            // coordinates taken in source pixels line up with it.
            alteredBitmap = Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(), bitmap.getConfig());

            mImageIv.setNewImage(alteredBitmap, bitmap);
        }

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Back returns the ImageDetails as received with RESULT_OK, so polygons drawn but
                // not saved are not passed back.
                intent.putExtra("image_details", mImageDetails);
                intent.putExtra("index", index);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mSaveIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undo can remove every polygon. With an empty list nothing is stored and no
                // result is set, so finish hands the caller the default cancelled result.
                if (mPolygonList.size() > 0) {
                    JsonArray jsonArray = new JsonArray();
                    for (Polygon polygon : mPolygonList) {
                        // Polygons opened with the add button but never tapped have null points
                        // and are left out. Example: one polygon with two taps plus a fresh empty
                        // one gives an outer array holding a single inner array of two x/y
                        // objects.
                        if (polygon.getPoints() != null) {
                            JsonArray points = new JsonArray();
                            for (PolygonPoint p : polygon.getPoints()) {
                                JsonObject jsonObject1 = new JsonObject();
                                jsonObject1.addProperty("x", (p.getX()));
                                jsonObject1.addProperty("y", (p.getY()));
                                points.add(jsonObject1);
                            }
                            jsonArray.add(points);
                        }
                    }
                    // This is stored even when every polygon was skipped; the saved value is then
                    // an empty JSON array, and no toast is shown.
                    mImageDetails.setPolygon(jsonArray.toString());
                    DatabaseWrapper.updateImageTable(mImageDetails.getDbId(), mImageDetails.getPolygon());

                    Intent intent = new Intent();
                    intent.putExtra("image_details", mImageDetails);
                    intent.putExtra("index", index);
                    setResult(RESULT_OK, intent);

                    if (jsonArray.size() > 0) {
                        Toast.makeText(
                                ImagePolygonActivity.this, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_saved_your_area_of_interest),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                finish();
            }
        });

        mUndoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPolygonList.size() > 0) {
                    // Undo drops the newest polygon's last vertex. Once that polygon has no
                    // vertices it is removed, so the next undo reaches the polygon before it.
                    Polygon currentPolygon = mPolygonList.get(mPolygonList.size() - 1);
                    if (currentPolygon.getPoints() != null && currentPolygon.getPoints().size() > 0) {
                        currentPolygon.getPoints().remove(currentPolygon.getPoints().size() - 1);
                    }
                    if (currentPolygon.getPoints() == null || currentPolygon.getPoints().size() == 0) {
                        mPolygonList.remove(currentPolygon);
                    }
                }
                // Both bitmaps are handed to the view again before the remaining polygons are
                // drawn.
                mImageIv.setNewImage(alteredBitmap, bitmap);
                mImageIv.drawOnCanvas(mPolygonList);
            }
        });

        mAddPolygonIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new polygon starts with null points and becomes the target for the following
                // taps.
                mPolygonList.add(new Polygon());
            }
        });

        mImageIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN adds a vertex. Returning true for every event keeps the gesture
                // with this listener, so moves and lifts add nothing.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    downx = getPointerCoords(motionEvent)[0];
                    downy = getPointerCoords(motionEvent)[1];
                    // Creates a polygon again when undo has emptied the list, so a tap always has
                    // a target.
                    if (mPolygonList.size() == 0) {
                        mPolygonList.add(new Polygon());
                    }
                    Polygon currentPolygon = mPolygonList.get(mPolygonList.size() - 1);
                    if (currentPolygon.getPoints() == null) {
                        currentPolygon.setPoints(new ArrayList<PolygonPoint>());
                    }
                    // Coordinates are cut to int, so a tap mapped to 12.8, 40.3 is stored as 12,
                    // 40.
                    currentPolygon.getPoints().add(new PolygonPoint((int) downx, (int) downy));
                    mImageIv.setNewImage(alteredBitmap, bitmap);
                    mImageIv.drawOnCanvas(mPolygonList);
                }
                return true;
            }
        });
    }

    // Maps the touch position from view coordinates into image coordinates
    final float[] getPointerCoords(MotionEvent e) {
        // Inverting the view's image matrix undoes the scaling and offset of the displayed image,
        // and the view's scroll offset is then added. Example: if the image is drawn at twice its
        // size with no offset or scroll, a touch at 100, 50 maps to 50, 25.
        final int index = e.getActionIndex();
        final float coords[] = new float[]{e.getX(index), e.getY(index)};

        Matrix matrix = new Matrix();
        mImageIv.getImageMatrix().invert(matrix);
        matrix.postTranslate(mImageIv.getScrollX(), mImageIv.getScrollY());
        matrix.mapPoints(coords);
        return coords;
    }

    private void initialize() {
        // Starts with one empty polygon so the first tap has a polygon to extend.
        mPolygonList = new ArrayList<>();
        mPolygonList.add(new Polygon());
        mUndoIv = findViewById(R.id.undo_iv);
        mBackIv = findViewById(R.id.back_iv);
        mAddPolygonIv = findViewById(R.id.new_polygon_iv);
        mSaveIv = findViewById(R.id.save_iv);
        index = getIntent().getIntExtra("index", -1);
        mImageDetails = (ImageDetails) getIntent().getSerializableExtra("image_details");
        mImageIv = findViewById(R.id.image_iv);
        mHeaderTxt = findViewById(R.id.heading_txt);
        mBodyMainTxt = findViewById(R.id.body_main_txt);
        initStaticText();
    }

    private void initStaticText() {
        mHeaderTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_area_of_intrest));
        mBodyMainTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_draw_over));
    }
}

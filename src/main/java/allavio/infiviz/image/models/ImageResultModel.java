/*
 * Indexes an image's SKU bounding boxes for drawing overlays and handling taps. The constructor
 * groups boxes under a key built from each SKU's key_formed metadata plus the box type. getBoxes
 * scales every box into view coordinates and creates its RectView. resetColor maps a tap to a box,
 * restores the previous group's default colours, marks the new group active and returns its SKU
 * for getSkuText. getBoxes has to run before resetColor, because recolouring looks up each overlay
 * in mBboxViewMap.
 */
package allavio.infiviz.image.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.ImageView;

import allavio.infiviz.network.pojo.res.BBoxColorConfig;
import allavio.infiviz.network.pojo.res.instntresults.Bbox;
import allavio.infiviz.network.pojo.res.instntresults.Image;
import allavio.infiviz.network.pojo.res.instntresults.Skus;
import allavio.infiviz.uiUtils.RectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ImageResultModel {
    public ArrayList<Bbox> mBboxList = new ArrayList<>();
    public ArrayList<Skus> mSkuList = new ArrayList<>();
    public ArrayList<Bbox> mCurrentBoxList = new ArrayList<>();
    public HashMap<String, Skus> mIdSkuMap = new HashMap<>();
    public HashMap<String, ArrayList<Bbox>> mSkuBboxMap = new HashMap<>();
    public HashMap<Bbox, String> mBboxSkuMap = new HashMap<>();
    public HashMap<Bbox, RectView> mBboxViewMap = new HashMap<>();
    private static final String KEY_FORMED = "key_formed";
    private static final String INCLUSION_KEY = "inclusion";
    private static final String EXCLUSION_KEY = "exclusion";
    /**
     * These divide image pixel coordinates down to view coordinates: an edge at 400 with ratio 2.0
     * lands at 200.
     */
    private final float imageToViewRatioWidth;
    private final float imageToViewRatioHeight;
    private final BBoxColorConfig inclusion;
    private final BBoxColorConfig exclusion;

    public ImageResultModel(Image imageData, float imageToViewRatioWidth,
        float imageToViewRatioHeight, BBoxColorConfig inclusion,
        BBoxColorConfig exclusion) {
        for (Skus sku : imageData.getSkus()) {
            mBboxList.addAll(sku.getBbox());
            for (Bbox bbox : sku.getBbox()) {
                // A key_formed value k with type inclusion gives the key kinclusion, and a null
                // type appends null. SKUs that share a key pool their boxes in mSkuBboxMap, while
                // mIdSkuMap keeps the last SKU seen for that key.
                String key = sku.getMetaData().get(KEY_FORMED) + bbox.getBboxType();
                mBboxSkuMap.put(bbox, key);
                if (!mSkuBboxMap.containsKey(key)) mSkuBboxMap.put(key, new ArrayList<>());
                mSkuBboxMap.get(key).add(bbox);
                mIdSkuMap.put(key, sku);
            }
        }
        mSkuList.addAll(imageData.getSkus());
        this.imageToViewRatioWidth = imageToViewRatioWidth;
        this.imageToViewRatioHeight = imageToViewRatioHeight;
        this.inclusion = inclusion;
        this.exclusion = exclusion;
    }

    public Skus resetColor(final int x, final int y) {
        final Bbox selected = getBBoxOfPoint(x, y);
        // Nothing here requests a redraw, so the view must be redrawn before the new colours show.
        updateColorBox(mCurrentBoxList, false);
        // A tap outside every box gives a null selection, for which no key is found. The old
        // highlight is then cleared and null is returned.
        ArrayList<Bbox> filteredBoxes = mSkuBboxMap.get(mBboxSkuMap.get(selected));
        if (filteredBoxes != null) updateColorBox(filteredBoxes, true);
        mCurrentBoxList.clear();
        if (filteredBoxes != null) mCurrentBoxList.addAll(filteredBoxes);
        if (selected == null) return null;
        else return mIdSkuMap.get(mBboxSkuMap.get(selected));
    }

    private void updateColorBox(ArrayList<Bbox> filteredBoxes,
        boolean isClicked) {
        for (Bbox bbox : filteredBoxes) {
            RectView rectView = mBboxViewMap.get(bbox);
            final Paint paint = new Paint();
            paint.setStrokeWidth(3);
            paint.setStyle(Paint.Style.STROKE);
            setColor(paint, bbox, isClicked);
            rectView.setPaint(paint);
        }
    }

    private void setColor(final Paint paint,
        Bbox bbox, boolean isClicked) {
        BBoxColorConfig color;
        // Types other than exclusion and inclusion, null included, use the default config.
        // Color.parseColor throws IllegalArgumentException for an unparsable string.
        if (bbox.getBboxType() != null) {
            if (bbox.getBboxType().equals(EXCLUSION_KEY)) {
                color = exclusion;
            } else if (bbox.getBboxType().equals(INCLUSION_KEY)) {
                color = inclusion;
            } else {
                color = BBoxColorConfig.defaultconfig();
            }
        } else {
            color = BBoxColorConfig.defaultconfig();
        }
        String hexColor;
        if (isClicked) {
            hexColor = color.getActiveColor();
        } else {
            hexColor = color.getDefaultColor();
        }
        paint.setColor(Color.parseColor(hexColor));
    }

    private Bbox getBBoxOfPoint(int x, int y) {
        Bbox bbox = null;
        if (mBboxList != null) {
            for (Bbox rect : mBboxList) {
                // Edges are exclusive, so a tap exactly on a border misses. longValue drops any
                // fraction before dividing, and where boxes overlap the first in list order wins.
                if (x > (rect.getLeft().longValue() / imageToViewRatioWidth) && x < (rect.getRight().longValue() / imageToViewRatioWidth) && y > (rect.getTop().longValue() / imageToViewRatioHeight) && y < (rect.getBottom().longValue() / imageToViewRatioHeight)) {
                    bbox = rect;
                    break;
                }
            }
        }
        return bbox;
    }

    public ArrayList<RectView> getBoxes(Context context, ImageView imageView) {
        ArrayList<RectView> list = new ArrayList<>();
        imageView.getClipBounds();
        // Each call makes new overlays and replaces their entries in mBboxViewMap, so recolouring
        // only affects the latest list. The int casts truncate the scaled edges.
        for (Bbox bbox : mBboxList) {
            int l = (int) (bbox.getLeft().longValue() / imageToViewRatioWidth);
            int t = (int) (bbox.getTop().longValue() / imageToViewRatioHeight);
            int r = (int) (bbox.getRight().longValue() / imageToViewRatioWidth);
            int b = (int) (bbox.getBottom().longValue() / imageToViewRatioHeight);

            RectF rect1 = new RectF(l, t, r, b);
            RectView rectView = new RectView(context);
            final Paint paint = new Paint();
            setColor(paint, bbox, false);
            paint.setStrokeWidth(3);
            paint.setStyle(Paint.Style.STROKE);
            rectView.setPaint(paint);
            rectView.setRect(rect1);
            list.add(rectView);
            mBboxViewMap.put(bbox, rectView);
        }
        return list;
    }

    private String getStringFromMetaData(HashMap<String, String> metaData) {
        if (metaData.isEmpty()) return "";
        // Keys are sorted and key_formed is left out. For example {b=2, a=1, key_formed=k} yields
        // a : 1 and b : 2 on separate lines.
        TreeMap<String, String> sorted = new TreeMap<>(metaData);
        sorted.remove(KEY_FORMED);
        String[] result = new String[sorted.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            result[i] = entry.getKey() + " : " + entry.getValue();
            i++;
        }
        return TextUtils.join("\n", result);
    }

    public String getSkuText(Skus sku) {
        if (sku == null) {
            return getSkuText();
        } else {
            return getStringFromMetaData(sku.getMetaData());
        }
    }

    /**
     * Always returns null, so a tap that hit no box yields null text.
     */
    public String getSkuText() {
        return null;
    }
}

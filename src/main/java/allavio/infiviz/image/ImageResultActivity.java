/*
 * Shows the analysis results of a capture session and sums them into a per-product summary. The
 * Session arrives in the intent, and its image list feeds a ViewPager; left and right buttons step
 * one page at a time within bounds. processInfo runs once during initialize and parses each
 * image's processed JSON result into mInfoList, numberOfProducts and totalLength. The progress
 * overlay is hidden after that. The info button passes these totals, the image list and session
 * fields to InfoActivity in a bundle.
 */
package allavio.infiviz.image;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import allavio.infiviz.InfoActivityPackage.InfoActivity;
import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.adapters.ImageResultViewPagerAdapter;
import allavio.infiviz.models.InfoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageResultActivity extends LanguageBaseActivity {

    private ViewPager mViewPager;
    private ImageView mBackIv, mLeftIv, mRightIv, mInfoIv;
    private ImageResultViewPagerAdapter mAdapter;
    /**
     * Session from the intent; it must be present, since initialize reads its image list straight
     * away.
     */
    private Session mCurrentSession;
    private Map<Long, ImageDetails> idImageMap;
    private int imagePosition, imageLeft;
    private ProgressBar mProgressBar;
    private FrameLayout mProgress;
    private ArrayList<ImageDetails> mImageDetails;
    /**
     * One entry per distinct product key, in the order products are first seen across the images.
     */
    private ArrayList<InfoData> mInfoList;
    private String stitchImg;
    /**
     * Sum of the counts of every non-overlapping facing over all images, so a product seen on two
     * images counts on both.
     */
    private int numberOfProducts;
    /**
     * Set from each processed result in turn, so it holds the value of the last image that has
     * one.
     */
    private float totalLength;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_result);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initialize();
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read from the pager on each tap, so swipes made in between are taken
                // into account; on the first page the button does nothing.
                imagePosition = mViewPager.getCurrentItem();
                if(imagePosition > 0) {
                    mViewPager.setCurrentItem(--imagePosition,true);
                }
            }
        });
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePosition = mViewPager.getCurrentItem();
                // Stops at the last page; with 4 images, position 3 is the limit.
                if(imagePosition < mImageDetails.size() - 1) {
                    mViewPager.setCurrentItem(++imagePosition,true);
                }

            }
        });
        mInfoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageResultActivity.this, InfoActivity.class)
                        .putExtra("stitch_img",mCurrentSession.getStitchImage());
                Bundle bundle = new Bundle();
                bundle.putSerializable("photo_response", mImageDetails);
                bundle.putInt("product_count",numberOfProducts);
                bundle.putFloat("total_length",totalLength);
                // Hyphens become spaces and the text is upper-cased, so a category "soft-drinks"
                // is sent as "SOFT DRINKS".
                bundle.putString("category",mCurrentSession.getCategory().replace("-"," ").toUpperCase());
                bundle.putString("photo_type",mCurrentSession.getPhotoType());
                bundle.putSerializable("ARRAYLIST", mInfoList);
                intent.putExtra("BUNDLE",bundle);
                startActivity(intent);
            }
        });
    }

    private void initialize() {
        mProgressBar = findViewById(R.id.progressBar);
        mProgress = findViewById(R.id.progress);
        mInfoList = new ArrayList<>();
        mInfoIv = findViewById(R.id.info_iv);
        idImageMap = new HashMap<>();
        mBackIv = findViewById(R.id.back_iv);
        mCurrentSession = (Session) getIntent().getSerializableExtra("session");
        mImageDetails = mCurrentSession.getImageDirections();
        mViewPager = findViewById(R.id.view_pager);
        mLeftIv = findViewById(R.id.left);
        mRightIv = findViewById(R.id.right);
        // The adapter gets the same image list that processInfo reads below.
        mAdapter = new ImageResultViewPagerAdapter(getSupportFragmentManager(),mImageDetails);
        mViewPager.setAdapter(mAdapter);
        for(ImageDetails image : mImageDetails) {
            Log.i("TAG", "initialize: ---OnImageDetails -- > "+image.getProcessedResult());
        }
        // Runs synchronously before the overlay is hidden, so the totals are complete before the
        // info button's listener is attached.
        processInfo();
        mProgress.setVisibility(View.GONE);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    // Sums the facing counts per product over all images, skipping overlapping facings
    private  void processInfo(){
        Map<String ,InfoData> infoByProductKey = new HashMap<>();

        for(ImageDetails imageDetails : mImageDetails ){
            // Images without a processed result are skipped and add nothing.
            if(imageDetails.getProcessedResult() != null) {
                // Each result must be a JSON object with a facings object keyed by product and a
                // numeric total_length. Each facing needs inside_overlap, count and a details
                // object with brand, category, title and pcode.
                JsonObject responseJson = new JsonParser().parse(imageDetails.getProcessedResult()).getAsJsonObject();
                JsonObject facings = responseJson.getAsJsonObject("facings");
                totalLength = responseJson.getAsJsonPrimitive("total_length").getAsFloat();
                Log.i("ImageResultActivity", "processInfo: " + facings);
                Log.i("ImageResultActivity", "processInfo: " + facings);

                for (Map.Entry<String, JsonElement> entry : facings.entrySet()) {
                    String productKey = entry.getKey();
                    JsonObject details = entry.getValue().getAsJsonObject();
                    JsonObject productDetails = details.getAsJsonObject("details");
                    JsonElement insideOverlap = details.get("inside_overlap");
                    // Facings flagged inside_overlap are ignored entirely, both for the
                    // per-product entries and for numberOfProducts.
                    if (!insideOverlap.getAsBoolean()) {
                        int count = details.get("count").getAsInt();
                        String title = productDetails.get("title").getAsString();
                        // The first image that reports a product key creates its entry, taking
                        // brand, category, title, code and any pricing from that image; later
                        // images only add their counts. Example: count 3 for a key in the first
                        // image and 2 in the second gives one entry with 5 added.
                        if(infoByProductKey.get(productKey) == null){

                            InfoData item = new InfoData(productDetails.get("brand").getAsString(),
                                    productDetails.get("category").getAsString(), title,
                                    productDetails.get("pcode").getAsString());
                            // Pricing is optional, but when present it must hold both price and
                            // promotion.
                            if(details.has("pricing")){
                                JsonObject pricingJsonObject = details.getAsJsonObject("pricing");
                                item.setPrice(pricingJsonObject.get("price").getAsString());
                                item.setPromotionSticker(pricingJsonObject.get("promotion").getAsString());
                            }
                            item.setCount(item.getCount()+count);
                            // mInfoList keeps first-seen order, and infoByProductKey holds the same objects for
                            // lookup by key.
                            mInfoList.add(item);

                            infoByProductKey.put(productKey,item);
                        }else{
                            infoByProductKey.get(productKey).setCount(infoByProductKey.get(productKey).getCount()+count);
                        }
                        numberOfProducts += (count);
                    }
                }
            }
        }
    }


}

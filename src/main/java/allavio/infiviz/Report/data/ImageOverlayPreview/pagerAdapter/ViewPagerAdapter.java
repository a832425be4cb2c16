/*
 * Supplies ViewPager pages, one per image URI string, capped at ten. instantiateItem inflates a
 * page, starts a Glide load into its ImageView and adds the page to the container. The returned
 * view is the page key that isViewFromObject compares and destroyItem removes.
 */
package allavio.infiviz.Report.data.ImageOverlayPreview.pagerAdapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import allavio.infiviz.R;

import java.util.ArrayList;
import java.util.Objects;

public class ViewPagerAdapter extends PagerAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<String> imagesUri;

    public ViewPagerAdapter(Context context, ArrayList<String> imageUri) {
        this.context = context;
        this.imagesUri = imageUri;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The cast assumes the page layout's root is a RelativeLayout, since instantiateItem
        // returns that root as the key.
        return view == ((RelativeLayout) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false and then added to the container by hand below, because
        // PagerAdapter expects instantiateItem to add its own view.
        View itemView = mLayoutInflater.inflate(R.layout.layout_report_image_preview, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);


        // Both caches are skipped, so every re-created page reads its URI again, and a failed load
        // shows the deleted-image drawable instead.
        Glide.with(context).load(Uri.parse(imagesUri.get(position))).
                error(R.drawable.ic_deleted_image).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                skipMemoryCache(true).
                into(imageView);

        Objects.requireNonNull(container).addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        // With 14 URIs, only the first 10 become pages.
        return Math.min(imagesUri.size(), 10);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

}

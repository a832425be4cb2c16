/*
 * Shows a full-screen pager of report images whose URI strings arrive in the launching intent
 * under ReportConstants.IMAGES_URI. onCreate reads that list, wires the close and both arrow
 * buttons to this activity, and hands the same list to ViewPagerAdapter, which loads each page.
 * onClick then moves the pager one page at a time or finishes the activity.
 */
package allavio.infiviz.Report.data.ImageOverlayPreview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.Report.data.ImageOverlayPreview.pagerAdapter.ViewPagerAdapter;
import allavio.infiviz.Report.data.constants.ReportConstants;

import java.util.ArrayList;

public class ReportImagePreview extends LanguageBaseActivity implements View.OnClickListener {

    private ViewPager reportViewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private ImageView move_left, move_right, close;
    private ArrayList<String> imagesUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(0x00001006);
        setContentView(R.layout.activity_report_image_preview);
        // The intent must carry this list, because the adapter and the right-arrow check both call
        // size() on it, so a missing extra leaves it null and fails there.
        imagesUri = this.getIntent().getStringArrayListExtra(ReportConstants.IMAGES_URI);
        reportViewPager = (ViewPager) findViewById(R.id.reportViewPager);
        move_left = (ImageView) findViewById(R.id.move_left);
        move_right = (ImageView) findViewById(R.id.move_right);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);
        move_left.setOnClickListener(this);
        move_right.setOnClickListener(this);
        // The adapter gets the same list object that onClick later measures, so both see the same
        // number of URIs.
        viewPagerAdapter = new ViewPagerAdapter(this, imagesUri);
        reportViewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.move_left) {
            // The left arrow stops at page 0, so a tap while page 0 is showing does nothing.
            if (reportViewPager.getCurrentItem() - 1 >= 0) {
                reportViewPager.setCurrentItem(reportViewPager.getCurrentItem() - 1);
            }
        } else if (id == R.id.move_right) {
            // The right arrow is bounded by the list size, so with 3 URIs a tap on page 2 does
            // nothing.
            if (reportViewPager.getCurrentItem() + 1 < imagesUri.size()) {
                reportViewPager.setCurrentItem(reportViewPager.getCurrentItem() + 1);
            }
        }
    }
}

/*
 * Observes the result count, fetches the result for each index and keeps only results whose id
 * matches a stored photo of the session. Each kept result becomes one page. A page lists the SKU
 * labels from metadata and loads its photo with Glide. Once the photo is shown, drawBoxes turns
 * each SKU box into view coordinates and colours it from the config. An archived session also gets
 * an overlay message, while the results underneath are still paged.
 */
package allavio.infiviz.image.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import allavio.infiviz.R
import allavio.infiviz.autoarchive.utils.ArchivalStatus
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.databinding.FragmentImageResultPagerBinding
import allavio.infiviz.databinding.FragmentImageResultV3Binding
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.image.helper.CustomImageview
import allavio.infiviz.image.viewmodels.ImageResultViewModel
import allavio.infiviz.network.pojo.res.BBoxColorConfig
import allavio.infiviz.network.pojo.res.instntresults.Image
import allavio.infiviz.uiUtils.RectView
import allavio.infiviz.utils.StringResourceLanguageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * First screen of result_nav: the session's photos, one page each, with the SKUs that the results
 * found drawn as boxes (colours from the results-screen config) and listed under the photo. The
 * arrows page through the photos; Analytics opens the analytics screen when the config enables it.
 */
class ImageResultFragmentV3 : Fragment() {

    private lateinit var binding: FragmentImageResultV3Binding
    private lateinit var viewModel: ImageResultViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImageResultV3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope shares the session and results with the analytics screen.
        viewModel = ViewModelProvider(requireActivity())[ImageResultViewModel::class.java]
        binding.btnBack.setOnClickListener { requireActivity().finish() }
        binding.btnAnalytics.visibility =
            if (DatabaseWrapper.fetchAnalyticsSecondScreenConfigData()?.enabled == true) View.VISIBLE else View.GONE
        binding.btnAnalytics.setOnClickListener {
            findNavController().navigate(ImageResultFragmentV3Directions.actionImageResultFragmentV3ToImageResultAnalyticFragmentV3())
        }
        // ViewPager clamps out-of-range indices, and updateArrows hides each arrow at its end.
        binding.left.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem - 1 }
        binding.right.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem + 1 }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateArrows()
        })

        val groupId = viewModel.getSessionId()
        // Archived sessions have no photos left to show the results on.
        if (DatabaseWrapper.fetchSessionArchivalState(groupId.toInt()) != ArchivalStatus.ArchivalState.NOT_ARCHIVED) {
            // The overlay is shown, but results are still observed and paged beneath it.
            binding.archivedView.archivedDescTxt.text =
                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_photos_archived_message)
            binding.archivedView.root.visibility = View.VISIBLE
        }
        // Each emission rebuilds the adapter from scratch, so the pager returns to its first page.
        viewModel.getResults().observe(viewLifecycleOwner) { count ->
            binding.progress.root.visibility = View.GONE
            // The results name each photo by the id the server gave it at upload.
            val photos = DatabaseWrapper.fetchImages(groupId).associateBy { it.backendId.toString() }
            // Example: for count 3 with result ids "11", "12" and "13", and stored photos with
            // backend ids 11 and 13, two pages are built and result 12 is dropped. A result with a
            // null id never matches.
            val pages = (0 until count).map { viewModel.fechImageResult(it) }.filter { photos.containsKey(it.id) }
            binding.viewPager.adapter = ResultPagesAdapter(pages, photos)
            // Called directly because replacing the adapter does not fire onPageSelected.
            updateArrows()
        }
    }

    private fun updateArrows() {
        // Before any results arrive the adapter is null, the count is 0, and both arrows are
        // hidden.
        val count = binding.viewPager.adapter?.count ?: 0
        binding.left.visibility = if (binding.viewPager.currentItem > 0) View.VISIBLE else View.INVISIBLE
        binding.right.visibility = if (binding.viewPager.currentItem < count - 1) View.VISIBLE else View.INVISIBLE
    }

    private inner class ResultPagesAdapter(
        private val pages: List<Image>,
        private val photos: Map<String, ImageDetails>
    ) : PagerAdapter() {

        override fun getCount() = pages.size

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = FragmentImageResultPagerBinding.inflate(layoutInflater, container, false)
            val result = pages[position]
            // The filter in the observer keeps only ids present in photos, so getValue finds every
            // page's photo.
            val photo = photos.getValue(result.id!!)
            // Builds one line per SKU: brand and title (or sku_name when there is no title) joined
            // by " · ", followed by facings in parentheses. Example: brand A, sku_name B and
            // facings 3 give "A · B (3)".
            page.skuNameTv.text = result.skus.joinToString("\n") { sku ->
                val meta = sku.metaData.orEmpty()
                listOfNotNull(meta["brand"], meta["title"] ?: meta["sku_name"]).joinToString(" · ") +
                        (meta["facings"]?.let { " ($it)" } ?: "")
            }
            // Bound to this fragment, so Glide drops the request when the fragment's lifecycle
            // ends.
            Glide.with(this@ImageResultFragmentV3).load(Uri.parse(photo.imageUri))
                .error(R.drawable.ic_deleted_image)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        page.progressLayout.visibility = View.GONE
                        // Returning false lets Glide still place the error drawable into the view.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        page.progressLayout.visibility = View.GONE
                        // onResourceReady fires before the target sets the drawable, so the post
                        // defers drawing until the view holds the drawable and its matrix.
                        page.imageView.post { drawBoxes(page.imageView, result, photo) }
                        return false
                    }
                })
                .into(page.imageView)
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * The boxes are in the photo's pixels: they are scaled to the drawable the view shows and then
     * mapped as the view draws it.
     */
    private fun drawBoxes(imageView: CustomImageview, result: Image, photo: ImageDetails) {
        // A missing drawable means no boxes are drawn.
        val drawable = imageView.drawable ?: return
        // Decodes only the header to learn the file's pixel size without loading the bitmap.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(Uri.parse(photo.imageUri).path, bounds)
        // If the file cannot be read, outWidth stays non-positive and no boxes are drawn.
        if (bounds.outWidth <= 0) return
        // Example: a 4000 px wide file shown as a 1000 px wide drawable gives 0.25, so a box edge
        // at 800 lands at 200. The same factor is applied to both axes.
        val scale = drawable.intrinsicWidth.toFloat() / bounds.outWidth
        val config = DatabaseWrapper.fetchResultScreenConfigData()?.bboxType
        val boxes = ArrayList<RectView>()
        for (sku in result.skus) {
            for (box in sku.bbox.orEmpty()) {
                val colours: BBoxColorConfig? =
                    if (box.bboxType == "exclusion_overlap") config?.exclusionOverlap else config?.inclusion
                // Skips a box only when a colour config exists and its bboxEnabled is not true.
                // With no config, boxes are drawn in green.
                if (colours != null && colours.bboxEnabled != true) continue
                // Missing coordinates are taken as 0.
                val rect = RectF(
                    (box.left ?: 0) * scale, (box.top ?: 0) * scale,
                    (box.right ?: 0) * scale, (box.bottom ?: 0) * scale
                )
                // imageMatrix maps drawable coordinates into the view's content area. It excludes
                // padding, which is why the offset on the next line adds it.
                imageView.imageMatrix.mapRect(rect)
                rect.offset(imageView.paddingLeft.toFloat(), imageView.paddingTop.toFloat())
                val paint = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = 4f
                    color = parseColour(colours?.defaultColor, Color.GREEN)
                }
                boxes.add(RectView(requireContext()).apply { setRect(rect); setPaint(paint) })
            }
        }
        // The whole list for this page is handed over in one call.
        imageView.drawBoxes(boxes)
    }

    /**
     * An empty or null value returns the fallback. parseColor throws IllegalArgumentException on
     * strings it cannot read, and the catch turns that into the fallback as well.
     */
    private fun parseColour(colour: String?, fallback: Int): Int =
        try {
            if (colour.isNullOrEmpty()) fallback else Color.parseColor(colour)
        } catch (e: IllegalArgumentException) {
            fallback
        }
}

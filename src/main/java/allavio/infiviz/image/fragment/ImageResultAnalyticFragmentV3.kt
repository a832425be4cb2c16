/*
 * Waits for the analytics config LiveData, then builds a pager with one data-bound page per tab
 * and links the TabLayout to it. A separate indicator view is sized to one tab's width after
 * layout. It then follows the pager by its start margin as pages scroll. Each page asks the
 * activity-scoped view model to load its rows for its position before binding to that position.
 */
package allavio.infiviz.image.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.databinding.AnalyticsFragmentForTabBinding
import allavio.infiviz.databinding.FragmentImageResultAnalyticV3Binding
import allavio.infiviz.image.viewmodels.ImageResultViewModel
import allavio.infiviz.network.pojo.res.Tab

/**
 * Analytics screen of result_nav: one tab for each tab of the analytics-screen config, each listing
 * its charts (donut and table rows from ImageResultViewModel.getVisuals). Results goes back to the
 * photo results when the config enables them.
 */
class ImageResultAnalyticFragmentV3 : Fragment() {

    private lateinit var binding: FragmentImageResultAnalyticV3Binding
    private lateinit var viewModel: ImageResultViewModel
    /**
     * Stays 0 until the tab layout has been measured, so scrolling before then keeps the margin at
     * 0.
     */
    private var indicatorWidth = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImageResultAnalyticV3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope lets this screen and the photo results screen share one view model across
        // navigation.
        viewModel = ViewModelProvider(requireActivity())[ImageResultViewModel::class.java]
        // Back finishes the whole activity instead of popping the navigation stack.
        binding.btnBack.setOnClickListener { requireActivity().finish() }
        binding.btnResults.visibility =
            if (DatabaseWrapper.fetchResultScreenConfigData()?.enabled == true) View.VISIBLE else View.GONE
        binding.btnResults.setOnClickListener {
            findNavController().navigate(ImageResultAnalyticFragmentV3Directions.actionImageResultAnalyticFragmentV3ToImageResultFragmentV3())
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val params = binding.indicator.layoutParams as FrameLayout.LayoutParams
                // Example: with indicatorWidth 200, position 1 and offset 0.5, the margin is 300,
                // halfway between tabs 1 and 2.
                params.marginStart = ((positionOffset + position) * indicatorWidth).toInt()
                binding.indicator.layoutParams = params
            }
        })
        // Each emission replaces the adapter, so every tab page is rebuilt.
        viewModel.fetchAnalyticsConfigData().observe(viewLifecycleOwner) { config ->
            binding.viewPager.adapter = TabsAdapter(config.layout?.tabs ?: arrayListOf())
            // Tab labels come from the adapter's getPageTitle.
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // Posted so that the TabLayout width is measured. Example: width 900 with 3 tabs gives
            // 300; with 0 tabs, maxOf gives a divisor of 1 and the width stays 900.
            binding.tabLayout.post {
                // The indicator spans one tab.
                indicatorWidth = binding.tabLayout.width / maxOf(binding.tabLayout.tabCount, 1)
                val params = binding.indicator.layoutParams as FrameLayout.LayoutParams
                params.width = indicatorWidth
                binding.indicator.layoutParams = params
            }
        }
    }

    private inner class TabsAdapter(private val tabs: List<Tab>) : PagerAdapter() {

        override fun getCount() = tabs.size

        /**
         * Null when the tab has no visuals, which leaves the tab label empty.
         */
        override fun getPageTitle(position: Int): CharSequence? = tabs[position].visuals?.firstOrNull()?.heading

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        /**
         * ViewPager calls this for the current page and its neighbours, and again when a page is
         * recreated after being scrolled away, so getVisuals can run several times for one
         * position.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The rows are loaded into analyticsTabDataLiveDataMap[position], which the tab's list observes.
            viewModel.getVisuals(position)
            val tab = AnalyticsFragmentForTabBinding.inflate(layoutInflater, container, false)
            // Tied to the view's lifecycle so the page bindings stop observing once this view is
            // destroyed.
            tab.lifecycleOwner = viewLifecycleOwner
            tab.viewModel = viewModel
            tab.tabPosition = position
            container.addView(tab.root)
            // The root is returned as the page key, which matches the identity check in
            // isViewFromObject and the cast in destroyItem.
            return tab.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}

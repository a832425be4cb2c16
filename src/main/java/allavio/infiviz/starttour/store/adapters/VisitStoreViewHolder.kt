/*
 * Fills one store row with the title, store id, today's time spent in the store, an optional route
 * number and a visited marker, and wires the visit button to the listener. The model may be null,
 * since a PagingDataAdapter can hand out placeholders. In that case the title is cleared and the
 * id shows as the text "null". The route and visited marker are hidden, and a click passes null to
 * the listener.
 */
package allavio.infiviz.starttour.store.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import allavio.infiviz.R
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.databinding.VisitStoreItemBinding
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.starttour.store.listeners.OnVisitClickListener
import allavio.infiviz.storeTimeSpent.utils.SecFormatter
import allavio.infiviz.storeTimeSpent.utils.TimestampFormatter
import allavio.infiviz.utils.StringResourceLanguageUtils

class VisitStoreViewHolder(private val binding: VisitStoreItemBinding) : RecyclerView.ViewHolder(binding.root) {

    lateinit var date: String

    fun bind(dbStoreModel: DbStoreModel?, onVisitClickListener: OnVisitClickListener) {
        binding.storeTitle.text = dbStoreModel?.title
        // The date is taken from the current clock on every bind, so a row bound after midnight
        // queries the new day. date is lateinit and can only be read after the first bind.
        date = TimestampFormatter.getDateFromTimeStamp(System.currentTimeMillis())
        val timeSpentInStoreInMin = DatabaseWrapper.getTimeSpentInStore(dbStoreModel?.store_id, date)
        // Exactly 0 selects the not-visited text and hides the minutes; any other value, a
        // negative one included, is formatted by SecFormatter.formatMin.
        if (timeSpentInStoreInMin == 0L) {
            binding.timeSpentTitle.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_not_visited_yet)
            binding.timeSpentInMin.visibility = View.GONE
        } else {
            binding.timeSpentTitle.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_time_spent)
            binding.timeSpentInMin.visibility = View.VISIBLE
            binding.timeSpentInMin.text = SecFormatter.formatMin(timeSpentInStoreInMin)
        }
        // route_no must be non-null and non-empty; a string of only spaces still counts as present
        // and is shown.
        if (dbStoreModel != null && dbStoreModel.route_no.isNullOrEmpty().not()) {
            binding.routeNo.text = dbStoreModel.route_no
            binding.routeNo.visibility = View.VISIBLE
            binding.routeNoTv.visibility = View.VISIBLE
            binding.routeNoTv.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_route_num)
        } else {
            binding.routeNo.visibility = View.GONE
            binding.routeNoTv.visibility = View.GONE
        }
        // Both branches set the line colour and the icon, so a recycled holder never keeps the
        // visited styling of a previous store.
        if (dbStoreModel != null && dbStoreModel.isVisited) {
            binding.storeVerticalLine.setBackgroundColor(binding.root.context.resources.getColor(R.color.success_green))
            binding.successIcon.visibility = View.VISIBLE
        } else {
            binding.storeVerticalLine.setBackgroundColor(binding.root.context.resources.getColor(R.color.white))
            binding.successIcon.visibility = View.GONE
        }

        binding.storeIdTv.text = "${dbStoreModel?.store_id}"
        // The lambda captures this bind's model. Rebinding replaces it, so a recycled row's button
        // reports the store it currently shows.
        binding.visitBtn.setOnClickListener {
            onVisitClickListener.onVisitClick(dbStoreModel)
        }
        binding.visitBtn.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_screen_visit)
    }
}

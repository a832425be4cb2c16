/*
 * Shows each CumulativeCompliances item as a card in a RecyclerView, with a circular progress
 * layout, a title, a percentage and a target line. getItemViewType returns the layout resource id,
 * and onCreateViewHolder passes that id straight to DataBindingUtil.inflate, so the view type is
 * the layout to inflate. updateData replaces the whole list and redraws every row.
 */
package allavio.infiviz.guidelines.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.R
import allavio.infiviz.databinding.CumulativeCardsBinding
import allavio.infiviz.network.pojo.res.compliance_details.CumulativeCompliances
import allavio.infiviz.utils.StringResourceLanguageUtils

class CumulativeListAdapter : RecyclerView.Adapter<CumulativeListAdapter.VH>() {

    var mData: List<CumulativeCompliances> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Inflating with a null parent means the root view's layout_* attributes are not resolved
        // against the RecyclerView.
        return VH(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, null, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // binding is null if the inflated layout did not yield a CumulativeCardsBinding, and then
        // the row is left unbound.
        holder.binding?.apply {

            Utils.setCircularProgressBarLayoutWitCumulative(root.context, circularLayout, mData[position])

            title.text = mData[position].compliances_title

            Utils.setPercentageDiffSize(compliancePercentageTv, compliancePercentageTextTv, mData[position])

            // The text is the localized target string, a single space, then target_percentage.
            targetTv.text = StringResourceLanguageUtils.getStringForGivenResourceId(
                R.string.task_list_target
            ) + " " + mData[position].target_percentage
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.cumulative_cards
    }

    fun updateData(it: List<CumulativeCompliances>?) {
        // A null argument throws through !!. The list reference is stored as given.
        mData = it!!
        notifyDataSetChanged()
    }

    class VH(tempBinding: ViewDataBinding) : RecyclerView.ViewHolder(tempBinding.root) {
        /**
         * Set only when the binding is a CumulativeCardsBinding, so it can stay null.
         */
        var binding: CumulativeCardsBinding? = null

        init {
            if (tempBinding is CumulativeCardsBinding)
                binding = tempBinding
        }
    }

}

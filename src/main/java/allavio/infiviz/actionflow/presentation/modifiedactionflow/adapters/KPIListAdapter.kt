/*
 * Binds a list of StoreLevelKpi records into rows that show a title, an icon and a circular
 * progress layout, and passes the two row buttons to an optional OnKPIListListener. The host sets
 * kpiList, isViewOnly and the listener. MyViewHolder.build reads a KPI-name list from
 * AllavioPreferences on each bind, and that list sets the take-actions opacity and the
 * check-accuracy visibility. Assigning kpiList does not refresh the rows by itself.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.data.model.StoreLevelKpi
import allavio.infiviz.databinding.ModifiedKpiRowBinding
import allavio.infiviz.utils.StringResourceLanguageUtils

class KPIListAdapter : RecyclerView.Adapter<KPIListAdapter.MyViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both read this list, and each adapter position indexes
     * straight into it.
     */
    var kpiList: List<StoreLevelKpi> = mutableListOf()
    /**
     * Stays null until setOnKPIListListener is called, and clicks before then do nothing.
     */
    private var onKPIListListener : OnKPIListListener? = null
    /**
     * When true, every row draws its take-actions button at full opacity.
     */
    var isViewOnly : Boolean = false

    fun setOnKPIListListener(onKPIListListener: OnKPIListListener) {
        this.onKPIListListener = onKPIListListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ModifiedKpiRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.build(kpiList[position])
    }

    override fun getItemCount(): Int {
        return kpiList.size
    }

    inner class MyViewHolder(private val binding: ModifiedKpiRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun build(storeLevelKpi: StoreLevelKpi) {

            // A NaN percentage is drawn as a full 100 instead of being passed to the progress
            // layout.
            var percentage = storeLevelKpi.kpiPercentage
            if (storeLevelKpi.kpiPercentage.isNaN()) {
                percentage = 100.0
            }

            binding.apply {
                txtKpiName.text = storeLevelKpi.kpiTitle
                lblCheckAccuracy.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_lbl_check_accuracy)
                btnTakeActions.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_btn_take_actions)
            }

            Glide.with(binding.root.context).load(storeLevelKpi.kpiIcon).into(binding.ivKpi)

            // Customizing the progress percentage.
            Utils.setCircularProgressBarLayout(
                binding.root.context, binding.circularLayout, percentage.toFloat()
            )

            binding.lblCheckAccuracy.setOnClickListener {
                onKPIListListener?.onCheckAccuracyClick(storeLevelKpi)
            }

            val kpiNameListOptional = AllavioPreferences.getKpiNameListOptionalFOrAccuracy(binding.root.context)


            // This only dims the button to 0.5, and the click handler below is attached either
            // way, so onTakeAction still fires on a dimmed row.
            if (kpiNameListOptional.contains(storeLevelKpi.kpiName) || storeLevelKpi.isAccuracySubmitted || isViewOnly) {
                binding.btnTakeActions.alpha = 1f
            } else {
                binding.btnTakeActions.alpha = .5f
            }

            val kpiNameListForVisibility = AllavioPreferences.getKpiNameListOptionalFOrAccuracy(binding.root.context)


            // The label is hidden only when a listed KPI has a versionFlow of "v1" or
            // "v1-tabular", compared ignoring case. For example, "V1" hides it on a listed KPI,
            // but the same flow on an unlisted KPI shows it.
            if (kpiNameListForVisibility.contains(storeLevelKpi.kpiName)) {

                if (storeLevelKpi.versionFlow.lowercase() == "v1" || storeLevelKpi.versionFlow.lowercase() == "v1-tabular") {
                    binding.lblCheckAccuracy.visibility = View.GONE
                }else {
                    binding.lblCheckAccuracy.visibility = View.VISIBLE
                }

            }else {
                binding.lblCheckAccuracy.visibility = View.VISIBLE
            }

            binding.btnTakeActions.setOnClickListener {
                onKPIListListener?.onTakeAction(storeLevelKpi)
            }


        }
    }

    /**
     * The host implements this, and each callback receives the StoreLevelKpi of the clicked row.
     */
    interface OnKPIListListener {
        fun onCheckAccuracyClick(storeLevelKpi: StoreLevelKpi)
        fun onTakeAction(storeLevelKpi: StoreLevelKpi)
    }
}

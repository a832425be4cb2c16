/*
 * Lists Session entries as tappable header rows, each showing the session's taskName, and passes
 * the tapped Session to an optional OnCategoryClickListener. Callers replace evidenceCategoryList
 * directly; the adapter sends no change notifications of its own.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import allavio.infiviz.databinding.PricingHeaderRowBinding
import allavio.infiviz.helperIntentModels.Session

class EvidenceCategoryAdapter(private val activity: Activity) :
    RecyclerView.Adapter<EvidenceCategoryAdapter.MyViewHolder>() {
    /**
     * Null until setOnCategoryClickListener is called; taps made before then do nothing.
     */
    private var onCategoryClickListener: OnCategoryClickListener? = null
    var evidenceCategoryList: List<Session> = ArrayList()

    interface OnCategoryClickListener {
        fun onCategoryClick(evidenceModel: Session?)
    }

    fun setOnCategoryClickListener(onCategoryClickListener: OnCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PricingHeaderRowBinding.inflate(inflater, parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(evidenceCategoryList[position])
    }

    override fun getItemCount(): Int {
        return evidenceCategoryList.size
    }

    /**
     * Declared inner so the click handler reads the adapter's current listener at tap time. A
     * listener set after rows are bound therefore still receives their clicks.
     */
    inner class MyViewHolder(private val binding: PricingHeaderRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(evidenceModel: Session) {
            binding.txtHeader.text = evidenceModel.taskName
            binding.rlHeader.setOnClickListener {
                if (onCategoryClickListener != null) {
                    onCategoryClickListener!!.onCategoryClick(evidenceModel)
                }
            }
        }
    }
}

/*
 * Shows each HeadingTitleModel from a list fixed at construction as one row, with its heading in
 * one label and its title in the other. There is no click or selection handling.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.HeadingTitleModel
import allavio.infiviz.databinding.PricingColumnRowBinding

class PricingColumnAdapter(
    private val activity: Activity,
    private val list: List<HeadingTitleModel>
) : RecyclerView.Adapter<PricingColumnAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            PricingColumnRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.build(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids are simply the row positions, which holds only because the list never changes after
     * construction.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position reports its own view type, and holders are pooled by type, so a holder is
     * never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    inner class MyViewHolder(private val binding: PricingColumnRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun build(headingTitleModel: HeadingTitleModel) {
            binding.lblColumnSku.text = headingTitleModel.heading
            binding.txtColumnSku.text = headingTitleModel.title

        }
    }
}

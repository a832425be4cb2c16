/*
 * Lists demo sets. Each row shows the title of the set's first photo, a horizontal strip of its
 * photos, and a border when the set is selected. Every bind creates a new DemoSetPhotosRvAdapter
 * for the row's nested RecyclerView and hands it the row position. Photo taps come back through a
 * bridging listener that maps that position to the row's DemoSetModel, so a tap on a photo and a
 * tap on the row both report the whole set. Selection is read from isSelected on each bind, so a
 * change only shows after replaceItems or a notify call.
 */
package com.allavio.devicephoto.ui.uiutils.rvadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allavio.devicephoto.R
import com.allavio.devicephoto.data.db.entities.DemoImageSet
import com.allavio.devicephoto.data.models.DemoSetModel
import com.allavio.devicephoto.databinding.LayoutDemosetBinding
import com.allavio.devicephoto.ui.uiutils.OnItemClickListener

class DemoSetRvAdapter : RecyclerView.Adapter<DemoSetRvAdapter.VH>() {
    private val demoSetModels: ArrayList<DemoSetModel> = arrayListOf()
    private var onItemClickListener: OnItemClickListener<DemoSetModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding =
            DataBindingUtil.inflate<LayoutDemosetBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_demoset,
                parent,
                false
            )
        return VH(binding)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<DemoSetModel>) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Copies the list, and a null list clears it. The full redraw also rebuilds the nested photo
     * adapter of every visible row.
     */
    fun replaceItems(list: List<DemoSetModel>?) {
        demoSetModels.clear()
        list?.let { demoSetModels.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Needs at least one entry in photosSet, because the title is taken from its first image
        // and not from the model.
        holder.binding.categorySetName.text = demoSetModels[position].photosSet[0].demoSetTitle

        // Set again on every bind, replacing the layout manager from whatever set this recycled
        // holder showed before.
        holder.binding.demoPhotosRv.layoutManager = LinearLayoutManager(
            holder.binding.root.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        val listener: OnItemClickListener<DemoImageSet> = object : OnItemClickListener<DemoImageSet> {
            // position is the parent position handed to the photos adapter
            override fun onClickItem(v: View, item: DemoImageSet, position: Int) {
                // Example: a photo tap in row 2 arrives with position 2, so demoSetModels[2] is
                // reported rather than the tapped DemoImageSet.
                this@DemoSetRvAdapter.onItemClickListener?.onClickItem(v, demoSetModels[position], position)
            }

            override fun onUpdateItem(v: View, item: DemoImageSet) {
            }
        }

        val adapter = DemoSetPhotosRvAdapter()
        holder.binding.demoPhotosRv.adapter = adapter
        // Passes the row position as the parent position, which the bridging listener above uses
        // to find this set again.
        adapter.replaceItems(demoSetModels[position].photosSet, position)
        adapter.setOnItemClickListener(listener)

        holder.itemView.setOnClickListener {
            onItemClickListener?.onClickItem(
                holder.binding.root,
                demoSetModels[position],
                position
            )
        }

        // Both branches set visibility, so a recycled holder never keeps the border of the set it
        // showed before.
        if (demoSetModels[position].isSelected) {
            holder.binding.selectedBorder.visibility = View.VISIBLE
        } else {
            holder.binding.selectedBorder.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return demoSetModels.size
    }

    inner class VH(var binding: LayoutDemosetBinding) : RecyclerView.ViewHolder(binding.root)

}

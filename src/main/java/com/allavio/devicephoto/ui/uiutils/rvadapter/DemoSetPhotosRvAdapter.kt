/*
 * Shows the images of one demo set as a row of items. Each item loads an image with Glide into its
 * binding's image view. Tapping an item reports that image together with the parent row position
 * stored by replaceItems. DemoSetRvAdapter creates one of these per bound row, fills it through
 * replaceItems and then sets the click listener.
 */
package com.allavio.devicephoto.ui.uiutils.rvadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.allavio.devicephoto.R
import com.allavio.devicephoto.data.db.entities.DemoImageSet
import com.allavio.devicephoto.databinding.LayoutDemoImageBinding
import com.allavio.devicephoto.ui.uiutils.OnItemClickListener

class DemoSetPhotosRvAdapter : RecyclerView.Adapter<DemoSetPhotosRvAdapter.VH>() {
    private val demoImageSet: ArrayList<DemoImageSet> = arrayListOf()
    private var onItemClickListener: OnItemClickListener<DemoImageSet>? = null
    /**
     * Position of the enclosing row in the parent list. It is passed unchanged as the position
     * argument of every click, so it is not the image's own index.
     */
    private var parentPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding =
            DataBindingUtil.inflate<LayoutDemoImageBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_demo_image,
                parent,
                false
            )
        return VH(binding)
    }

    /**
     * Copies the given list instead of keeping it, so later changes to the caller's list don't
     * appear until the next call. A null list leaves the adapter empty. Every item is redrawn at
     * once.
     */
    fun replaceItems(list: List<DemoImageSet>?, parentPosition: Int) {
        demoImageSet.clear()
        list?.let { demoImageSet.addAll(it) }
        this.parentPosition = parentPosition
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<DemoImageSet>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        Glide.with(holder.itemView.context)
            .load(demoImageSet[position].imageUrl)
            .into(holder.binding.demoPhotosIv)

        val demoImageSet = demoImageSet[position]
        // The ic_gallery drawable shows while the file at localImagePath is loading.
        Glide.with(holder.binding.root.context)
            .load(demoImageSet.localImagePath)
            .placeholder(R.drawable.ic_gallery)
            .into(holder.binding.demoPhotosIv)

        // The listener is read when the click happens, so a listener set after binding still
        // receives the event. Nothing happens while it is null.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onClickItem(holder.itemView,demoImageSet, parentPosition)
        }
    }

    override fun getItemCount(): Int {
        return demoImageSet.size
    }

    inner class VH(var binding: LayoutDemoImageBinding) : RecyclerView.ViewHolder(binding.root)
}

package allavio.infiviz.uiUtils.rvadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import allavio.infiviz.BR
import allavio.infiviz.uiUtils.GenericRecyclerViewItem

/**
 * A simple RecyclerView.Adapter used for heterogeneous recyclerview lists that use the same viewHolder
 * class to bind the data.
 */
class GenericRecyclerViewAdapter : RecyclerView.Adapter<GenericRecyclerViewAdapter.BindableViewHolder>() {

    /**
     * Filled lazily by getItemViewType. The first item seen for a view type fixes that type's
     * layout, and later items' layoutId is ignored.
     */
    private val viewTypeToLayoutId = mutableMapOf<Int, Int>()

    /**
     * Assigning this directly does not notify the adapter; updateItems does.
     */
    var itemViewItems: List<GenericRecyclerViewItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Relies on getItemViewType having run for this type first, which RecyclerView does before
        // creating a holder.
        val layoutId = viewTypeToLayoutId[viewType] ?: 0
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
        return BindableViewHolder(binding)
    }

    /**
     * Finds layouts ids associated to their view types.
     * Enable reusing the same view holder.
     *
     * @see updateItems
     * @see GenericRecyclerViewItem.getViewType
     * @see GenericRecyclerViewItem.layoutId
     * @see BindableViewHolder
     */
    override fun getItemViewType(position: Int): Int {
        val item = itemViewItems[position]
        if (!viewTypeToLayoutId.containsKey(item.viewType)) {
            viewTypeToLayoutId[item.viewType] = item.layoutId
        }
        return item.viewType
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        holder.bind(itemViewItems[position])
    }

    override fun getItemCount(): Int = itemViewItems.size

    /**
     * Updates the adapter data.
     *
     * @param items The data to display in this adapter
     */
    fun updateItems(items: List<GenericRecyclerViewItem>?) {
        // A null list is treated as empty.
        itemViewItems = items.orEmpty()
        // Rebinds every row, since no item-level diff is computed.
        notifyDataSetChanged()
    }

    /**
     * Bindable view holder class used with the adapter.

     * When binding it's expecting views to have the BR.item (or BR.itemViewModel) property set.
     *
     * @property binding The data binding of the item view
     */
    class BindableViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemViewItem: GenericRecyclerViewItem) {
            // The analytics rows name their variable item, the perfect shelving rows itemViewModel.
            if (!binding.setVariable(BR.item, itemViewItem)) binding.setVariable(BR.itemViewModel, itemViewItem)
        }
    }

}

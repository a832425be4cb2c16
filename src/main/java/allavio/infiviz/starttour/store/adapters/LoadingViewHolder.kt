/*
 * Binds the trailing row of the store list: the whole row is hidden or shown, and when it is
 * shown, the message view appears only if a message is given.
 */
package allavio.infiviz.starttour.store.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import allavio.infiviz.databinding.ListLoadingItemBinding
import allavio.infiviz.starttour.store.listeners.OnVisitClickListener

class LoadingViewHolder(private val binding: ListLoadingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        message: String,
        hideViews: Boolean,
        onVisitClickListener: OnVisitClickListener
    ) {

        // hideViews takes priority. When it is true, tvMessage is neither set nor hidden and keeps
        // the state an earlier bind left, inside a hidden parent.
        if (hideViews) {
            binding.loadingParent.visibility = View.GONE
        } else {
            binding.loadingParent.visibility = View.VISIBLE
            if (message.isNotEmpty()) {
                binding.tvMessage.text = message
                binding.tvMessage.visibility = View.VISIBLE
            } else {
                binding.tvMessage.visibility = View.GONE
            }
        }
    }
}

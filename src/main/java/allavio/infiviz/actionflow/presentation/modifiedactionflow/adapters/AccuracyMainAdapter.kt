/*
 * Shows a two-level accordion in a RecyclerView built from one flat list of ExpandableWrapper. A
 * type-0 entry is a category header, and any other type is a child action row with a checkbox.
 * Expanding a header splices its childList into the flat list right after it, and collapsing
 * removes the same number of rows, so the list and the notify calls must stay in step. Each
 * wrapper's isExpanded flag is the only record of state, and every bind re-reads it. Checkbox
 * changes are written onto the wrapper first and then passed to onclickListener.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import allavio.infiviz.R
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper
import allavio.infiviz.actionflow.uiutils.OnCheckedClickListener
import allavio.infiviz.databinding.AccuracyChildRowBinding

class AccuracyMainAdapter(
    private val activity: Activity,

    val onclickListener: OnCheckedClickListener<ExpandableWrapper>,
    private val accordionClickAnayticEvent: (categoryName: String?) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat display list in adapter-position order. Each header is followed by its children only
     * while it is expanded.
     */
    var list: ArrayList<ExpandableWrapper> = ArrayList()
    /**
     * When true, every child checkbox is disabled, whatever each item's isEditable says.
     */
    var isViewOnly = false

    class ChildViewHolder(
        val bindingAccuracyChildRowBinding: AccuracyChildRowBinding,
        private val onclickListener: OnCheckedClickListener<ExpandableWrapper>
    ) :
        RecyclerView.ViewHolder(
            bindingAccuracyChildRowBinding.root
        ) {
        /**
         * Writes the new state onto the wrapper's recommended action before notifying, so the
         * listener and any later rebind see the new value. When actionsRecommended is null nothing
         * is stored, but the listener is still called, with null as its first argument.
         */
        fun setChecked(isChecked: Boolean, answer: ExpandableWrapper) {
            answer.actionsRecommended?.is_performed = isChecked
            onclickListener.onClickItem(null, answer, isChecked)
        }
    }

    /**
     * Header views are looked up once per inflated row. parentTV and ivRightArrow have platform
     * types, which is why their uses go through safe calls.
     */
    class GroupViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        val rlHeader = row.findViewById<RelativeLayout>(R.id.rl_header)
        val parentTV = row.findViewById<TextView>(R.id.txt_header)
        val ivRightArrow = row.findViewById<ImageView>(R.id.iv_right_arrow)
        val llMain: LinearLayout = row.findViewById(R.id.ll_main)
        val viewLine1: AppCompatImageView = row.findViewById(R.id.view_line1)
        val viewLine2: View = row.findViewById(R.id.view_line2)
        val lblSku: AppCompatTextView = row.findViewById(R.id.lbl_sku)

    }

    companion object {
        private const val TAG = "AccuracyMainAdapter"
    }


    /**
     * View type 0 inflates the plain header layout. Every other type inflates the child layout
     * through data binding and casts the result, so accuracy_child_row must produce an
     * AccuracyChildRowBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.accuracy_row, parent, false)
            GroupViewHolder(view)
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.accuracy_child_row, parent, false
            )
            ChildViewHolder(
                binding as AccuracyChildRowBinding,
                onclickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = list[position]

        val itemType = getItemViewType(position)

        when (itemType) {

            0 -> {
                val grpHolder = holder as GroupViewHolder
                // Restyles the header from the stored flag on every bind, because a recycled
                // holder may still show another header's state.
                updateParentForExpandOrCollapse(item.isExpanded, grpHolder)
                item.categoryWithActions?.let {
                    grpHolder.parentTV?.text = it.categoryName
                    // The header and the arrow both toggle the same item. The holder's position is
                    // read at click time, because inserts and removals above it shift it.
                    grpHolder.rlHeader.setOnClickListener {
                        expandOrCollapseParentItem(
                            holder = holder,
                            singleBoarding = item
                        )
                    }
                    grpHolder.ivRightArrow?.setOnClickListener {
                        expandOrCollapseParentItem(
                            holder = holder,
                            singleBoarding = item
                        )
                    }
                }
            }

            else -> {
                val childHolder = holder as ChildViewHolder
                val bindingAccuracyChildRowBinding = childHolder.bindingAccuracyChildRowBinding
                // Handing the holder and the wrapper to the binding lets the layout reach
                // setChecked and the item's fields.
                bindingAccuracyChildRowBinding.vh = childHolder
                item.actionsRecommended?.let {
                    bindingAccuracyChildRowBinding.answer = item
                    // The last child of a group gets the child_bg background and a 20 px bottom
                    // margin, taking over the gap that a collapsed header leaves below itself.
                    // Other children get white and no margin; both branches set every value, so
                    // reused rows are fully reset.
                    if (item.isLastItem) {
                        bindingAccuracyChildRowBinding.constraintChild.setBackgroundResource(R.drawable.child_bg)
                        val params =
                            bindingAccuracyChildRowBinding.constraintChild.layoutParams as RecyclerView.LayoutParams
                        params!!.width = WindowManager.LayoutParams.MATCH_PARENT
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT
                        params.setMargins(0, 0, 0, 20)
                        bindingAccuracyChildRowBinding.constraintChild.layoutParams = params
                    } else {
                        bindingAccuracyChildRowBinding.constraintChild.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.white
                            )
                        )
                        val params =
                            bindingAccuracyChildRowBinding.constraintChild.layoutParams as RecyclerView.LayoutParams
                        params!!.width = WindowManager.LayoutParams.MATCH_PARENT
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT
                        params.setMargins(0, 0, 0, 0)
                        bindingAccuracyChildRowBinding.constraintChild.layoutParams = params
                    }
                }
                bindingAccuracyChildRowBinding.chbSku.isEnabled = !isViewOnly && item.isEditable
            }
        }
    }

    /**
     * Order matters here. The visuals are set to the opposite of isExpanded first, and the branch
     * below reads the flag while it still holds the old state, before expandParentRow or
     * collapseParentRow flips it. The analytics callback gets the category name, or null when
     * there is no category.
     */
    private fun expandOrCollapseParentItem(
        holder: RecyclerView.ViewHolder,
        singleBoarding: ExpandableWrapper
    ) {
        updateParentForExpandOrCollapse(!singleBoarding.isExpanded, holder as GroupViewHolder)
        accordionClickAnayticEvent.invoke(singleBoarding.categoryWithActions?.categoryName)
        if (singleBoarding.isExpanded) {
            collapseParentRow(holder.bindingAdapterPosition)
        } else {
            expandParentRow(holder.bindingAdapterPosition)
        }
    }

    private fun updateParentForExpandOrCollapse(
        isExpanded: Boolean,
        grpHolder: GroupViewHolder
    ) {


        // Expanded headers use margins 5,0,5,0 so the first child sits flush below them. Collapsed
        // headers add a 20 px bottom margin to separate them from the next header. All margins are
        // in pixels.
        if (isExpanded) {

            grpHolder.ivRightArrow?.setImageResource(R.drawable.ic_arrow_down)
            grpHolder.llMain.setBackgroundResource(R.drawable.expand_parent_bg)
            grpHolder.viewLine1.visibility = View.VISIBLE
            grpHolder.lblSku.visibility = View.VISIBLE
            grpHolder.viewLine2.visibility = View.VISIBLE
            val params =
                grpHolder.llMain.layoutParams as RecyclerView.LayoutParams
            params!!.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.setMargins(5, 0, 5, 0)
            grpHolder.llMain.layoutParams = params

        } else {

            grpHolder.ivRightArrow?.setImageResource(R.drawable.ic_right_arrow)
            grpHolder.llMain.setBackgroundResource(R.drawable.header_bg)
            grpHolder.viewLine1.visibility = View.GONE
            grpHolder.viewLine2.visibility = View.GONE
            grpHolder.lblSku.visibility = View.GONE
            val params =
                grpHolder.llMain.layoutParams as RecyclerView.LayoutParams
            params!!.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.setMargins(5, 0, 5, 20)
            grpHolder.llMain.layoutParams = params
        }


    }

    // Expand Row
    private fun expandParentRow(position: Int) {

        // Example: a header at position 2 with three children inserts them at 3, 4 and 5, then
        // reports notifyItemRangeInserted(3, 3). The flag is set even when the item is not a
        // header, but the list only changes for type 0.
        val expandedItem = list[position]
        val childItemList = expandedItem.childList
        list[position].isExpanded = true
        if (expandedItem.type == 0) {
            val startIndex = position + 1
            list.addAll(startIndex, childItemList)
            notifyItemRangeInserted(startIndex, childItemList.size)
        }
    }

    // Collapsed Row
    private fun collapseParentRow(position: Int) {
        // Children must sit directly after their header. Removing at position + 1 once per child
        // shifts the next child into that slot. For a header at 2 with three children, index 3 is
        // removed three times, then notifyItemRangeRemoved(3, 3) is sent. The count comes from
        // childList, so it must match what was inserted.
        val collapsedItem = list[position]
        val childItemList = collapsedItem.childList
        list[position].isExpanded = false
        if (collapsedItem.type == 0) {
            for (i in childItemList) {
                list.removeAt(position + 1)
            }
            notifyItemRangeRemoved(position + 1, childItemList.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed above it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

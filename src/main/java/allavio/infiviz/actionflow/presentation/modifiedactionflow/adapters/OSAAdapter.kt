/*
 * Shows a flat list of ExpandableWrapper rows as an accordion: entries of type 0 are category
 * headers, and every other type is a checkable action row bound through data binding. Each wrapper
 * stores its own expanded state. Tapping a header restyles it, reports the tap to the analytics
 * callback, and then inserts or removes that header's childList in the shared list directly after
 * it, notifying that range. Child rows report checkbox changes through ChildViewHolder.setChecked.
 * isViewOnly is read only during binding, so a change reaches only rows bound after it.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import allavio.infiviz.R
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper
import allavio.infiviz.actionflow.uiutils.OnCheckedClickListener
import allavio.infiviz.databinding.CategoryChildOsaRowBinding
import allavio.infiviz.utils.StringResourceLanguageUtils

class OSAAdapter(
    private val activity: Activity,
    private val onclickListener: OnCheckedClickListener<ExpandableWrapper>,
    private val accordionClickAnayticEvent:(storeId:String?,title:String?)->Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, every child checkbox is disabled, whatever the row's own isEditable says.
     */
    var isViewOnly: Boolean = false
    /**
     * Visible rows in display order. Each expanded header must be followed directly by exactly its
     * childList entries, because expand and collapse insert and remove by position on that
     * assumption.
     */
    var list: MutableList<ExpandableWrapper> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, which returns the wrapper's type. 0 inflates
        // the header layout, and any other value inflates the child layout.
        return if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.category_parent_osa_row, parent, false)
            GroupViewHolder(view)
        } else {
            val binding = DataBindingUtil.inflate<CategoryChildOsaRowBinding>(
                LayoutInflater.from(parent.context),
                R.layout.category_child_osa_row, parent, false
            )
            // The listener is handed to each child holder so that setChecked can report changes
            // without going through the adapter.
            ChildViewHolder(
                binding,
                onclickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val singleBoarding = list[position]
        if (singleBoarding.type == 0) {
            val grpHolder = holder as GroupViewHolder
            // The header's styling is rebuilt from the stored isExpanded on every bind, because a
            // recycled holder still carries the look of the row it showed before.
            updateParentForExpandOrCollapse(
                singleBoarding.isExpanded,
                grpHolder,
                singleBoarding.childList.isNotEmpty()
            )
            grpHolder.lblNoData.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_message_no_data)
            // Without categoryWithActions the bind ends here, so the title, click listeners and
            // column labels keep whatever an earlier bind of this holder set.
            val beans = singleBoarding.categoryWithActions ?: return
            grpHolder.parentTV?.text = beans.categoryName
            // The header area and the arrow both toggle the row. Each lambda captures the wrapper
            // from this bind and is replaced when the holder is bound again.
            grpHolder.rlHeader.setOnClickListener {
                expandOrCollapseParentItem(
                    singleBoarding,
                    holder as GroupViewHolder
                )
            }
            grpHolder.ivRightArrow?.setOnClickListener {
                expandOrCollapseParentItem(
                    singleBoarding,
                    holder as GroupViewHolder
                )
            }

            when {
                // Example: three headings fill lblSku, lblRow2 and lblRow3 from each pair's first
                // value. Two headings hide the third column. Any other count (0, 1, 4 or more)
                // shows only the default SKU label.
                beans.headings.size == 2 -> {
                    grpHolder.lblSku.text = beans.headings[0].first
                    grpHolder.lblRow2.text = beans.headings[1].first
                    grpHolder.lblRow2.visibility = View.VISIBLE
                    grpHolder.lblRow3.visibility = View.GONE
                }
                beans.headings.size == 3 -> {
                    grpHolder.lblSku.text = beans.headings[0].first
                    grpHolder.lblRow2.text = beans.headings[1].first
                    grpHolder.lblRow3.text = beans.headings[2].first
                    grpHolder.lblRow2.visibility = View.VISIBLE
                    grpHolder.lblRow3.visibility = View.VISIBLE
                }
                else -> {
                    grpHolder.lblSku.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_skus)
                    grpHolder.lblRow2.visibility = View.GONE
                    grpHolder.lblRow3.visibility = View.GONE
                }
            }
        } else {
            val childHolder = holder as ChildViewHolder
            val binding = childHolder.binding
            binding.vh = childHolder
            // If actionsRecommendedLite is null, styling and texts are skipped and only the
            // checkbox enabled state below is updated.
            singleBoarding.actionsRecommendedLite?.let {
                binding.answer = singleBoarding
                // The last child of a group gets the child_bg drawable and a 20-pixel bottom
                // margin before the next header. Other children get a white background and no
                // margin.
                if (singleBoarding.isLastItem) {
                    binding.constraintChild.setBackgroundResource(R.drawable.child_bg);
                    binding.constraintChild.layoutParams =
                        (binding.constraintChild.layoutParams as RecyclerView.LayoutParams).apply {
                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            this.setMargins(0, 0, 0, 20)
                        }
                } else {
                    binding.constraintChild.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.white
                        )
                    )

                    binding.constraintChild.layoutParams =
                        (binding.constraintChild.layoutParams as RecyclerView.LayoutParams).apply {
                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            this.setMargins(0, 0, 0, 0)
                        }
                }
                // The extra columns are hidden first and the text is reset to actionTitle, so a
                // recycled holder does not keep the previous row's columns.
                binding.lblChildRow2.visibility = View.GONE
                binding.lblChildRow3.visibility = View.GONE
                binding.chbSku.text  = it.actionTitle
                // Two or three rowTitles replace the action title with the first entry and fill
                // the extra columns. One title, or four or more, leaves actionTitle showing with
                // both extra columns hidden.
                if(it.rowTitles.size >0) {
                     if (it.rowTitles.size ==2) {
                        binding.lblChildRow2.visibility = View.VISIBLE
                         binding.chbSku.text  = it.rowTitles[0]
                        binding.lblChildRow2.text = it.rowTitles[1]
                    } else if (it.rowTitles.size ==3) {
                        binding.lblChildRow2.visibility = View.VISIBLE
                        binding.lblChildRow3.visibility = View.VISIBLE
                         binding.chbSku.text  = it.rowTitles[0]
                        binding.lblChildRow2.text = it.rowTitles[1]
                        binding.lblChildRow3.text = it.rowTitles[2]
                    }
                }

            }
            // Example: isViewOnly false and isEditable true gives an enabled checkbox. Flipping
            // either value disables it.
            childHolder.binding.chbSku.isEnabled = !(isViewOnly || !singleBoarding.isEditable)
        }
    }

    /**
     * Method is used for expanding or collapsing single expandablerecyclerview item
     * @param singleBoarding [ExpandableWrapper] parent item to expand or collapse
     * @param grpHolder [GroupViewHolder] instance contains expandable ui items
     */
    private fun expandOrCollapseParentItem(
        singleBoarding: ExpandableWrapper,
        grpHolder: GroupViewHolder
    ) {
        // The UI is restyled for the negated flag before the list changes. The flag itself is
        // flipped inside expandParentRow or collapseParentRow.
        updateParentForExpandOrCollapse(
            !singleBoarding.isExpanded,
            grpHolder, !singleBoarding.childList.isNullOrEmpty()
        )
        // The analytics callback fires on every toggle in both directions. The category name
        // passed to it may be null.
        accordionClickAnayticEvent.invoke(singleBoarding.storeId,singleBoarding.categoryWithActions?.categoryName)
        // This test reads the flag from before the toggle, so a header that was expanded gets
        // collapsed. The position is the holder's current adapter position, not the one it was
        // bound at.
        if (singleBoarding.isExpanded) {
            collapseParentRow(grpHolder.bindingAdapterPosition)
        } else {
            expandParentRow(grpHolder.bindingAdapterPosition)
        }
    }

    /**
     * Method is used for updating parent item ui based on current status of items behave like collapse or expand
     * @param isExpanded [Boolean] current status of item
     */
    private fun updateParentForExpandOrCollapse(isExpanded: Boolean, grpHolder: GroupViewHolder, hasChildren: Boolean) {
        // Three layouts result. Expanded with children shows the label row and second divider.
        // Expanded without children shows the no-data message with a 20 bottom margin, since no
        // child rows follow. Collapsed hides everything except the header and uses a 20 bottom
        // margin.
        if (isExpanded) {
            grpHolder.ivRightArrow?.setImageResource(R.drawable.ic_arrow_down)
            grpHolder.viewLine1.visibility = View.VISIBLE
            if (hasChildren) {
                grpHolder.llMain.setBackgroundResource(R.drawable.expand_parent_bg)
                grpHolder.llLabelRow.visibility = View.VISIBLE
                grpHolder.lblNoData.visibility = View.GONE
                grpHolder.viewLine2.visibility = View.VISIBLE
                grpHolder.llMain.layoutParams =
                    (grpHolder.llMain.layoutParams as RecyclerView.LayoutParams).apply {
                        this.width = ViewGroup.LayoutParams.MATCH_PARENT
                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        this.setMargins(5, 0, 5, 0)
                    }
            } else {
                grpHolder.llMain.setBackgroundResource(R.drawable.header_bg)
                grpHolder.viewLine2.visibility = View.GONE
                grpHolder.llLabelRow.visibility = View.GONE
                grpHolder.lblNoData.visibility = View.VISIBLE
                grpHolder.llMain.layoutParams =
                    (grpHolder.llMain.layoutParams as RecyclerView.LayoutParams).apply {
                        this.width = ViewGroup.LayoutParams.MATCH_PARENT
                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        this.setMargins(5, 0, 5, 20)
                    }
            }
        } else {
            grpHolder.ivRightArrow?.setImageResource(R.drawable.ic_right_arrow)
            grpHolder.llMain.setBackgroundResource(R.drawable.header_bg)
            grpHolder.viewLine1.visibility = View.GONE
            grpHolder.viewLine2.visibility = View.GONE
            grpHolder.llLabelRow.visibility = View.GONE
            grpHolder.lblNoData.visibility = View.GONE
            grpHolder.llMain.layoutParams =
                (grpHolder.llMain.layoutParams as RecyclerView.LayoutParams).apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this.setMargins(5, 0, 5, 20)
                }
        }
    }

    /**
     * Child will be addedd at specific Positions
     *
     * @param position
     */
    private fun expandParentRow(position: Int) {
        // Example: a header at position 2 with three children gets them at positions 3 to 5,
        // followed by notifyItemRangeInserted(3, 3).
        val wrapper = list[position]
        val childList = wrapper.childList

        // The flag is set even for a non-header wrapper, but only type 0 inserts children.
        wrapper.isExpanded = true
        if (wrapper.type == 0) {
            list.addAll(position + 1, childList)
            notifyItemRangeInserted(position + 1, childList.size)
        }
    }

    /**
     * Child will be removed
     *
     * @param position
     */
    private fun collapseParentRow(position: Int) {
        // Collapse removes childList.size entries. If the children currently shown differ from
        // childList, the wrong rows are removed.
        val childList = list[position].childList

        list[position].isExpanded = false
        if (list[position].type == 0) {
            for (childArticle in childList) {
                // Each removeAt shifts the next row down into position + 1, so removing at the
                // same index repeatedly deletes the whole block of children.
                list.removeAt(position + 1)
            }
            notifyItemRangeRemoved(position + 1, childList.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids are plain positions, so they do not follow an item when expanding or collapsing shifts
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Views are looked up once per holder. The title and arrow are nullable, so binding uses safe
     * calls on them, while the other views are required.
     */
    class GroupViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val rlHeader: RelativeLayout = row.findViewById(R.id.rl_header)
        val parentTV: TextView? = row.findViewById(R.id.txt_header)
        val ivRightArrow: ImageView? = row.findViewById(R.id.iv_right_arrow)
        val llMain: LinearLayoutCompat = row.findViewById(R.id.ll_main)
        val viewLine1: View = row.findViewById(R.id.view_line1)
        val viewLine2: View = row.findViewById(R.id.view_line2)
        var llLabelRow: LinearLayoutCompat = row.findViewById(R.id.ll_label_row)
        var lblSku: TextView = row.findViewById(R.id.lbl_sku)
        var lblRow2: TextView = row.findViewById(R.id.lbl_row_2)
        var lblRow3: TextView = row.findViewById(R.id.lbl_row_3)
        var lblNoData: TextView = row.findViewById(R.id.lbl_nodata)
    }

    class ChildViewHolder(
        val binding: CategoryChildOsaRowBinding, private val onclickListener: OnCheckedClickListener<ExpandableWrapper>) : RecyclerView.ViewHolder(binding.root) {
        /**
         * onBindViewHolder sets binding.vh to this holder, which lets the layout call this method.
         * The checked state is written to both actionsRecommended and actionsRecommendedLite
         * (skipping whichever is null) before the listener is called with a null first argument.
         */
        fun setChecked(isChecked: Boolean, answer: ExpandableWrapper) {
            answer.actionsRecommended?.setIs_performed(isChecked)
            answer.actionsRecommendedLite?.isChecked = isChecked
            onclickListener.onClickItem(null, answer, isChecked)
        }
    }

    companion object {
        private const val TAG = "OSAAdapter"
    }
}

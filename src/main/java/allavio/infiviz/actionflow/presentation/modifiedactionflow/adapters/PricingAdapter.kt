/*
 * Shows a flat RecyclerView list of ExpandableWrapper rows. Rows of type 0 are category headers,
 * and every other row is a question answered with radio buttons that are rebuilt each time the row
 * is bound. Tapping a header inserts its childList directly after it in `list`, or removes that
 * many rows, and then refreshes the whole list. Answers are written straight into the
 * ActionsOption and Reason objects and reported through OnSaveAnswerState. Picking an option that
 * has reasons leaves the question in completion state 2 until a reason is chosen in a multi-choice
 * dialog. isAnsweredAll, getUnAnsweredIndex and checkReasonSelected scan the same list, and
 * isAnsweredAll also turns on the required-field labels for later binds.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.R
import allavio.infiviz.actionflow.data.model.CategoryWithActions
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.HeadingTitleModel
import allavio.infiviz.database.actions.ActionsOption
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.database.actions.Reason
import allavio.infiviz.databinding.PricingRadioChildRowBinding
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.HighlightText
import allavio.infiviz.utils.StringResourceLanguageUtils

/**
 * Adapter for header and question rows. accordionClickAnayticEvent is called on every header tap
 * with that row's storeId and category name.
 */
class PricingAdapter(
    private val activity: Activity,
    private val accordionClickAnayticEvent: (storeId: String?, category: String?) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The displayed rows in order, with each expanded header directly followed by its children.
     * Positions given to the adapter index into this list, and expanding or collapsing a header
     * inserts or removes entries in place.
     */
    var list = ArrayList<ExpandableWrapper>()

    /**
     * When no listener is set, answers still change the model, but no save callback runs.
     */
    private var onSaveAnswerState: OnSaveAnswerState? = null

    /**
     * When true, radio buttons, the radio group and the reason field are disabled, whatever each
     * row's isEditable says.
     */
    var isViewOnly = false

    /**
     * Only isAnsweredAll sets this, and the shown code only ever sets it to true. Once set, every
     * later bind shows the error label on unanswered required questions.
     */
    private var showRequiredField = false

    fun setOnSaveAnswerState(onSaveAnswerState: OnSaveAnswerState) {
        this.onSaveAnswerState = onSaveAnswerState
    }

    /**
     * View type 0 inflates a header found through findViewById. Any other type inflates the
     * data-bound child row. This must match getItemViewType, which returns each row's type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pricing_header_row, parent, false)
            PricingHeaderViewHolder(view)
        } else {
            val binding: PricingRadioChildRowBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.pricing_radio_child_row, parent, false
                )
            ChildViewHolder(binding)
        }
        return row
    }

    /**
     * The cast below relies on the row's type still matching the view type its holder was created
     * for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val singleBoarding = list[position]
        //to check if the type is parent or child
        val type = singleBoarding.type
        if (type == 0) {
            val grpHolder: PricingHeaderViewHolder =
                holder as PricingHeaderViewHolder
            // Holders are recycled, so the arrow, background and margins are reset from the model
            // on every bind before the listeners are attached.
            updateParentForExpandOrCollapse(singleBoarding.isExpanded, grpHolder)
            val categoryWithActions: CategoryWithActions? =
                singleBoarding.categoryWithActions

            categoryWithActions?.let {
                grpHolder.parentTV?.text = it.categoryName
                // The listeners capture the bind-time position. Every list change ends in
                // notifyDataSetChanged, so rows are rebound and the captured positions stay
                // current.
                grpHolder.rlHeader.setOnClickListener {
                    expandOrCollapseParentItem(singleBoarding, position, grpHolder)
                }
                grpHolder.ivRightArrow?.setOnClickListener {
                    expandOrCollapseParentItem(singleBoarding, position, grpHolder)
                }
            }
        } else {
            val childVH = holder as ChildViewHolder
            val bindingAccuracyChildRowBinding = childVH.bindingAccuracyChildRowBinding
            bindingAccuracyChildRowBinding.vh = childVH
            // Child rows without an actionsRecommended are not bound at all.
            singleBoarding.actionsRecommended?.let { dynamicUiItem ->
                bindingAccuracyChildRowBinding.answer1 = singleBoarding

                // The last child of a category gets child_bg and a 20px bottom margin to close the
                // group visually. Other children are reset to white with no margin, because a
                // recycled holder may still carry the last-item styling.
                if (singleBoarding.isLastItem) {
                    bindingAccuracyChildRowBinding.constraintChild.setBackgroundResource(R.drawable.child_bg)
                    val layoutParams: RecyclerView.LayoutParams =
                        bindingAccuracyChildRowBinding.constraintChild.layoutParams as RecyclerView.LayoutParams
                    layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                    layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    layoutParams.setMargins(0, 0, 0, 20)
                    bindingAccuracyChildRowBinding.constraintChild.layoutParams =
                        layoutParams
                } else {
                    bindingAccuracyChildRowBinding.constraintChild.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.white
                        )
                    )
                    val layoutParams: RecyclerView.LayoutParams =
                        bindingAccuracyChildRowBinding.constraintChild.layoutParams as RecyclerView.LayoutParams
                    layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                    layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    layoutParams.setMargins(0, 0, 0, 0)
                    bindingAccuracyChildRowBinding.constraintChild.layoutParams =
                        layoutParams
                }
                // The version is compared in lower case, so any casing of "v1-tabular" switches to
                // the column layout.
                val versionIs = list[position].workFlowVersion.lowercase()

                if (versionIs == "v1-tabular"
                ) {
                    // The first heading/title pair fills the SKU label, and the rest become
                    // columns. For example, 4 pairs give indices 1 to 3, so 3 columns. With an
                    // empty list, neither view's visibility is changed here.
                    if (dynamicUiItem.getHeadingTitleList().size > 0) {
                        bindingAccuracyChildRowBinding.llColumn.visibility = View.VISIBLE
                        bindingAccuracyChildRowBinding.txtQuestion.visibility = View.GONE

                        bindingAccuracyChildRowBinding.lblColumnSku.text =
                            dynamicUiItem.getHeadingTitleList().get(0).heading
                        bindingAccuracyChildRowBinding.txtColumnSku.text =
                            dynamicUiItem.getHeadingTitleList().get(0).title


                        val columnList = ArrayList<HeadingTitleModel>()
                        for (i in 1 until dynamicUiItem.getHeadingTitleList().size) {
                            columnList.add(
                                HeadingTitleModel(
                                    dynamicUiItem.getHeadingTitleList().get(i).heading,
                                    dynamicUiItem.getHeadingTitleList().get(i).title
                                )
                            )
                        }


                        val adapterColumn = PricingColumnAdapter(activity, columnList)
                        bindingAccuracyChildRowBinding.recyclerColumn.adapter = adapterColumn
                    }
                } else {
                    bindingAccuracyChildRowBinding.llColumn.visibility = View.GONE
                    bindingAccuracyChildRowBinding.txtQuestion.visibility = View.VISIBLE
                }
                highlightRequired(
                    list[position].actionsRecommended as ActionsRecommended,
                    bindingAccuracyChildRowBinding.lblError
                )
                val radioButtonMap = HashMap<Int, ActionsOption>()

                // Orientation 0 is LinearLayout horizontal and 1 is vertical. Two short answers
                // sit side by side; any other set is stacked.
                if (getIsHorizontalView(list[position].actionsRecommended?.actionsOptions)) {
                    bindingAccuracyChildRowBinding.radioGroup.orientation = 0
                } else {
                    bindingAccuracyChildRowBinding.radioGroup.orientation = 1
                }
                // Buttons are rebuilt on every bind, so the ones left from the holder's previous
                // row must be removed first.
                bindingAccuracyChildRowBinding.radioGroup.removeAllViews()
                // The options list is expected to be non-null for every question row.
                for (actionsOption in dynamicUiItem.getActionsOptions()!!) {

                    // Non-editable rows use the disabled button layout, and editable rows use the
                    // green one.
                    val radioButton =
                        when (list[position].isEditable) {
                            false -> LayoutInflater.from(bindingAccuracyChildRowBinding.txtQuestion.context)
                                .inflate(
                                    R.layout.action_radiobutton_disabled,
                                    null,
                                    false
                                ) as RadioButton
                            else -> LayoutInflater.from(bindingAccuracyChildRowBinding.txtQuestion.context)
                                .inflate(
                                    R.layout.action_radio_green,
                                    null,
                                    false
                                ) as RadioButton
                        }

                    // Each button gets a fresh unique id so the RadioGroup can tell its children
                    // apart. Weight 1 combined with the weightSum set after the loop splits the
                    // row evenly.
                    radioButton.id = View.generateViewId()
                    radioButton.layoutParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )

                    radioButtonMap[radioButton.id] = actionsOption


                    radioButton.text = actionsOption.answerText
                    radioButton.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.actions_text_color
                        )
                    )
                    radioButton.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.actions_text_color
                        )
                    )
                    radioButton.textSize = 15f
                    radioButton.typeface =
                        Typeface.createFromAsset(activity.getAssets(), "fonts/worksans_medium.ttf");


                    // The group listener is cleared before isChecked is set from the model, so
                    // restoring a saved answer does not fire a change callback.
                    bindingAccuracyChildRowBinding.radioGroup.setOnCheckedChangeListener(null)
                    radioButton.isChecked = actionsOption.isChecked
                    radioButton.isEnabled = !isViewOnly && list[position].isEditable


                    // Without reasons, the choice is saved with isAnyOptionSelected = true and the
                    // question becomes state 1 (complete). With reasons, it is saved without that
                    // flag and becomes state 2, meaning a reason is still needed. Either way the
                    // other options are unchecked and their reasons cleared, the question is
                    // marked performed, and the whole list is refreshed so error labels and
                    // sibling buttons redraw.
                    radioButton.setOnClickListener {
                        if (actionsOption.reasons.isEmpty()) {
                            onSaveAnswerState?.saveAnswersState(list[position], isAnyOptionSelected = true)
                            actionsOption.isChecked = true
                            dynamicUiItem.isActionCompleted = 1
                            forgetOtherChecked(
                                dynamicUiItem.actionsOptions,
                                actionsOption
                            )

                        } else {
                            onSaveAnswerState?.saveAnswersState(list[position])
                            actionsOption.isChecked = true
                            forgetOtherChecked(
                                dynamicUiItem.actionsOptions,
                                actionsOption
                            )
                            // This runs after isChecked is set, so addReasons sees the new choice.
                            // The refresh that follows rebinds the row and calls it again.
                            bindingAccuracyChildRowBinding.spinnerTextView.let { view ->
                                addReasons(
                                    view,
                                    singleBoarding.actionsRecommended!!,
                                    list[position]
                                )
                            }
                            dynamicUiItem.isActionCompleted = 2
                        }
                        dynamicUiItem.setIs_performed(true)
                        notifyDataSetChanged()
                    }

                    //adding the view to the radio group
                    bindingAccuracyChildRowBinding.radioGroup.addView(radioButton)
                }
                // weightSum equals the number of options. For example, 3 options with weight 1
                // each take a third of the row apiece.
                bindingAccuracyChildRowBinding.radioGroup.weightSum =
                    list[position].actionsRecommended!!.actionsOptions.size.toFloat()

                // The reason field is rebuilt from the model on every bind, so a recycled holder
                // shows this row's reasons.
                bindingAccuracyChildRowBinding.spinnerTextView?.let { view ->
                    addReasons(view, list[position].actionsRecommended!!, list[position])
                }

                bindingAccuracyChildRowBinding.radioGroup.isEnabled =
                    !isViewOnly && list[position].isEditable
            }
        }
    }

    // Reasons are offered only when the second option is checked
    private fun addReasons(
        spinnerReason: TextView,
        dynamicUiItem: ActionsRecommended,
        expandableWrapper: ExpandableWrapper
    ) {
        // With one option or none, the field's visibility and listener are left exactly as the
        // previous bind set them.
        if (dynamicUiItem.actionsOptions.size > 1
        ) {
            if (dynamicUiItem.actionsOptions[1].isChecked) {
                if (dynamicUiItem.actionsOptions[1].reasons.isNotEmpty()) {
                    spinnerReason.visibility = View.VISIBLE
                    // Only reasons already marked selected are gathered here, to build the label
                    // text.
                    var reasonsCheckedList = ArrayList<Reason>()

                    dynamicUiItem.actionsOptions[1].reasons.let {
                        it.forEach {
                            if (it.isSelected)
                                reasonsCheckedList.add(it)
                        }
                    }

                    // The picker opens only for editable rows. Any error shown on the field is
                    // cleared first.
                    spinnerReason.setOnClickListener { view ->
                        if (expandableWrapper.isEditable) {
                            spinnerReason.error = null
                            showSelectablePopup(
                                activity,
                                spinnerReason,
                                dynamicUiItem.actionsOptions[1].reasons,
                                expandableWrapper
                            )
                        }
                    }
                    // Selected titles are joined with commas, so reasons titled A and B show "A,
                    // B". With none selected, the localized prompt is shown.
                    spinnerReason.text =
                        when (reasonsCheckedList.isNotEmpty()) {
                            true -> getTextToDisplay(
                                reasonsCheckedList
                            )
                            else -> StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_select_reason)
                        }
                    spinnerReason.isEnabled = !isViewOnly && expandableWrapper.isEditable
                } else {
                    spinnerReason.visibility = View.GONE
                }
            } else {
                spinnerReason.visibility = View.GONE
            }
        }
    }

    /**
     * Single selection is kept in the model by hand: every other option is unchecked and its
     * reasons are cleared, so stale reasons never stay attached to an option that is no longer
     * chosen.
     */
    private fun forgetOtherChecked(
        actionsOptions: List<ActionsOption>,
        currentAction: ActionsOption
    ) {
        actionsOptions.forEach { actionsOption ->
            if (currentAction != actionsOption) {
                actionsOption.isChecked = false
                actionsOption.reasons?.let { forgetAllSubReasonsAnswered(it) }
            }
        }
    }

    private fun forgetAllSubReasonsAnswered(arrlist: List<Reason>) {
        arrlist?.forEach {
            it.isSelected = false
        }
    }


    /**
     * Returns false as soon as a question in state 2 has no selected reason under its checked
     * option. Rows without a question, such as headers, are skipped, and an empty list returns
     * true.
     */
    fun checkReasonSelected(): Boolean {
        for (dynamicUiItem in list) {
            dynamicUiItem.actionsRecommended?.let { question ->
                val reasonAnsweredBool = ifReasonsAnswered(question)
                val isValid =
                    !(question.isActionCompleted == 2 && !reasonAnsweredBool)
                if (!isValid)
                    return false
            }
        }
        return true
    }

    /**
     * Returns the list position of the first required question that has not been performed, or -1
     * if there is none. Children of collapsed headers are not in the list, so they are not
     * scanned.
     */
    fun getUnAnsweredIndex(): Int {
        for (i in 0 until list.size) {
            list[i].actionsRecommended?.let { actionsRecommended ->
                if (!actionsRecommended.isOptional && !actionsRecommended.isIs_performed)
                    return i
            }
        }
        return -1
    }

    /**
     * Stops at the first required unperformed question. It switches on the required labels and
     * refreshes the list before returning false.
     */
    fun isAnsweredAll(): Boolean {
        for (dynamicUiItem in list) {
            dynamicUiItem.actionsRecommended?.let {
                if (!it.isOptional && !it.isIs_performed) {
                    showRequiredField = true
                    notifyDataSetChanged()
                    return false
                }
            }
        }
        return true
    }

    /**
     * This does nothing visible until isAnsweredAll has set showRequiredField, and optional
     * questions never show it. An unperformed question shows " * Required"; a state-2 question
     * with no reason shows the reason prompt; anything else hides the label.
     */
    private fun highlightRequired(dynamicUiItem: ActionsRecommended, title: TextView) {
        val reasonAnsweredBool = ifReasonsAnswered(dynamicUiItem)
        if (showRequiredField && !dynamicUiItem.isOptional) {
            title.visibility = View.VISIBLE
            val requiredSpannable =
                if (!dynamicUiItem.isIs_performed)
                    " * Required"
                else if (dynamicUiItem.isActionCompleted == 2 && !reasonAnsweredBool)
                    " * Please select a reason"
                else {
                    title.visibility = View.GONE
                    ""
                }
            title.text = requiredSpannable
            HighlightText.highLightTextAsRed(title, 0, requiredSpannable)
        } else {
            title.visibility = View.GONE
        }
    }

    /**
     * True only if some checked option has at least one selected reason. A checked option with no
     * reasons gives false, which is why callers consult this only for state 2.
     */
    private fun ifReasonsAnswered(dynamicUiItem: ActionsRecommended): Boolean {
        dynamicUiItem.actionsOptions.forEach {
            if (it.isChecked) {
                if (it.reasons.isNotEmpty()) {
                    it.reasons.forEach {
                        if (it.isSelected)
                            return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Joins reason titles with ", ", adding the separator only once the text is non-empty. For
     * example, one title gives just that title.
     */
    private fun getTextToDisplay(selectedItems: List<Reason>): String {
        var stringBuilder = ""
        for (i in 0 until selectedItems.size) {
            val title = selectedItems[i].title
            stringBuilder += (if (stringBuilder.isEmpty()) "" else ", ") + title
        }
        return stringBuilder
    }

    /**
     * Shows a multi-choice dialog over the given reasons. Ticks are tracked in local arrays and
     * reported at once, but they are written back to the Reason objects only when Save is pressed.
     */
    private fun showSelectablePopup(
        context: Context,
        spinnerReason: TextView,
        reasons: List<Reason>,
        expandableWrapper: ExpandableWrapper
    ) {
        val builder = AlertDialog.Builder(context)
        // Both arrays are sized to the reasons list and filled in the same order, so dialog index
        // `which` maps to reasons[which].
        val items = Array(reasons.size) { "" }
        val itemsChecked = BooleanArray(reasons.size)
        var i = 0
        reasons.forEach { item ->
            items[i] = reasons[i].title
            itemsChecked[i] = item.isSelected
            i++
        }
        builder.setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_select_reason))
        builder.setMultiChoiceItems(
            items,
            itemsChecked
        ) { _, which, isChecked ->
            itemsChecked[which] = isChecked
            // Each tick or untick is reported immediately with that reason's id, with
            // isAnyOptionSelected equal to the new tick state.
            onSaveAnswerState?.saveAnswersState(
                expandableWrapper,
                isAnyOptionSelected = isChecked,
                isReasonSelected = true,
                reasonId = reasons[which].id.toInt()
            )
        }
        // Save copies every tick into Reason.isSelected and updates the field text directly. The
        // error label reflects the new selection only on the row's next bind.
        builder.setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_save)) { dialog, which ->
            var reasonsCheckedList = ArrayList<Reason>()
            for (i in itemsChecked.indices) {
                reasons[i].isSelected = itemsChecked[i]
                if (itemsChecked[i]) reasonsCheckedList.add(reasons[i])
            }

            spinnerReason.text =
                when (reasonsCheckedList.size == 0) {
                    true -> StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_select_reason)
                    else -> getTextToDisplay(
                        reasonsCheckedList
                    )
                }
        }
        // The dialog cannot be dismissed by back or an outside tap, so Save is the only way to
        // close it.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        Utils.setDialogueBtnColor(dialog)

        // AlertDialog creates its buttons when it is shown, so getButton is only called after
        // show().
        val btnNegative = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        btnNegative.setTextColor(
            ContextCompat.getColor(
                btnNegative.context,
                R.color.twitter_color
            )
        )
    }

    /**
     * True only for exactly two options whose texts are both under 10 characters. For example,
     * "Yes" and "No" give true, while three options, a null list or a 10-character text give
     * false.
     */
    private fun getIsHorizontalView(answers: List<ActionsOption>?): Boolean {
        if (answers != null && answers.size == 2 && answers[0].answerText.length < 10 && answers[1].answerText.length < 10)
            return true
        return false
    }

    /**
     * The header is restyled for the toggled state first, and the analytics callback fires on
     * every tap. The old isExpanded value then decides between collapse and expand, and that call
     * flips the stored flag.
     */
    private fun expandOrCollapseParentItem(
        singleBoarding: ExpandableWrapper,
        position: Int,
        grpHolder: PricingHeaderViewHolder
    ) {
        updateParentForExpandOrCollapse(!singleBoarding.isExpanded, grpHolder)

        accordionClickAnayticEvent(singleBoarding.storeId, singleBoarding.categoryWithActions?.categoryName)

        if (singleBoarding.isExpanded!!) collapseParentRow(position) else expandParentRow(position)
    }

    /**
     * isExpanded is expected to be non-null. An expanded header shows a down arrow, a divider and
     * no bottom margin, so it joins its children; a collapsed one shows a right arrow and a 20px
     * bottom margin.
     */
    private fun updateParentForExpandOrCollapse(
        isExpanded: Boolean?,
        grpHolder: PricingHeaderViewHolder
    ) {
        if (isExpanded!!) {
            grpHolder.ivRightArrow?.setImageResource(R.drawable.ic_arrow_down)
            grpHolder.llMain.setBackgroundResource(R.drawable.expand_parent_bg)
            grpHolder.viewLine1.visibility = View.VISIBLE
            val layoutParams: RecyclerView.LayoutParams =
                grpHolder.llMain.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
            layoutParams.setMargins(5, 0, 5, 0)
            grpHolder.llMain.layoutParams = layoutParams


        } else {
            grpHolder.ivRightArrow?.setImageResource(R.drawable.ic_right_arrow)
            grpHolder.llMain.setBackgroundResource(R.drawable.header_bg)
            grpHolder.viewLine1.visibility = View.GONE
            val layoutParams: RecyclerView.LayoutParams =
                grpHolder.llMain.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
            layoutParams.setMargins(5, 0, 5, 20)
            grpHolder.llMain.layoutParams = layoutParams
        }
    }

    /**
     * Inserts the header's childList directly after it, but only for type 0 rows. childList is
     * expected to be non-null.
     */
    private fun expandParentRow(position: Int) {
        val currentSelectedItem: ExpandableWrapper = list[position]
        val wrapperList: List<ExpandableWrapper> = currentSelectedItem.childList!!
        currentSelectedItem.isExpanded = true!!
        val nextPosition = position + 1

        when (currentSelectedItem.type) {
            0 -> {
                list.addAll(nextPosition, wrapperList)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes childList.size rows just below the header. This relies on the children still sitting
     * contiguously there, exactly as expandParentRow inserted them.
     */
    private fun collapseParentRow(position: Int) {
        val childList = list[position].childList!!
        list[position].isExpanded = false

        if (list[position].type == 0) {
            for (i in childList) {
                list.removeAt(position + 1)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * The view type is the row's type field, so 0 selects the header holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    /**
     * Ids follow the position, so a row's id changes whenever rows above it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * parentTV and ivRightArrow are nullable and are only used through safe calls. The other views
     * are used directly.
     */
    class PricingHeaderViewHolder(row: View) :
        RecyclerView.ViewHolder(row) {
        val rlHeader: RelativeLayout = row.findViewById(R.id.rl_header)
        val parentTV: TextView? = row.findViewById(R.id.txt_header)
        val ivRightArrow: ImageView? = row.findViewById(R.id.iv_right_arrow)
        val llMain: LinearLayoutCompat = row.findViewById(R.id.ll_main)
        val viewLine1: View = row.findViewById(R.id.view_line1)
    }

    /**
     * Wraps the data-bound child row. onBindViewHolder also passes this holder into the binding as
     * `vh`.
     */
    class ChildViewHolder(val bindingAccuracyChildRowBinding: PricingRadioChildRowBinding) :
        RecyclerView.ViewHolder(bindingAccuracyChildRowBinding.root)

    /**
     * Receives answer changes. The defaults mean a plain option pick that did not select an option
     * and involves no reason, with reasonId 0 when no reason is involved.
     */
    interface OnSaveAnswerState {
        fun saveAnswersState(
            expandableWrapper: ExpandableWrapper?,
            isAnyOptionSelected: Boolean = false,
            isReasonSelected: Boolean = false,
            reasonId: Int = 0
        )
    }
}

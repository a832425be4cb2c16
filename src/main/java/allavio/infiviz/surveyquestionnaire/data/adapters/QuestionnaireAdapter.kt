/*
 * Shows survey questions in a RecyclerView in one of two shapes chosen by setQuestionnaireData: a
 * flat list of the first questionnaire model's questions (list mode 5), or one row per model (list
 * mode 4) whose row holds a nested QuestionnaireChildAdapter. getItemViewType turns each
 * question's answerType into a numeric view type. onCreateViewHolder inflates the matching
 * data-binding layout into a MyViewHolder that keeps just that binding, and onBindViewHolder hands
 * the binding to the input helpers. Answer events reach the activity's
 * OnAnswerOptionClickListener, with nested events retagged by parent row position. Required-answer
 * hint maps from the last setQuestionnaireData call add a required note to flagged flat rows and
 * scroll nested lists to their first flagged child.
 */
package allavio.infiviz.surveyquestionnaire.data.adapters

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import allavio.infiviz.R
import allavio.infiviz.databinding.LayoutImageSurveyQuestionnaireBinding
import allavio.infiviz.databinding.LayoutSurveyQuestionsDropdownBinding
import allavio.infiviz.databinding.LayoutSurveyQuestionsEdittextStringBinding
import allavio.infiviz.databinding.LayoutSurveyQuestionsRadioBinding
import allavio.infiviz.databinding.LayoutSurveyQuestionsRadioNewBinding
import allavio.infiviz.databinding.LayoutSurveyQuestiosCheckboxBinding
import allavio.infiviz.databinding.LayoutSurveyQuestiosCheckboxNewBinding
import allavio.infiviz.listeners.OnAnswerOptionClickListener
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.AddCheckBox
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.AddRadioButton
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.HighlightText
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.SpinnerItem
import allavio.infiviz.surveyquestionnaire.data.inputtypes.Edittext
import allavio.infiviz.surveyquestionnaire.data.inputtypes.RadioInput
import allavio.infiviz.surveyquestionnaire.data.model.QuestionnaireModel
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion
import allavio.infiviz.utils.StringResourceLanguageUtils

/**
 * The hosting activity is passed to the option builders and to the nested list's layout manager.
 * mOptionsClickListener receives every answer event, directly from flat rows and through a
 * retagging wrapper from nested rows.
 */
class QuestionnaireAdapter(private val context: AppCompatActivity, private val mOptionsClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>) :
    RecyclerView.Adapter<QuestionnaireAdapter.MyViewHolder>() {

    /**
     * Set only by setQuestionnaireData, which stores the caller's list rather than a copy. Until
     * then parentViewType stays 0 and getItemCount returns 0, so no other method reads it before
     * it is set. Flat mode reads only element 0.
     */
    private lateinit var questionnaireModelListWithImage: List<QuestionnaireModel>
    /**
     * When true, every row takes the view type stored on the first model instead of one derived
     * from answerType. This is the only way to reach the parent row type 4, because
     * getItemViewType never maps an answerType to 4.
     */
    private var showPerPhoto: Boolean = false
    /**
     * Forwarded to every input helper and to each nested adapter.
     */
    private var readOnly: Boolean = false
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * List mode read by getItemCount: 4 lists one row per questionnaire model, 5 lists the first
     * model's questions, and any other value makes the list empty.
     */
    private var parentViewType: Int = 0
    /**
     * Keyed by parent row position. Each value lists child indices in that row's nested list that
     * still need an answer; the nested adapter receives its row's list, and the first index
     * becomes the smooth-scroll target.
     */
    private var listOfChildPositionToShowRequiredHint: HashMap<Int, ArrayList<Int>> = HashMap()
    /**
     * Used in flat mode, where only key 0 is read. Its list holds the flat row positions whose
     * question text gets the required note appended.
     */
    private var listOfParentPositionToShowRequiredHint: HashMap<Int, ArrayList<Int>> = HashMap()

    /**
     * Maps answerType to a layout code: checkbox 2, dropdowns 3, radio_button_full_selection 6,
     * checkbox_full_selection 7, edittext_num 8, edittext_string 9, edittext_cal 10. Any other
     * text keeps the default 1, the plain radio layout. For example, a question at position 3 with
     * answerType "dropdowns" yields 3, and onCreateViewHolder then inflates the dropdown layout.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = 1
        if (showPerPhoto) {
            viewType =
                questionnaireModelListWithImage[0].viewType //-- get question type for parent question
        } else {
            // The position indexes the first model's questions, which matches the flat row count
            // getItemCount gives in list mode 5.
            when (questionnaireModelListWithImage[0].questions[position].answerType) {
                "checkbox" -> {
                    viewType = 2
                }
                "dropdowns" -> {
                    viewType = 3
                }
                "checkbox_full_selection" -> {
                    viewType = 7
                }
                "radio_button_full_selection" -> {
                    viewType = 6
                }
                "edittext_num" -> {
                    viewType = 8
                }
                "edittext_string" -> {
                    viewType = 9
                }
                "edittext_cal" -> {
                    viewType = 10
                }
            }
        }
        return viewType
    }


    /**
     * Each branch inflates one layout and picks the MyViewHolder overload for that binding type,
     * so the holder ends up with exactly one non-null binding field. Codes 8, 9 and 10 share one
     * text-entry layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        Log.i("QuestionnaireAdapter", "onCreateViewHolder: $viewType")
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding: LayoutSurveyQuestionsRadioBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.layout_survey_questions_radio,
                        parent,
                        false
                    )
                MyViewHolder(binding, mOptionsClickListener)
            }

            2 -> {
                val binding: LayoutSurveyQuestiosCheckboxBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.layout_survey_questios_checkbox,
                        parent,
                        false
                    )
                MyViewHolder(binding, mOptionsClickListener)
            }

            3 -> {
                val binding: LayoutSurveyQuestionsDropdownBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.layout_survey_questions_dropdown,
                        parent,
                        false
                    )
                MyViewHolder(binding, mOptionsClickListener)
            }

            4 -> {
                val binding: LayoutImageSurveyQuestionnaireBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.layout_image_survey_questionnaire,
                        parent,
                        false
                    )
                MyViewHolder(binding, mOptionsClickListener)
            }
            6 -> {
                val binding: LayoutSurveyQuestionsRadioNewBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.layout_survey_questions_radio_new,
                        parent,
                        false
                    )
                MyViewHolder(binding, mOptionsClickListener)
            }
            7 -> {
                val binding: LayoutSurveyQuestiosCheckboxNewBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.layout_survey_questios_checkbox_new,
                        parent,
                        false
                    )
                MyViewHolder(binding, mOptionsClickListener)
            }
            8, 9, 10 -> {
                val binding: LayoutSurveyQuestionsEdittextStringBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.layout_survey_questions_edittext_string,
                        parent,
                        false
                    )
                MyViewHolder(binding, mOptionsClickListener)
            }
            else -> {
                val binding: LayoutSurveyQuestionsRadioBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.layout_survey_questions_radio,
                        parent,
                        false
                    )
                MyViewHolder(binding, mOptionsClickListener)
            }
        }
    }

    /**
     * The count depends on parentViewType, not on showPerPhoto. In mode 5 an empty list returns 0
     * rather than reading element 0. Example: two models with 6 and 4 questions give 6 rows in
     * mode 5 and 2 rows in mode 4.
     */
    override fun getItemCount(): Int {
        if (parentViewType == 5) {
            return if (questionnaireModelListWithImage.isNotEmpty())
                questionnaireModelListWithImage[0].questions.size
            else
                0
        } else if (parentViewType == 4) {
            return questionnaireModelListWithImage.size

        }
        return 0
    }

    /**
     * Branches on the holder's view type and locates the row through holder.adapterPosition
     * instead of the position argument. Every branch except 4 indexes the first model's questions.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        Log.i("QuestionnaireAdapter", "onBindViewHolder: ${holder.itemViewType}")

        when (holder.itemViewType) {
            1 -> {
                val radioBinding = holder.radioBinding
                val childQuestion =
                    questionnaireModelListWithImage[0].questions[holder.adapterPosition]
                if (radioBinding != null) {
                    // RadioInput fills the whole plain radio row, including the required note
                    // taken from the flat hint map.
                    RadioInput.setupRadioInput(
                        radioBinding,
                        questionnaireModelListWithImage,
                        childQuestion,
                        readOnly,
                        mOptionsClickListener,
                        holder.adapterPosition,
                        listOfParentPositionToShowRequiredHint
                    )
                }
            }

            2 -> {
                val binding = holder.checkboxBinding
                val childQuestion =
                    questionnaireModelListWithImage[0].questions[holder.adapterPosition]
                // Markers are appended to this copy's description, so the question in the list
                // keeps its plain text. A rebind of the same row therefore starts from the plain
                // text again instead of adding a second marker.
                val textModifiedQuestion = childQuestion.copy()
                if (binding != null) {
                    binding.question = textModifiedQuestion
                }
                if (binding != null) {
                    binding.parent = false
                }

                if (binding != null) {
                    // The final false here, and the true passed by type 7, are the only
                    // differences in how the two checkbox layouts call AddCheckBox. The question's
                    // saved surveyAnswered, the readOnly flag and the flat row position are passed
                    // along with the options.
                    AddCheckBox.add(
                        context,
                        questionnaireModelListWithImage[0].questions[holder.adapterPosition].surveyAnswered,
                        readOnly,
                        mOptionsClickListener,
                        childQuestion.answerOptions.size,
                        binding.optionsGroup,
                        childQuestion.answerOptions,
                        holder.adapterPosition,
                        false
                    )
                }
                // Append the mandatory marker to the question text
                if (!textModifiedQuestion.isOptional) {
                    // Checkbox rows put a space before the marker, while dropdown and
                    // full-selection radio rows append it directly.
                    textModifiedQuestion.description += " *"
                }
                // Only key 0 of the flat hint map is read. The note is added when that list
                // contains this row's position, and a missing key adds nothing.
                val childListRequiredHint: ArrayList<Int>? =
                    listOfParentPositionToShowRequiredHint[0]
                if (childListRequiredHint != null) {
                    if (childListRequiredHint.contains(holder.adapterPosition)) {
                        textModifiedQuestion.description += StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                    }
                }
                if (binding != null) {
                    binding.questionTextView.text = textModifiedQuestion.description
                    // Worked example: a required question "Age" flagged at this position becomes
                    // "Age *" followed by the required string. The pattern passed here is "*" plus
                    // that same string, which matches the end of that text. A required row that is
                    // not flagged ends in a bare "*".
                    HighlightText.highLightTextAsRed(
                        binding.questionTextView,
                        0,
                        "*" + StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_action_item_required)
                    )
                }
            }
            3 -> {
                val binding = holder.dropdownBinding
                val childQuestion =
                    questionnaireModelListWithImage[0].questions[holder.adapterPosition]
                val textModifiedQuestion = childQuestion.copy()
                if (binding != null) {
                    binding.question = textModifiedQuestion
                }
                if (binding != null) {
                    binding.parent = false
                }

                if (binding != null) {
                    SpinnerItem.addSpinnerItems(
                        context,
                        questionnaireModelListWithImage[0].questions[holder.adapterPosition].surveyAnswered,
                        readOnly,
                        mOptionsClickListener,
                        binding.optionsGroup,
                        childQuestion.answerOptions,
                        holder.adapterPosition
                    )
                }

                // Append the mandatory marker to the question text
                if (!textModifiedQuestion.isOptional) {
                    // No space is added here, so a required "Size" becomes "Size*".
                    textModifiedQuestion.description += "*"
                }
                val childListRequiredHint: ArrayList<Int>? =
                    listOfParentPositionToShowRequiredHint[0]
                if (childListRequiredHint != null) {
                    if (childListRequiredHint.contains(holder.adapterPosition)) {
                        textModifiedQuestion.description += StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                    }
                }
                if (binding != null) {
                    binding.questionTextView.text = textModifiedQuestion.description
                    HighlightText.highLightTextAsRed(
                        binding.questionTextView,
                        0,
                        "*" + StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_action_item_required)
                    )
                }
            }
            // Parent row: binds one questionnaire model and builds a fresh nested adapter for that
            // model's questions on every bind.
            4 -> {
                //-- To handle for parent
                val imageLevelSurveyBinding = holder.imageLevelSurveyBinding
                // Here the row position indexes the model list directly, unlike the flat branches.
                val currentQuestionnaire = questionnaireModelListWithImage[holder.adapterPosition]
                if (imageLevelSurveyBinding != null) {
                    imageLevelSurveyBinding.data = currentQuestionnaire
                }
                val layoutManager = LinearLayoutManager(context)
                layoutManager.initialPrefetchItemCount = questionnaireModelListWithImage.size
                // Passes this row's child hint list, which is null when the map has no entry for
                // the row.
                val childAdapter =
                    QuestionnaireChildAdapter(
                        context,
                        currentQuestionnaire.questions,
                        readOnly,
                        listOfChildPositionToShowRequiredHint[holder.adapterPosition]
                    ,  object : OnAnswerOptionClickListener<SurveyAnswerOptions> {
                            // The wrapper reports nested radio and checkbox events under the
                            // parent row by replacing the child index with holder.adapterPosition.
                            // That position is read when the event fires, so a row that has moved
                            // reports where it is now.
                            override fun onSelectOptionRadio(
                                radioGroup: RadioGroup,
                                checked: Boolean,
                                answerOption: SurveyAnswerOptions,
                                childPos: Int
                            ) {
                                mOptionsClickListener.onSelectOptionRadio(
                                    radioGroup,
                                    checked,
                                    answerOption,
                                    holder.adapterPosition
                                )
                            }

                            override fun onCheckedChangeCheckbox(
                                buttonView: View,
                                isChecked: Boolean,
                                answerOption: SurveyAnswerOptions,
                                childPos: Int
                            ) {
                                mOptionsClickListener.onCheckedChangeCheckbox(buttonView, isChecked, answerOption, holder.adapterPosition)
                            }

                            // Dropdown events keep both indices by forwarding to the two-index
                            // callback. For example, a choice at child 2 in parent row 1 arrives
                            // as onChildSelectDropDown(option, 1, 2).
                            override fun onSelectDropDown(
                                answerOption: SurveyAnswerOptions,
                                childPos: Int
                            ) {
                                mOptionsClickListener.onChildSelectDropDown(answerOption, holder.adapterPosition, childPos)
                            }

                            // The two-index callbacks do nothing in this wrapper; the nested
                            // adapter is expected to report through the single-index ones.
                            override fun onChildSelectDropDown(answerOption: SurveyAnswerOptions?, parentPosition: Int, childPosition: Int) {

                            }

                            override fun onEditTextChanged(answerText: String?, childPos: Int) {
                                // Argument order is child index first, then parent, matching
                                // onChildEditTextChanged's parameters.
                                mOptionsClickListener.onChildEditTextChanged(answerText,childPos, holder.adapterPosition)
                            }

                            override fun onChildEditTextChanged(answerText: String?, childPos: Int, parentPos: Int) {

                            }
                    }
                    )

                // The layout manager is set before the adapter, and the cast in the scroll step
                // below depends on it being a LinearLayoutManager.
                imageLevelSurveyBinding?.questionAnswerRecycler?.layoutManager = layoutManager
                // Keeps the nested list's scroll gestures from being taken over by the parent list
                val mScrollTouchListener: RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener {
                    // Returns false so the nested list still handles the event itself. On a move
                    // it only asks the nested list's ancestors not to intercept, so the outer list
                    // does not take over the drag.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        if (e.action == MotionEvent.ACTION_MOVE) {
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    }
                }
                // Holders are recycled, so the listener added on an earlier bind is removed first.
                // Without this step each rebind would stack another listener on the same nested
                // list.
                holder.scrollTouchListener?.let {
                    imageLevelSurveyBinding?.questionAnswerRecycler?.removeOnItemTouchListener(it)
                }
                holder.scrollTouchListener = mScrollTouchListener
                imageLevelSurveyBinding?.questionAnswerRecycler?.addOnItemTouchListener(
                    mScrollTouchListener
                )
                imageLevelSurveyBinding?.questionAnswerRecycler?.adapter = childAdapter

                // SNAP_TO_START lines the target child up with the top of the nested list, instead
                // of scrolling only until it becomes visible.
                val childSmoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                val childListRequiredHint: ArrayList<Int>? =
                    listOfChildPositionToShowRequiredHint[holder.adapterPosition]
                if (childListRequiredHint != null) {
                    if (childListRequiredHint.size > 0) {
                        // Only the first flagged child is scrolled to; for a list [3, 7] the
                        // target is child 3. An empty or missing list leaves the scroll position
                        // unchanged.
                        childSmoothScroller.targetPosition = childListRequiredHint[0]
                        (imageLevelSurveyBinding?.questionAnswerRecycler?.layoutManager as LinearLayoutManager).startSmoothScroll(
                            childSmoothScroller
                        )
                    }
                }
            }
            // Uses the same text steps as the checkbox branch, but the options come from
            // AddRadioButton, whose arguments put the row position before the option count.
            6 -> {
                val binding = holder.radioBindingNew
                val childQuestion =
                    questionnaireModelListWithImage[0].questions[holder.adapterPosition]
                val textModifiedQuestion = childQuestion.copy()

                if (binding != null) {
                    binding.question = textModifiedQuestion
                }
                if (binding != null) {
                    binding.parent = false
                }

                if (binding != null) {
                    AddRadioButton.add(
                        context,
                        questionnaireModelListWithImage[0].questions[holder.adapterPosition].surveyAnswered,
                        readOnly,
                        mOptionsClickListener,
                        holder.adapterPosition,
                        childQuestion.answerOptions.size,
                        binding.optionsGroup,
                        childQuestion.answerOptions,
                        true
                    )
                }
                // Append the mandatory marker to the question text
                if (!textModifiedQuestion.isOptional) {
                    textModifiedQuestion.description += "*"
                }
                val childListRequiredHint: ArrayList<Int>? =
                    listOfParentPositionToShowRequiredHint[0]
                if (childListRequiredHint != null) {
                    if (childListRequiredHint.contains(holder.adapterPosition)) {
                        textModifiedQuestion.description += StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                    }
                }
                if (binding != null) {
                    binding.questionTextView.text = textModifiedQuestion.description
                    HighlightText.highLightTextAsRed(
                        binding.questionTextView,
                        0,
                        "*" + StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_action_item_required)
                    )
                }
            }
            // Unlike type 2, this branch leaves binding.parent unset and passes true to
            // AddCheckBox.
            7 -> {
                val binding = holder.checkboxBindingNew
                val childQuestion =
                    questionnaireModelListWithImage[0].questions[holder.adapterPosition]
                val textModifiedQuestion = childQuestion.copy()
                if (binding != null) {
                    binding.question = textModifiedQuestion
                }
                if (binding != null) {
                    AddCheckBox.add(
                        context,
                        questionnaireModelListWithImage[0].questions[holder.adapterPosition].surveyAnswered,
                        readOnly,
                        mOptionsClickListener,
                        childQuestion.answerOptions.size,
                        binding.optionsGroup,
                        childQuestion.answerOptions,
                        holder.adapterPosition,
                        true
                    )
                }
                // Append the mandatory marker to the question text
                if (!textModifiedQuestion.isOptional) {
                    textModifiedQuestion.description += " *"
                }
                val childListRequiredHint: ArrayList<Int>? =
                    listOfParentPositionToShowRequiredHint[0]
                if (childListRequiredHint != null) {
                    if (childListRequiredHint.contains(holder.adapterPosition)) {
                        textModifiedQuestion.description += StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                    }
                }
                if (binding != null) {
                    binding.questionTextView.text = textModifiedQuestion.description
                    HighlightText.highLightTextAsRed(
                        binding.questionTextView,
                        0,
                        "*" + StringResourceLanguageUtils.getStringForGivenResourceId(R.string.survey_action_item_required)
                    )
                }
            }
            // All three text-entry codes share one setup. The holder itself is passed along too;
            // as a TextWatcher, its afterTextChanged reports the text together with the holder's
            // current position.
            8, 9, 10 -> {
                val edittextStringBinding = holder.edittextStringBinding
                val childQuestion =
                    questionnaireModelListWithImage[0].questions[holder.adapterPosition]
                if (edittextStringBinding != null) {
                    Edittext.setupEditText(
                        holder,
                        edittextStringBinding,
                        childQuestion,
                        readOnly,
                        mOptionsClickListener,
                        holder.adapterPosition,
                        listOfParentPositionToShowRequiredHint
                    )
                }
            }
            else -> {
                // Reached for codes with no branch here, such as 5. The row keeps its inflated
                // layout with nothing bound.
                Log.i("QuestionnaireAdapter", "onBindViewHolder: No view type onBindViewHolder")
            }
        }
    }

    /**
     * Replaces all adapter state at once and redraws every row with notifyDataSetChanged. viewType
     * here is the list mode read by getItemCount (4 or 5), which is separate from showPerPhoto,
     * the flag that decides row types. Rows can only appear after this runs, because the model
     * list is lateinit.
     */
    fun setQuestionnaireData(
        data: ArrayList<QuestionnaireModel>,
        showPerPhoto: Boolean,
        viewType: Int,
        readOnly: Boolean,
        listOfParentPositionToShowRequiredHint: HashMap<Int, ArrayList<Int>>,
        listOfChildPositionToShowRequiredHint: HashMap<Int, ArrayList<Int>>
    ) {
        this.questionnaireModelListWithImage = data
        this.showPerPhoto = showPerPhoto
        this.parentViewType = viewType
        this.readOnly = readOnly
        // Both maps are kept by reference, so changes the caller makes later take effect the next
        // time each row is bound.
        this.listOfChildPositionToShowRequiredHint = listOfChildPositionToShowRequiredHint
        this.listOfParentPositionToShowRequiredHint = listOfParentPositionToShowRequiredHint
        notifyDataSetChanged()
    }

    /**
     * Holds one binding, set by whichever constructor overload onCreateViewHolder picks. The other
     * binding fields stay null, which is why onBindViewHolder null-checks the field that belongs
     * to its view type.
     */
    class MyViewHolder : RecyclerView.ViewHolder, TextWatcher {
        var optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>? =
            null
        var radioBinding: LayoutSurveyQuestionsRadioBinding? = null
        var checkboxBinding: LayoutSurveyQuestiosCheckboxBinding? = null
        var imageLevelSurveyBinding: LayoutImageSurveyQuestionnaireBinding? = null
        var dropdownBinding: LayoutSurveyQuestionsDropdownBinding? = null
        var radioBindingNew: LayoutSurveyQuestionsRadioNewBinding? = null
        var checkboxBindingNew: LayoutSurveyQuestiosCheckboxNewBinding? = null
        var edittextStringBinding: LayoutSurveyQuestionsEdittextStringBinding? = null
        /**
         * The touch listener last added to a parent row's nested list, kept so that the next bind
         * can remove it.
         */
        var scrollTouchListener: RecyclerView.OnItemTouchListener? = null

        constructor(
            binding: LayoutSurveyQuestionsRadioBinding,
            optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>
        ) : super(binding.root) {
            this.radioBinding = binding
            this.optionClickListener = optionClickListener
        }

        /**
         * The only overload that takes a nullable listener; the adapter always passes its own
         * non-null one.
         */
        constructor(
            binding: LayoutSurveyQuestiosCheckboxBinding,
            optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>?
        ) : super(binding.root) {
            this.checkboxBinding = binding
            this.optionClickListener = optionClickListener
        }

        constructor(
            binding: LayoutImageSurveyQuestionnaireBinding,
            optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>
        ) : super(binding.root) {
            this.imageLevelSurveyBinding = binding
            this.optionClickListener = optionClickListener
        }

        constructor(
            binding: LayoutSurveyQuestionsDropdownBinding,
            optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>
        ) : super(binding.root) {
            this.dropdownBinding = binding
            this.optionClickListener = optionClickListener
        }
        constructor(
            binding: LayoutSurveyQuestiosCheckboxNewBinding,
            optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>
        ) : super(binding.root) {
            this.checkboxBindingNew = binding
            this.optionClickListener = optionClickListener
        }
        constructor(
            binding: LayoutSurveyQuestionsRadioNewBinding,
            optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>
        ) : super(binding.root) {
            this.radioBindingNew = binding
            this.optionClickListener = optionClickListener
        }
        constructor(
            binding: LayoutSurveyQuestionsEdittextStringBinding,
            optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>
        ) : super(binding.root) {
            this.edittextStringBinding = binding
            this.optionClickListener = optionClickListener
        }

        /**
         * Only afterTextChanged forwards anything; this callback and onTextChanged are left empty.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Sends the whole text with the holder's current adapterPosition, which is
         * RecyclerView.NO_POSITION (-1) while the holder is not tied to an adapter position. A
         * null Editable is sent as the text "null", because Kotlin's toString on null returns that
         * string.
         */
        override fun afterTextChanged(s: Editable?) {
            optionClickListener?.onEditTextChanged(s.toString(), adapterPosition)
        }
    }
}

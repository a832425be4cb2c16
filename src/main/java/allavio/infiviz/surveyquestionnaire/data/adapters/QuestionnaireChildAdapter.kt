/*
 * Renders a list of survey questions in a RecyclerView, drawing each one as a radio group, a
 * checkbox list, a dropdown or a text field depending on its answerType string. getItemViewType
 * turns that string into an integer code. onCreateViewHolder inflates the data-binding layout for
 * that code and stores it in the matching nullable binding field of MyViewHolder, and
 * onBindViewHolder reads the same field back. Each bind rebuilds the option views, restores
 * earlier answers from surveyAnswered and sends user changes to the shared listener along with the
 * row's adapter position. When readOnly is set, every input is disabled.
 */
package allavio.infiviz.surveyquestionnaire.data.adapters

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import allavio.infiviz.R
import allavio.infiviz.databinding.LayoutSurveyQuestionsDropdownBinding
import allavio.infiviz.databinding.LayoutSurveyQuestionsEdittextStringBinding
import allavio.infiviz.databinding.LayoutSurveyQuestionsRadioBinding
import allavio.infiviz.databinding.LayoutSurveyQuestionsRadioNewBinding
import allavio.infiviz.databinding.LayoutSurveyQuestiosCheckboxBinding
import allavio.infiviz.databinding.LayoutSurveyQuestiosCheckboxNewBinding
import allavio.infiviz.listeners.OnAnswerOptionClickListener
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.HighlightText
import allavio.infiviz.surveyquestionnaire.data.inputtypes.Edittext
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion
import allavio.infiviz.utils.StringResourceLanguageUtils

/**
 * questions is read by position on every bind, and the dropdown path also changes its
 * answerOptions lists by inserting a placeholder. When listOfChildPositionToShowRequiredHint is
 * null, no row gets the required hint, because the contains checks below compare against true.
 */
class QuestionnaireChildAdapter(
    private val context: Context,
    private val questions: ArrayList<SurveyQuestion>,
    private val readOnly: Boolean,
    private val listOfChildPositionToShowRequiredHint: ArrayList<Int>?,
    private val mOptionsClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>
) : RecyclerView.Adapter<QuestionnaireChildAdapter.MyViewHolder>() {

    /**
     * Each constructor fills exactly one binding field, so which field is non-null depends on the
     * view type the holder was created for. The holder is also the TextWatcher for the text-field
     * rows, which lets typed text be reported together with the row's current position.
     */
    class MyViewHolder : RecyclerView.ViewHolder, TextWatcher {
        var checkboxBinding: LayoutSurveyQuestiosCheckboxBinding? = null
        var checkboxBindingNew: LayoutSurveyQuestiosCheckboxNewBinding? = null
        var radioBinding: LayoutSurveyQuestionsRadioBinding? = null
        var radioBindingNew: LayoutSurveyQuestionsRadioNewBinding? = null
        var dropdownBinding: LayoutSurveyQuestionsDropdownBinding? = null
        var edittextStringBinding: LayoutSurveyQuestionsEdittextStringBinding? = null
        /**
         * Every constructor sets this to the adapter's listener, so only afterTextChanged relies
         * on it being non-null.
         */
        var optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>? = null

        constructor(binding: LayoutSurveyQuestiosCheckboxBinding, optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>) : super(binding.root) {
            checkboxBinding = binding
            this.optionClickListener = optionClickListener
        }

        constructor(binding: LayoutSurveyQuestionsDropdownBinding, optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>) : super(binding.root) {
            dropdownBinding = binding
            this.optionClickListener = optionClickListener
        }

        constructor(binding: LayoutSurveyQuestionsRadioBinding, optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>) : super(binding.root) {
            radioBinding = binding
            this.optionClickListener = optionClickListener
        }

        constructor(binding: LayoutSurveyQuestiosCheckboxNewBinding, optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>) : super(binding.root) {
            checkboxBindingNew = binding
            this.optionClickListener = optionClickListener
        }

        constructor(binding: LayoutSurveyQuestionsRadioNewBinding, optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>) : super(binding.root) {
            radioBindingNew = binding
            this.optionClickListener = optionClickListener
        }

        constructor(binding: LayoutSurveyQuestionsEdittextStringBinding, optionClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>) : super(binding.root) {
            edittextStringBinding = binding
            this.optionClickListener = optionClickListener
        }

        /**
         * Reports the whole current text after each edit, using adapterPosition at the time of the
         * change rather than the position at bind time. Text set during binding is not reported,
         * because setupNestedEditText detaches this watcher before calling setText.
         */
        override fun afterTextChanged(s: Editable?) {
            optionClickListener?.onEditTextChanged(s.toString(), adapterPosition)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * The cast from ViewDataBinding to a generated binding class chooses the constructor overload,
     * and that choice decides which binding field onBindViewHolder will find. Codes 4 and 5 have
     * no branch here and fall through to the radio layout in else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {

            1 -> {

                var view =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        layoutInflater,
                        R.layout.layout_survey_questions_radio,
                        parent,
                        false
                    )

                return MyViewHolder(view as LayoutSurveyQuestionsRadioBinding, mOptionsClickListener)
            }
            2 -> {

                var view =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        layoutInflater,
                        R.layout.layout_survey_questios_checkbox,
                        parent,
                        false
                    )

                return MyViewHolder(
                    view as LayoutSurveyQuestiosCheckboxBinding,
                    mOptionsClickListener
                )
            }
            3 -> {

                var view =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        layoutInflater,
                        R.layout.layout_survey_questions_dropdown,
                        parent,
                        false
                    )

                return MyViewHolder(
                    view as LayoutSurveyQuestionsDropdownBinding,
                    mOptionsClickListener
                )
            }
            6 -> {

                var view =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        layoutInflater,
                        R.layout.layout_survey_questions_radio_new,
                        parent,
                        false
                    )

                return MyViewHolder(view as LayoutSurveyQuestionsRadioNewBinding, mOptionsClickListener)
            }
            7 -> {

                var view =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        layoutInflater,
                        R.layout.layout_survey_questios_checkbox_new,
                        parent,
                        false
                    )

                return MyViewHolder(
                    view as LayoutSurveyQuestiosCheckboxNewBinding,
                    mOptionsClickListener
                )
            }

            // The three text codes share one layout, and setupNestedEditText sets their input
            // behaviour later from answerType.
            8, 9, 10 -> {
                var view =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        layoutInflater,
                        R.layout.layout_survey_questions_edittext_string,
                        parent,
                        false
                    )

                return MyViewHolder(
                    view as LayoutSurveyQuestionsEdittextStringBinding,
                    mOptionsClickListener
                )
            }
            else -> {

                var view =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        layoutInflater,
                        R.layout.layout_survey_questions_radio,
                        parent,
                        false
                    )

                return MyViewHolder(view as LayoutSurveyQuestionsRadioBinding, mOptionsClickListener)
            }
        }


    }

    override fun getItemCount(): Int {
        // Logs on every call, and RecyclerView calls this often during layout.
        Log.i("TAG", "getItemCount: size --- > ${questions.size}")
        return questions.size
    }

    /**
     * Returns the codes that onCreateViewHolder and onBindViewHolder switch on. For example,
     * "edittext_cal" gives 10 and "checkbox_full_selection" gives 7. An unknown or misspelled
     * answerType gives 1, so such a question is drawn as a radio group.
     */
    override fun getItemViewType(position: Int): Int {
        when (questions[position].answerType) {
            "radiobuttons" -> return 1
            "checkbox" -> return 2
            "dropdowns" -> return 3
            "radio_button_full_selection" -> return 6
            "checkbox_full_selection" -> return 7
            "edittext_num" -> return 8
            "edittext_string" -> return 9
            "edittext_cal" -> return 10
            else -> {
                // This fallback matches the else branch in onCreateViewHolder, so the holder
                // always has radioBinding set for this code.
                return 1
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Log.i("TAG", "onBindViewHolder: binding --> ${holder.adapterPosition}")
        // The switch uses holder.itemViewType, which is the same code the holder was created with,
        // so the binding field read in each branch is the one its constructor filled. Every branch
        // reads from questions through holder.adapterPosition rather than the position parameter.
        when (holder.itemViewType) {
            1 -> {
                val binding: LayoutSurveyQuestionsRadioBinding? = holder.radioBinding as LayoutSurveyQuestionsRadioBinding?
                val question: SurveyQuestion = questions.get(holder.adapterPosition)
                // The markers below are added to this copy's description, so only the displayed
                // text changes and the stored question does not.
                var questionTitle = question.copy()
                binding?.question = questionTitle
                binding?.parent = true
                setRadioButtons(
                    holder.adapterPosition,
                    question.answerOptions.size,
                    binding?.optionsGroup!!,
                    question.answerOptions, false
                )
                // A required question gets a trailing star. For example, "Age" becomes "Age*".
                if (questionTitle?.isOptional == false) {
                    questionTitle.description = questionTitle.description + "*"
                }
                // Rows listed for a hint also get the localized required text, so "Age" becomes
                // "Age*" followed by that text.
                if (listOfChildPositionToShowRequiredHint?.contains(holder.adapterPosition) == true) {
                    questionTitle.description =
                        questionTitle.description + StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                }
                binding?.questionTextView?.text = questionTitle.description
                // The string searched for is the star followed by the required text, which is
                // exactly what the two steps above produce when a required question is also listed
                // for a hint.
                HighlightText.highLightTextAsRed(
                    binding?.questionTextView!!, 0,
                    "*" + StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.survey_action_item_required
                    )
                )
            }
            // Checkbox questions use a space before the star ("Age *"), but the highlighted "*"
            // plus hint sequence still appears in the text.
            2 -> {
                val binding: LayoutSurveyQuestiosCheckboxBinding? = holder.checkboxBinding as LayoutSurveyQuestiosCheckboxBinding?
                val question: SurveyQuestion = questions.get(holder.adapterPosition)
                var questionTitle = question.copy()
                binding?.question = questionTitle
                binding?.parent = true
                addCheckbox(
                    holder.adapterPosition,
                    question.answerOptions.size,
                    binding?.optionsGroup!!,
                    question.answerOptions, false
                )
                // Here the star is preceded by a space, unlike the radio and dropdown branches.
                if (questionTitle?.isOptional == false) {
                    questionTitle.description = questionTitle.description + " *"
                }
                if (listOfChildPositionToShowRequiredHint?.contains(holder.adapterPosition) == true) {
                    questionTitle.description =
                        questionTitle.description + StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                }
                binding?.questionTextView?.text = questionTitle.description
                HighlightText.highLightTextAsRed(
                    binding?.questionTextView!!, 0,
                    "*" + StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.survey_action_item_required
                    )
                )

            }
            // addSpinnerItems receives the original question's answerOptions list and can insert a
            // placeholder into it.
            3 -> {

                val binding: LayoutSurveyQuestionsDropdownBinding? = holder.dropdownBinding as LayoutSurveyQuestionsDropdownBinding?
                val question: SurveyQuestion = questions.get(holder.adapterPosition)
                var questionTitle = question.copy()
                binding?.question = questionTitle
                binding?.parent = true
                addSpinnerItems(
                    question.answerOptions.size,
                    binding?.optionsGroup!!,
                    question.answerOptions,
                    holder.adapterPosition
                )
                if (questionTitle?.isOptional == false) {
                    questionTitle.description = questionTitle.description + "*"
                }
                if (listOfChildPositionToShowRequiredHint?.contains(holder.adapterPosition) == true) {
                    questionTitle.description =
                        questionTitle.description + StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                }
                binding?.questionTextView?.text = questionTitle.description
                HighlightText.highLightTextAsRed(
                    binding?.questionTextView!!, 0,
                    "*" + StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.survey_action_item_required
                    )
                )
            }
            // Same steps as code 1, but the radio buttons use the alternative layout with margins.
            6 -> {
                val binding: LayoutSurveyQuestionsRadioNewBinding? = holder.radioBindingNew as LayoutSurveyQuestionsRadioNewBinding?
                val question: SurveyQuestion = questions.get(holder.adapterPosition)
                var questionTitle = question.copy()
                binding?.question = questionTitle
                binding?.parent = true
                // Passing true selects questionnaire_radiobutton_new for each option and adds
                // 15-pixel margins.
                setRadioButtons(
                    holder.adapterPosition,
                    question.answerOptions.size,
                    binding?.optionsGroup!!,
                    question.answerOptions, true
                )
                if (questionTitle?.isOptional == false) {
                    questionTitle.description = questionTitle.description + "*"
                }
                if (listOfChildPositionToShowRequiredHint?.contains(holder.adapterPosition) == true) {
                    questionTitle.description =
                        questionTitle.description + StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                }
                binding?.questionTextView?.text = questionTitle.description
                HighlightText.highLightTextAsRed(
                    binding?.questionTextView!!, 0,
                    "*" + StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.survey_action_item_required
                    )
                )
            }
            // Full-selection checkbox questions reuse addCheckbox with the alternative checkbox
            // layout and margins.
            7 -> {
                val binding: LayoutSurveyQuestiosCheckboxNewBinding?= holder.checkboxBindingNew as LayoutSurveyQuestiosCheckboxNewBinding?
                val question: SurveyQuestion = questions.get(holder.adapterPosition)
                var questionTitle = question.copy()
                binding?.question = questionTitle
                addCheckbox(
                    holder.adapterPosition,
                    question.answerOptions.size,
                    binding?.optionsGroup!!,
                    question.answerOptions, true
                )
                if (questionTitle?.isOptional == false) {
                    questionTitle.description = questionTitle.description + " *"
                }
                if (listOfChildPositionToShowRequiredHint?.contains(holder.adapterPosition) == true) {
                    questionTitle.description =
                        questionTitle.description + StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                }
                binding?.questionTextView?.text = questionTitle.description
                HighlightText.highLightTextAsRed(
                    binding?.questionTextView!!, 0,
                    "*" + StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.survey_action_item_required
                    )
                )
            }
            // The holder itself is passed as the TextWatcher, so typing in this field calls
            // afterTextChanged on this same holder.
            8, 9, 10 -> {
                val binding: LayoutSurveyQuestionsEdittextStringBinding? = holder.edittextStringBinding as LayoutSurveyQuestionsEdittextStringBinding?
                val question: SurveyQuestion = questions.get(holder.adapterPosition)
                var questionTitle = question.copy()
                binding?.question = questionTitle
                binding?.parent = true
                // surveyAnswered is passed as the prefill source; only its first entry's
                // description is shown.
                setupNestedEditText(binding?.optionsGroup!!, question.surveyAnswered, question.answerType, holder)

                if (questionTitle?.isOptional == false) {
                    questionTitle.description = questionTitle.description + "*"
                }
                if (listOfChildPositionToShowRequiredHint?.contains(holder.adapterPosition) == true) {
                    questionTitle.description =
                        questionTitle.description + StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                }
                binding?.questionTextView?.text = questionTitle.description
                HighlightText.highLightTextAsRed(
                    binding?.questionTextView!!, 0,
                    "*" + StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.survey_action_item_required
                    )
                )
            }
        }
    }

    /**
     * The watcher is removed first so that setText does not trigger afterTextChanged and report
     * the prefilled text as a user edit. The field shows the description of the first stored
     * answer. A null or empty list clears the field, so a recycled view does not keep text from
     * another question.
     */
    private fun setupNestedEditText(
        edittext: EditText,
        optionText: ArrayList<SurveyAnswerOptions>?,
        answerType: String,
        textWatcher: TextWatcher
    ) {
        edittext.removeTextChangedListener(textWatcher)
        optionText?.let {
            if (it.isNotEmpty())
                edittext.setText(it[0].description)
            else
                edittext.setText("")

        } ?: run {
            edittext.setText("")
        }

        // Clearing focus means a rebound row does not keep the focus left over from the question
        // it showed before.
        edittext.clearFocus()
        when (answerType) {
            "edittext_cal" -> {
                edittext.isClickable = false
                edittext.isCursorVisible = false
                // TYPE_NULL stops the soft keyboard. The touch listener below returns true for
                // every event, so it consumes all touches and only reacts on ACTION_UP.
                edittext.inputType = InputType.TYPE_NULL;
                // Dates are picked from a calendar instead of typed
                edittext.setOnTouchListener { v, event ->
                    if (MotionEvent.ACTION_UP == event.action) {
                        Edittext.showCalendar(edittext.context, edittext)
                    }
                    true
                }
            }
            "edittext_string" -> {
                edittext.inputType = InputType.TYPE_CLASS_TEXT;
            }
            "edittext_num" -> {
                edittext.inputType = InputType.TYPE_CLASS_NUMBER;
            }
        }
        // Disabling the field in read-only mode blocks typing and also blocks the calendar for
        // date fields.
        edittext.isEnabled = !readOnly
        // Removing the watcher again before adding it means it is never registered twice on the
        // same field.
        edittext.removeTextChangedListener(textWatcher)
        edittext.addTextChangedListener(textWatcher)
    }


    /**
     * number is the option count and is used as the loop bound over optionText, so it must not
     * exceed optionText.size. The group's children are removed first because a recycled holder
     * still holds the buttons of its previous question.
     */
    private fun setRadioButtons(
        position: Int,
        number: Int,
        radioGroup: RadioGroup,
        optionText: ArrayList<SurveyAnswerOptions>,
        newDesign: Boolean
    ) {
        var orientation = decideOrientation(optionText)
        radioGroup.orientation = orientation
        radioGroup.removeAllViews()
        for (i in 0 until number) {
            val radioBtn: RadioButton = if (newDesign)
                LayoutInflater.from(context)
                    .inflate(R.layout.questionnaire_radiobutton_new, null, false) as RadioButton
            else
                LayoutInflater.from(context)
                    .inflate(R.layout.questionnaire_radiobutton, null, false) as RadioButton

            // RadioGroup keeps single selection by tracking checked children by id, so each
            // inflated button gets a unique generated id before it is added.
            radioBtn.id = View.generateViewId()
            radioBtn.text = optionText[i].description
            radioBtn.layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            // setMargins takes raw pixels, so these are 15 px on each side, not density-scaled
            // values.
            if (newDesign) {
                (radioBtn.layoutParams as RadioGroup.LayoutParams).setMargins(15, 15, 15, 15)
            }
            radioGroup.addView(radioBtn)
            // Any option whose answerId appears in surveyAnswered is checked. Inside a RadioGroup,
            // checking a later match unchecks an earlier one, so the last matching option stays
            // selected.
            if (questions[position].surveyAnswered != null) {
                for (surveyAnswer in questions[position].surveyAnswered!!) {
                    if (optionText[i].answerId == surveyAnswer.answerId)
                        radioBtn.isChecked = true
                }
            }
            radioBtn.isEnabled = !readOnly
            // The listener is attached only after restoring the checked state, so restoring does
            // not call it. It captures this button's option and the bind-time position. Selecting
            // a new button fires it twice, once with isChecked false for the button the group
            // unchecks and once with true for the new one.
            radioBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                mOptionsClickListener.onSelectOptionRadio(
                    radioGroup, isChecked, optionText[i], position
                )
            }

        }
    }

    /**
     * Builds one CheckBox per option into the layout, after first clearing any children from a
     * previous bind. Several boxes can be checked at once, and each one reports its own changes.
     */
    private fun addCheckbox(
        position: Int,
        number: Int,
        linearLayout: LinearLayout,
        optionText: ArrayList<SurveyAnswerOptions>,
        newDesign: Boolean
    ) {
        linearLayout.removeAllViews()
        for (i in 0 until number) {
            val checkBox : CheckBox = if (newDesign)
                LayoutInflater.from(context).inflate(R.layout.questionnaire_checkbox_new, null, false) as CheckBox
            else
                LayoutInflater.from(context).inflate(R.layout.questionnaire_checkbox, null, false) as CheckBox
            checkBox.text = optionText[i].description
            val linearLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            if (newDesign)
                linearLayoutParams.setMargins(15, 15, 15, 15)
            linearLayout.addView(checkBox, linearLayoutParams)
            // Every option whose answerId matches a stored answer is pre-checked before the
            // listener is attached, so restored answers are not reported back to the listener.
            if (questions[position].surveyAnswered != null) {
                for (surveyAnswer in questions[position].surveyAnswered!!) {
                    if (optionText[i].answerId == surveyAnswer.answerId) {
                        checkBox.isChecked = true
                    }
                }
            }
            checkBox.isEnabled = !readOnly
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                mOptionsClickListener.onCheckedChangeCheckbox(
                    buttonView, isChecked, optionText[i], position
                )
            }
        }
    }

    /**
     * A "Please Select" option with answerId 0 is inserted at index 0 of the question's own
     * answerOptions list, not of a copy. The check on the first description stops later binds from
     * inserting it again. An empty list gets no placeholder, so the spinner stays empty.
     */
    private fun addSpinnerItems(
        number: Int,
        spinner: Spinner,
        optionTextList: ArrayList<SurveyAnswerOptions>,
        position: Int
    ) {
        var spinnerList = ArrayList<String>()
        var pleaseSelect = SurveyAnswerOptions(0, "", "", "Please Select")
        if (optionTextList.isNotEmpty() && optionTextList[0].description != "Please Select") {
            optionTextList.add(0, pleaseSelect)

        }
        for (e in optionTextList) {
            spinnerList.add(e.description)
        }

        val arrayAdapter =
            ArrayAdapter(context, R.layout.spinner_dropdown_questionnaire, spinnerList)
        spinner.adapter = arrayAdapter
        // Selects the index of an option whose answerId is in surveyAnswered. Because the
        // placeholder shifts the real options by one, a stored answer on the second real option
        // selects index 2. When several options match, the last one wins.
        for (i in 0 until optionTextList.size) {
            if (questions[position].surveyAnswered != null) {
                for (surveyAnswer in questions[position].surveyAnswered!!) {
                    if (optionTextList[i].answerId == surveyAnswer.answerId) {
                        spinner.setSelection(i)
                        break
                    }
                }
            }
        }
        spinner.isEnabled = !readOnly
        // The spinner sends an onItemSelected callback for its current selection after the adapter
        // is set. Remembering the position here lets that first callback be ignored. For example,
        // if the restored selection is 2, the initial call with 2 returns early, and a user pick
        // of 3 is reported and stored. Choosing the placeholder at index 0 reports the placeholder
        // option itself.
        var lastReportedPos = spinner.selectedItemPosition
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                pos: Int,
                id: Long
            ) {
                if (pos == lastReportedPos) return
                lastReportedPos = pos
                mOptionsClickListener.onSelectDropDown(optionTextList[pos], position)
            }

        }
    }

    /**
     * Returns VERTICAL when there are more than two options or any description is longer than ten
     * characters, and HORIZONTAL otherwise. ["Yes","No"] gives horizontal, ["Yes","No","Maybe"]
     * gives vertical, and ["Strongly agree","No"] gives vertical because "Strongly agree" has 14
     * characters.
     */
    private fun decideOrientation(optionText: ArrayList<SurveyAnswerOptions>) : Int {
        if (optionText.size > 2)
            return LinearLayout.VERTICAL

        for (i in 0 until optionText.size) {
            if (optionText[i].description.length > 10)
                return LinearLayout.VERTICAL
        }
        return LinearLayout.HORIZONTAL
    }

}

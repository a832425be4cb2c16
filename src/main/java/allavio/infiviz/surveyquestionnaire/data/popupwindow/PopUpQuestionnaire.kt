/*
 * Shows a survey questionnaire in an AlertDialog and records the user's answers directly on the
 * SurveyQuestion objects it holds, either as one block of questions per photo or as a single
 * shared block. showPopupWindow builds the question models, either from remembered answers alone
 * or from QuestionnaireViewModel with remembered answers merged in, then passes them to
 * QuestionnaireAdapter and wires the save and close buttons. The adapter reports each input
 * through the OnAnswerOptionClickListener overrides, which change surveyAnswered on the shared
 * question lists, and the save listener receives those same lists. A main-looper Handler refreshes
 * the answered counter and progress bar every 500 ms until the dialog is closed. Companion
 * factories set the flag combination for each calling screen.
 */
package allavio.infiviz.surveyquestionnaire.data.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import allavio.infiviz.R
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.listeners.ActionListener
import allavio.infiviz.listeners.OnAnswerOptionClickListener
import allavio.infiviz.surveyquestionnaire.data.adapters.QuestionnaireAdapter
import allavio.infiviz.surveyquestionnaire.data.model.QuestionnaireModel
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswered
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion
import allavio.infiviz.surveyquestionnaire.ui.QuestionnaireViewModel
import allavio.infiviz.surveyquestionnaire.utils.helper.LinearLayoutManagerWithSmoothScroller
import allavio.infiviz.surveyquestionnaire.utils.recyclerviewUtils.CustomItemDecorater
import allavio.infiviz.utils.StringResourceLanguageUtils

/**
 * The instance passes itself to QuestionnaireAdapter as the answer listener, so one instance
 * serves one popup. Save and close report nothing unless setSaveListener has supplied a listener.
 */
class PopUpQuestionnaire(private val context: AppCompatActivity) : OnAnswerOptionClickListener<SurveyAnswerOptions> {

    /**
     * Set in showPopupWindow from showPerPhoto. It chooses the dialog style and how
     * setUpRecyclerView lays out the list and its scroll buttons.
     */
    private var viewType = 0
    private var showPerPhoto = false
    /**
     * The lateinit views and the adapter are assigned during showPopupWindow. Reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var questionnaireAdapter: QuestionnaireAdapter
    private lateinit var questionsRecycler: RecyclerView
    private lateinit var answeredText: TextView
    private lateinit var categoryText: TextView
    private lateinit var saveButton: RelativeLayout
    private lateinit var closeBtn: ImageView
    private lateinit var scrollUpBtn: FloatingActionButton
    private lateinit var scrollDownBtn: FloatingActionButton
    private lateinit var scrollUpDisabledBtn: FloatingActionButton
    private lateinit var scrollDownDisabledBtn: FloatingActionButton
    /**
     * In per-photo mode there is one model per image. Otherwise only index 0 is used. The answer
     * callbacks use their parent position as an index into this list.
     */
    private lateinit var questionsForQuestionnaire: ArrayList<QuestionnaireModel>
    /**
     * Created only when showPopupWindow gets as far as building the dialog. closePopup and
     * isPopupShowing depend on it being set.
     */
    private lateinit var popupWindow: AlertDialog
    private var popupListener: ActionListener<ArrayList<ArrayList<SurveyQuestion>>>? = null
    /**
     * Holds the same question list objects as questionsForQuestionnaire, not copies, so answers
     * written by the callbacks reach the save listener directly.
     */
    private var surveyQuestionArrayList: ArrayList<ArrayList<SurveyQuestion>> = arrayListOf()
    /**
     * Maps a questionnaire model index to the indices of its unanswered mandatory questions. It is
     * filled in place on a failed save, because the adapter was given this exact map object.
     */
    private var listOfChildPositionToShowRequiredHint = HashMap<Int, ArrayList<Int>>()
    /**
     * Only key 0 is used. In per-photo mode it holds the index of the first model with a missing
     * answer; otherwise it holds every unanswered mandatory question index. It is refilled in
     * place for the same reason as the child map.
     */
    private var listOfParentPositionToShowRequiredHint = HashMap<Int, ArrayList<Int>>()
    private val TAG = "PopUpQuestionnaire"
    private lateinit var viewOnlyLayout: LinearLayout
    private lateinit var answeredProgressBar: ProgressBar
    private lateinit var surveyTitle: TextView
    private lateinit var viewOnlyText: TextView
    private lateinit var saveText: TextView
    /**
     * Becomes true once any non-optional question is found. It then hides the close button, so
     * saving becomes the only way out unless the dialog is cancelable.
     */
    private var containsMandatoryQuestions = false
    private lateinit var handler: Handler
    /**
     * Non-null once polling has started. Clearing it is done only through handler.removeCallbacks;
     * the field itself is never set back to null.
     */
    private var runnable: Runnable? = null
    /**
     * When true, the dialog is cancelable and the close button dismisses it without reporting
     * answers.
     */
    private var isFromTask = false
    /**
     * Shows survey from session screen ,capture and session level.
     * @param view
     * @param imageDetailsList
     * @param showPerPhoto
     * @param rememberedSurveyAnsweredArrayListFromResume
     * @param fromSessionActivityScreen
     * @param readOnly
     * @param storeId
     * @param merchandiserTaskId
     * @param categoryTextString
     * @param fullScreen
     * @param isFromTask to check whether the survey requested is come from the Task or Capture/Session screen
     */
    fun showPopupWindow(
        view: View,
        imageDetailsList: ArrayList<ImageDetails>?,
        showPerPhoto: Boolean,
        rememberedSurveyAnsweredArrayListFromResume: ArrayList<SurveyAnswered>?,
        fromSessionActivityScreen: Boolean,
        readOnly: Boolean,
        storeId: String,
        merchandiserTaskId: String,
        categoryTextString: String,
        fullScreen: Boolean = false,
        isFromTask: Boolean = false
    ): PopUpQuestionnaire? {
        // Inflates with a null root because the dialog, not a parent view, will host the layout.
        val li = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpLayout = li.inflate(R.layout.layout_questionnaire_popup, null)
        this.isFromTask = isFromTask
        this.showPerPhoto = showPerPhoto
        // Created before setUpRecyclerView needs it, with this instance as the receiver of every
        // answer event.
        questionnaireAdapter = QuestionnaireAdapter(context, this)
        initPopupViews(popUpLayout, readOnly)
        // 4 = one questionnaire per photo, 5 = a single questionnaire
        viewType = if (showPerPhoto) {
            4
        } else {
            5
        }
        categoryText.text = categoryTextString
        // fetch list from view model if user didn't come from session activity screen.
        if (fromSessionActivityScreen) {
            this.questionsForQuestionnaire = ArrayList()
            if (rememberedSurveyAnsweredArrayListFromResume != null) {
                when (viewType) {
                    // Pairs image i with remembered entry i by position, so the remembered list
                    // must be at least as long as the image list or indexing throws.
                    4 -> if (imageDetailsList != null) {
                        val imageDetailsListSize = imageDetailsList.size
                        for (i in 0 until imageDetailsListSize) {
                            val imageUri = imageDetailsList[i].imageUri
                            val questions: ArrayList<SurveyQuestion> =
                                rememberedSurveyAnsweredArrayListFromResume[i].surveyQuestionAndAnswers
                            val questionnaireModel: QuestionnaireModel =
                                QuestionnaireModel(
                                    imageUri,
                                    questions,
                                    4
                                )
                            questionsForQuestionnaire.add(questionnaireModel)
                        }

                    }
                    5 -> {
                        // Uses only the first remembered entry, so an empty remembered list throws
                        // here.
                        val questions: ArrayList<SurveyQuestion> =
                            rememberedSurveyAnsweredArrayListFromResume[0].surveyQuestionAndAnswers
                        val questionnaireModel: QuestionnaireModel =
                            QuestionnaireModel(
                                "uri_of_the_image",
                                questions,
                                5
                            )
                        questionsForQuestionnaire.add(questionnaireModel)
                    }
                    else -> {
                        Log.i(TAG, "showPopupWindow: some prob at popup questionnaire ")
                    }
                }
            }
            // A single-questionnaire request with nothing to rebuild returns null and no dialog is
            // shown. In per-photo mode an empty list still goes on to show an empty dialog.
            if (!showPerPhoto && this.questionsForQuestionnaire.isEmpty()) {
                return null
            }
        } else {
            // Scoped to the activity given to the constructor, so popups on the same activity
            // share one QuestionnaireViewModel.
            val viewModel: QuestionnaireViewModel =
                ViewModelProvider(context).get(QuestionnaireViewModel::class.java)
            this.questionsForQuestionnaire = viewModel.getQuestionnaireData(
                viewType,
                imageDetailsList, storeId, merchandiserTaskId
            )
            // Returns null with no dialog when the view model has no questions for this request.
            if (this.questionsForQuestionnaire.isEmpty()) {
                return null
            }
            if (rememberedSurveyAnsweredArrayListFromResume != null) {
                // Matches by position. Remembered entry k restores onto model k only when their
                // image URIs are equal, and then question j takes entry question j's answers, so
                // both lists must share order and length. Example: entry 1 and model 1 both have
                // URI B, so each question j of model 1 gets entry 1's answer j. If model 1 has URI
                // C instead, entry 1 is skipped.
                if (imageDetailsList != null) {
                    var index = 0
                    for (surveyAnswered in rememberedSurveyAnsweredArrayListFromResume) {
                        if (questionsForQuestionnaire[index].imageUri == surveyAnswered.imageUri) {
                            var i = 0
                            for (s in questionsForQuestionnaire[index].questions) {
                                s.surveyAnswered = surveyAnswered.surveyQuestionAndAnswers[i].surveyAnswered
                                i++
                            }
                        }
                        index++
                    }
                } else {
                    // Without images, every remembered question is matched against model 0 by
                    // questionId. If several remembered entries carry the same id, the last one
                    // scanned wins.
                    for (questionnaireModel in rememberedSurveyAnsweredArrayListFromResume) {
                        for (resumedQuestion in questionnaireModel.surveyQuestionAndAnswers) {
                            for (newQuestion in questionsForQuestionnaire[0].questions) {
                                if (newQuestion.questionId == resumedQuestion.questionId) {
                                    newQuestion.surveyAnswered = resumedQuestion.surveyAnswered
                                }
                            }
                        }
                    }
                }
            }
        }
        // Cleared first and then refilled with references to the model question lists, not copies.
        this.surveyQuestionArrayList.clear()
        // Single mode scans only model 0. In per-photo mode the break stops scanning the current
        // model only, and the flag stays true once set.
        if (!showPerPhoto) {
            this.surveyQuestionArrayList.add(questionsForQuestionnaire[0].questions)
            questionsForQuestionnaire[0].questions.forEach {
                if (!containsMandatoryQuestions) {
                    if (!it.isOptional)
                        containsMandatoryQuestions = true
                }
            }
        } else {
            for (questionnaireModel in questionsForQuestionnaire) {
                this.surveyQuestionArrayList.add(questionnaireModel.questions)
                for (surveyQuestion in questionnaireModel.questions) {
                    if (!surveyQuestion.isOptional) {
                        containsMandatoryQuestions = true
                        break
                    }
                }
            }
        }
        // The hint maps are still empty here. The adapter keeps these references and reads them
        // again after a failed save.
        setUpRecyclerView(
            questionsForQuestionnaire,
            viewType,
            showPerPhoto,
            readOnly,
            listOfParentPositionToShowRequiredHint,
            listOfChildPositionToShowRequiredHint
        )
        if (readOnly) {
            saveButton.visibility = View.GONE
        }
        // Per-photo mode, or an explicit fullScreen request, uses the full-screen dialog style.
        val builder =
            if (viewType == 4 || fullScreen) {
                AlertDialog.Builder(context, R.style.myFullscreenAlertDialogStyle)
            } else {
                AlertDialog.Builder(context)
            }
        builder.setView(popUpLayout)
        builder.setTitle(null)
        popupWindow = builder.create()
        val dialogWindow = popupWindow.window
        dialogWindow!!.decorView.setBackgroundColor(Color.TRANSPARENT)
        // Only task and read-only popups can be dismissed by back or outside touch. Their dismiss
        // listener stops the polling loop; it reads handler only when the dialog is dismissed,
        // after handler has been assigned below.
        if (isFromTask || readOnly) {
            popupWindow.setCancelable(true)
            popupWindow.setOnDismissListener { runnable?.let { handler.removeCallbacks(it) } }
        } else {
            popupWindow.setCancelable(false)
        }
        popupWindow.show()
        // Posted so it runs after show() has attached the window. Clearing these two flags lets
        // text fields in the list take focus and open the soft keyboard.
        popUpLayout.post {
            popupWindow.window!!
                .clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                )
        }
        // Validates on each press. If nothing mandatory is missing, it hands the lists to the
        // listener and returns, leaving dismissal to the listener. Otherwise it publishes the gaps
        // to the adapter and scrolls to the first one.
        saveButton.setOnClickListener {
            val requiredFieldCheckResult = checkForMandatoryQuestionsAreMarkedOrNot()
            when (showPerPhoto) {
                true -> {
                    // Per-photo mode passes only when every model's child list is empty. Example:
                    // child {0: [], 1: [2]} means question 2 of model 1 is missing, so the save
                    // fails.
                    val requiredFieldCheckChild = requiredFieldCheckResult["child"]
                    if (requiredFieldCheckChild != null) {
                        var trueValueExists = false
                        for (i in 0 until requiredFieldCheckChild.size) {
                            val arrayList: ArrayList<Int>? = requiredFieldCheckChild[i]
                            if (arrayList != null && arrayList.size > 0) {
                                trueValueExists = true
                            }
                            if (trueValueExists) break
                        }
                        if (!trueValueExists) {
                            if (popupListener != null) {
                                popupListener!!.onActionPerformed(
                                    surveyQuestionArrayList
                                )
                            }
                            return@setOnClickListener
                        }
                    }
                }
                false -> {
                    val requiredFieldCheckParent = requiredFieldCheckResult["parent"]
                    if (requiredFieldCheckParent != null) {
                        // checkForMandatoryQuestionsAreMarkedOrNot always sets key 0, so an empty
                        // list here means every mandatory question in model 0 is answered.
                        val parentList: ArrayList<Int>? = requiredFieldCheckParent[0]
                        if (parentList != null && parentList.size == 0) {
                            if (popupListener != null) {
                                popupListener!!.onActionPerformed(
                                    surveyQuestionArrayList
                                )
                            }
                            return@setOnClickListener
                        }
                    }
                }
            }
            // Cleared and refilled rather than replaced, so the adapter keeps seeing the maps it
            // was given. notifyDataSetChanged then redraws the required hints.
            listOfChildPositionToShowRequiredHint.clear()
            listOfParentPositionToShowRequiredHint.clear()
            val childHashMap = requiredFieldCheckResult["child"]
            if (childHashMap != null) {
                listOfChildPositionToShowRequiredHint.putAll(childHashMap)
            }
            val parentHashMap = requiredFieldCheckResult["parent"]
            if (parentHashMap != null) {
                listOfParentPositionToShowRequiredHint.putAll(parentHashMap)
            }
            questionnaireAdapter.notifyDataSetChanged()
            // Per-photo mode jumps straight to the first failing model's position. Single mode
            // smooth-scrolls to the first unanswered question index.
            when (showPerPhoto) {
                true -> {
                    val listOfParentPositionToShowRequired =
                        listOfParentPositionToShowRequiredHint[0]
                    if (listOfParentPositionToShowRequired != null && listOfParentPositionToShowRequired.size > 0) {
                        val scrollToPosition: Int = listOfParentPositionToShowRequired[0]
                        questionsRecycler.layoutManager
                            ?.scrollToPosition(scrollToPosition)
                    }
                }
                false -> {
                    val listOfParentPositionToShowRequired =
                        listOfParentPositionToShowRequiredHint[0]
                    if (listOfParentPositionToShowRequired != null && listOfParentPositionToShowRequired.size > 0) {
                        val scrollToPosition: Int = listOfParentPositionToShowRequired[0]
                        questionsRecycler.smoothScrollToPosition(scrollToPosition)
                    }
                }
            }
        }
        // From a task, close dismisses the dialog and reports nothing. Otherwise it passes the
        // current, unvalidated answers to the listener and leaves dismissal to it.
        closeBtn.setOnClickListener {
            if (isFromTask) {
                closePopup()
                return@setOnClickListener
            }
            if (popupListener != null) popupListener!!.onActionPerformed(surveyQuestionArrayList)
        }
        // With any mandatory question present, close is hidden, so the user must pass validation
        // through save.
        if (containsMandatoryQuestions) {
            closeBtn.visibility = View.GONE
        }
        // Created last; the polling runnable and the dismiss listener both use it only after this
        // point.
        handler = Handler(Looper.getMainLooper())
        startCheckingAnswerCount()
        return this
    }

    /**
     * The first refresh comes after 200 ms. After that, checkForUpdateAnsweredCount reposts the
     * same runnable every 500 ms.
     */
    private fun startCheckingAnswerCount() {
        runnable = Runnable {
            checkForUpdateAnsweredCount()
        }
        handler.postDelayed(runnable!!, 200)

    }

    /**
     * Dropdown questions count once for each stored option whose description differs from the
     * placeholder. Any other question counts once if it has at least one answer, however many
     * options are checked. Example: two models of three questions each, with one checkbox question
     * holding two options and one text answer, gives 2/6, a progress max of 6 and a progress of 2.
     */
    private fun checkForUpdateAnsweredCount() {
        if (questionsForQuestionnaire.size > 0) {
            var totalAnsweredQuestions = 0
            var totalQuestionsCount = 0
            for (model in questionsForQuestionnaire) {
                totalQuestionsCount += model.questions.size
                for (question in model.questions) {
                    question.surveyAnswered?.also {
                        if (question.answerType == "dropdowns") {
                            for (answerOption in it) {
                                /**Here compare answerOption not with AnswerOption List which is from server but with initial option of dropdown
                                 *   for Please Select option so need to hardCode answerOption
                                 */
                                totalAnsweredQuestions += if (answerOption.description != "radio_desc3") {   // where Please select option description is radio_desc3
                                    1
                                } else {
                                    0
                                }
                            }
                        } else if (it.size > 0) {
                            totalAnsweredQuestions += 1
                        }
                    }
                }
            }
            val answeredQuestionsText =
                "${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.popup_questionnaire_answered)} $totalAnsweredQuestions/$totalQuestionsCount"
            answeredText.text = answeredQuestionsText
            answeredProgressBar.max = totalQuestionsCount
            answeredProgressBar.progress = totalAnsweredQuestions
        }
        // Reposts itself on every run, so the loop ends only when closePopup or the dismiss
        // listener removes the callback.
        runnable?.also {
            handler.postDelayed(it, 500)
        }
    }

    /**
     * [closePopup] closes the alertDialog
     */
    fun closePopup() {
        // Stops the polling before dismissing, so no further counter refresh is queued for the
        // dismissed dialog.
        if (runnable != null)
            try {
                handler.removeCallbacks(runnable!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        popupWindow.dismiss()
    }


    /**
     * Reads popupWindow, so it is only valid on an instance whose showPopupWindow built the
     * dialog.
     */
    fun isPopupShowing(): Boolean {
        return this.popupWindow.isShowing
    }

    /**
     * Sets the listener that receives the answered questions
     * when the survey is saved or closed
     */
    fun setSaveListener(listener: ActionListener<ArrayList<ArrayList<SurveyQuestion>>>) {
        this.popupListener = listener
    }

    /**
     * @param popupview in which all the respective components are being initialised
     */
    private fun initPopupViews(popupview: View, readOnly: Boolean) {
        questionsRecycler = popupview.findViewById(R.id.questionsRecycler)
        answeredText = popupview.findViewById(R.id.answeredText)
        categoryText = popupview.findViewById(R.id.categoryText)
        saveButton = popupview.findViewById(R.id.saveBtn)
        closeBtn = popupview.findViewById(R.id.closeBtn)
        scrollDownBtn = popupview.findViewById(R.id.scrollDownBtn)
        scrollUpBtn = popupview.findViewById(R.id.scrollUpBtn)
        scrollDownDisabledBtn = popupview.findViewById(R.id.scrollDownDisabledBtn)
        scrollUpDisabledBtn = popupview.findViewById(R.id.scrollUpDisabledBtn)
        viewOnlyLayout = popupview.findViewById(R.id.view_only_layout)
        answeredProgressBar = popupview.findViewById(R.id.answeredProgressBar)
        surveyTitle = popupview.findViewById(R.id.survey_title)
        viewOnlyText = popupview.findViewById(R.id.view_only_text)
        saveText = popupview.findViewById(R.id.save_text)
        initStaticText()
        // Read-only mode shows the view-only banner; showPopupWindow separately hides the save
        // button.
        if (readOnly) {
            viewOnlyLayout.visibility = View.VISIBLE
        } else {
            viewOnlyLayout.visibility = View.GONE
        }
    }

    /**
    Init the static text from string.xml file for purpose of
    LanguageLocalisation
     */
    private fun initStaticText() {
        surveyTitle.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.popup_questionnaire_survey_questions)
        viewOnlyText.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.popup_questionnaire_view_only)
        saveText.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.popup_questionnaire_save)
    }


    /**
     * Setups recyclerview; viewType 4 (per photo) gets the scroll buttons,
     * any other viewType gets a plain list with dividers
     */
    private fun setUpRecyclerView(
        questions: ArrayList<QuestionnaireModel>,
        viewType: Int,
        showPerPhoto: Boolean,
        readOnly: Boolean,
        listOfParentPositionToShowRequiredHint: HashMap<Int, ArrayList<Int>>,
        listOfChildPositionToShowRequiredHint: HashMap<Int, ArrayList<Int>>
    ) {
        // The adapter receives the same model list and hint map objects that the save handler
        // later fills in place.
        questionnaireAdapter.setQuestionnaireData(
            questions,
            showPerPhoto,
            viewType,
            readOnly,
            listOfParentPositionToShowRequiredHint,
            listOfChildPositionToShowRequiredHint
        )
        // Per-photo mode gets a smooth-scrolling layout manager and page-wise up and down buttons.
        // Other modes hide all four scroll buttons.
        if (viewType == 4) {
            val scroller =
                LinearLayoutManagerWithSmoothScroller(context)
            questionsRecycler.layoutManager = scroller
            scroller.setScrollEnabled(true)
            scrollUpBtn.setOnClickListener {
                scroller.setScrollEnabled(true)
                val firstVisiblePos =
                    (questionsRecycler.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                // Moves back by the span of fully visible items and clamps at 0. Example: first 5
                // and last 8 give 5 - (8 - 5) = 2; first 1 and last 4 give -2, which becomes 0.
                val nextScrollPos = firstVisiblePos -
                        ((questionsRecycler.layoutManager as LinearLayoutManager)
                            .findLastCompletelyVisibleItemPosition() -
                                firstVisiblePos)
                var scrollToPos = nextScrollPos
                if (nextScrollPos < 0) {
                    scrollToPos = 0
                }
                // Button states are set from the target position before the scroll starts.
                updateUi(scrollToPos)
                questionsRecycler.smoothScrollToPosition(scrollToPos)
            }
            scrollDownBtn.setOnClickListener {
                scroller.setScrollEnabled(true)
                // Targets the item after the last fully visible one, clamped to the last item.
                // Example: last visible 8 with itemCount 9 gives 9, clamped to 8. If no item is
                // fully visible, the position -1 becomes 0.
                var scrollToPos =
                    (questionsRecycler.layoutManager as LinearLayoutManager)
                        .findLastCompletelyVisibleItemPosition()
                scrollToPos++
                if (scrollToPos >= questionnaireAdapter.itemCount) {
                    scrollToPos = questionnaireAdapter.itemCount - 1
                }
                updateUi(scrollToPos)
                questionsRecycler.smoothScrollToPosition(scrollToPos)
            }
        } else {
            scrollDownBtn.visibility = View.GONE
            scrollUpBtn.visibility = View.GONE
            scrollDownDisabledBtn.visibility = View.GONE
            scrollUpDisabledBtn.visibility = View.GONE
            questionsRecycler.layoutManager = LinearLayoutManager(context)
        }
        questionsRecycler.adapter = questionnaireAdapter
        // Only lists other than the per-photo one get the CustomItemDecorater.
        if (viewType != 4) {
            val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
            val drawable = ContextCompat.getDrawable(context, R.drawable.recyclerview_divider)
            dividerItemDecoration.setDrawable(drawable!!)
            questionsRecycler.addItemDecoration(CustomItemDecorater(context))
        }
    }

    /**
     * Updates the condition of button based on particular position
     * of recycler view
     * @param scrollPos current recycler view position
     */
    private fun updateUi(scrollPos: Int) {
        // Swaps each enabled button for its disabled twin at either end of the list. With
        // itemCount 1, position 0 disables both directions.
        if (scrollPos == 0) {
            scrollUpBtn.visibility = View.GONE
            scrollUpDisabledBtn.visibility = View.VISIBLE
        } else {
            scrollUpBtn.visibility = View.VISIBLE
            scrollUpDisabledBtn.visibility = View.GONE
        }
        if (scrollPos == questionnaireAdapter.itemCount - 1) {
            scrollDownBtn.visibility = View.GONE
            scrollDownDisabledBtn.visibility = View.VISIBLE
        } else {
            scrollDownBtn.visibility = View.VISIBLE
            scrollDownDisabledBtn.visibility = View.GONE
        }
    }

    /**
    Triggers the onSelectOptionRadio method of OnAnswerOptionClickListener
     */
    override fun onSelectOptionRadio(
        radioGroup: RadioGroup, checked: Boolean,
        answerOption: SurveyAnswerOptions, position: Int
    ) {
        // Every scanned question that owns an option with the same answerId gets its answer
        // replaced by that option, but only when checked; unchecking leaves the answer as it is.
        // Single mode ignores position and scans model 0, while per-photo mode scans model
        // position. Each scanned question's null answer list is replaced with an empty one.
        if (!showPerPhoto) {
            val questionsForQuestionnaireSize = questionsForQuestionnaire[0].questions.size
            for (i in 0 until questionsForQuestionnaireSize) {
                val question = questionsForQuestionnaire[0].questions[i]
                question.surveyAnswered = question.surveyAnswered ?: ArrayList()
                question.answerOptions.forEach {
                    if (it.answerId == answerOption.answerId) {
                        if (checked) {
                            question.surveyAnswered?.clear()
                            question.surveyAnswered?.add(answerOption)
                        }
                    }
                }
            }
        } else {
            val questions = questionsForQuestionnaire[position].questions
            val questionSize = questions.size
            for (i in 0 until questionSize) {
                val question = questions[i]
                question.surveyAnswered = question.surveyAnswered ?: ArrayList()
                question.answerOptions.forEach {
                    if (it.answerId == answerOption.answerId) {
                        if (checked) {
                            question.surveyAnswered?.clear()
                            question.surveyAnswered?.add(answerOption)
                        }
                    }
                }
            }
        }
    }

    /**
     * Text answers are stored as a new SurveyAnswerOptions carrying the text as its last argument,
     * and null or empty text clears the answer. In per-photo mode this callback changes nothing.
     */
    override fun onEditTextChanged(answerText: String?, position: Int) {
        if (!showPerPhoto) {
            val question = questionsForQuestionnaire[0].questions[position]
            question.surveyAnswered = question.surveyAnswered ?: ArrayList()
            if (answerText != null && answerText.isNotEmpty()) {
                question.surveyAnswered?.clear()
                question.surveyAnswered?.add(
                    SurveyAnswerOptions(
                        0,
                        "",
                        "",
                        answerText
                    )
                )
            } else
                question.surveyAnswered?.clear()
        }
    }

    /**
     * parentPos selects the questionnaire model and childPos the question within it. Any
     * question's answer list is normalised to non-null first, and the text is stored the same way
     * as in onEditTextChanged.
     */
    override fun onChildEditTextChanged(answerText: String?, childPos: Int, parentPos: Int) {
        val question = questionsForQuestionnaire[parentPos].questions[childPos]
        question.surveyAnswered = question.surveyAnswered ?: ArrayList()
        if (answerText != null && answerText.isNotEmpty()) {
            question.surveyAnswered?.clear()
            question.surveyAnswered?.add(
                SurveyAnswerOptions(
                    0,
                    "",
                    "",
                    answerText
                )
            )
        } else
            question.surveyAnswered?.clear()
    }

    /**
     * Triggers the onCheckedChangeCheckbox method of OnAnswerOptionClickListener
     */
    override fun onCheckedChangeCheckbox(
        buttonView: View, isChecked: Boolean,
        surveyAnswerOption: SurveyAnswerOptions, position: Int
    ) {
        // Removes the option before re-adding it when checked, so repeated checks do not pile up
        // duplicates, as far as SurveyAnswerOptions equality matches the same option. Unchecking
        // just removes it. The position rules are the same as for radio selection.
        if (!showPerPhoto) {
            val questionsForQuestionnaireSize = questionsForQuestionnaire[0].questions.size
            for (i in 0 until questionsForQuestionnaireSize) {
                val question = questionsForQuestionnaire[0].questions[i]
                question.surveyAnswered = question.surveyAnswered ?: ArrayList()
                question.answerOptions.forEach {
                    if (it.answerId == surveyAnswerOption.answerId) {
                        question.surveyAnswered?.remove(surveyAnswerOption)
                        if (isChecked)
                            question.surveyAnswered?.add(surveyAnswerOption)
                    }
                }
            }
        } else {
            val questions = questionsForQuestionnaire[position].questions
            val questionSize = questions.size
            for (i in 0 until questionSize) {
                val question = questions[i]
                question.surveyAnswered = question.surveyAnswered ?: ArrayList()
                question.answerOptions.forEach {
                    if (it.answerId == surveyAnswerOption.answerId) {
                        question.surveyAnswered?.remove(surveyAnswerOption)
                        if (isChecked)
                            question.surveyAnswered?.add(surveyAnswerOption)
                    }
                }
            }
        }
    }

    /**
     * Choosing the option whose description is "Please Select" clears the answer, and leaves it
     * null if it was null. Any other option replaces the answer. In per-photo mode nothing
     * changes.
     */
    override fun onSelectDropDown(answerOption: SurveyAnswerOptions, position: Int) {
        if (!showPerPhoto) {
            val question = questionsForQuestionnaire[0].questions[position]
            if (answerOption.description == "Please Select") {
                question.surveyAnswered?.clear()
            } else {
                question.surveyAnswered = question.surveyAnswered ?: ArrayList()
                question.surveyAnswered?.clear()
                question.surveyAnswered?.add(answerOption)
            }
        }
    }

    /**
     * Triggers while selecting option from dropdown and confirms that
     * user has selected first option or not
     * @param answerOption   spinner selected value
     * @param parentPosition parent position in which spinner selected
     * @param childPosition  child position in which spinner selected
     */
    override fun onChildSelectDropDown(
        answerOption: SurveyAnswerOptions, parentPosition: Int,
        childPosition: Int
    ) {
        // Same rule as onSelectDropDown, but it always acts, on question childPosition of model
        // parentPosition.
        val question = questionsForQuestionnaire[parentPosition].questions[childPosition]
        if (answerOption.description == "Please Select") {
            question.surveyAnswered?.clear()
        } else {
            question.surveyAnswered = question.surveyAnswered ?: ArrayList()
            question.surveyAnswered?.clear()
            question.surveyAnswered?.add(answerOption)
        }
    }

    /**
     * Validates the entries which is marked or not
     *
     * requires the mandatory questions is marked or not
     */

    private fun checkForMandatoryQuestionsAreMarkedOrNot(): HashMap<String, HashMap<Int, ArrayList<Int>>> {
        // Returns "child" and "parent" maps in the formats of the two hint fields. Example in
        // per-photo mode: model 0 has mandatory q0 unanswered, and model 1 has mandatory q0
        // answered. That gives child {0: [0], 1: []} and parent {0: [0]}. In single mode,
        // unanswered mandatory indices 1 and 3 give parent {0: [1, 3]} and an empty child map.
        val requiredFieldCheckChild = HashMap<Int, ArrayList<Int>>()
        val requiredFieldCheckParent = HashMap<Int, ArrayList<Int>>()
        val requiredFieldCheckResult =
            HashMap<String, HashMap<Int, ArrayList<Int>>>()
        requiredFieldCheckResult["child"] = requiredFieldCheckChild
        requiredFieldCheckResult["parent"] = requiredFieldCheckParent
        when (showPerPhoto) {
            true -> {
                requiredFieldCheckParent[0] = arrayListOf()
                var questionnaireModelIndex = 0
                for (model in questionsForQuestionnaire) {
                    requiredFieldCheckChild[questionnaireModelIndex] = arrayListOf()
                    var questionIndex = 0
                    for (question in model.questions) {
                        // A null answer list becomes an empty one, so it counts as unanswered. As
                        // a side effect, every checked question keeps a non-null list afterwards.
                        question.surveyAnswered = question.surveyAnswered ?: ArrayList()
                        if (!question.isOptional) {
                            if (question.surveyAnswered != null && question.surveyAnswered!!.size == 0) {
                                // Only the first failing model index is recorded, which gives the
                                // save handler a single scroll target.
                                if (requiredFieldCheckParent[0]!!.size == 0) {
                                    requiredFieldCheckParent[0]!!.add(questionnaireModelIndex)
                                }
                                requiredFieldCheckChild[questionnaireModelIndex]?.add(questionIndex)
                            }
                        }
                        questionIndex++
                    }
                    questionnaireModelIndex++
                }
            }
            false -> {
                requiredFieldCheckParent[0] = arrayListOf()
                var questionIndex = 0
                for (question in questionsForQuestionnaire[0].questions) {
                    question.surveyAnswered = question.surveyAnswered ?: ArrayList()
                    if (!question.isOptional) {
                        if (question.surveyAnswered != null && question.surveyAnswered!!.size == 0) {
                            requiredFieldCheckParent[0]!!.add(questionIndex)
                        }
                    }
                    questionIndex++
                }
            }
        }
        return requiredFieldCheckResult
    }

    /**
     * Each factory fixes the showPopupWindow flags for one caller, and each returns null when
     * there is nothing to show.
     */
    companion object {

        /**
         * Fetches a single questionnaire from the view model, merges remembered answers by
         * questionId, and shows it editable and non-cancelable. The cast throws if the activity is
         * not an AppCompatActivity.
         */
        @JvmStatic
        fun showSurveyPopupAtSessionLevel(
            activity: FragmentActivity,
            view: View,
            rememberedSurveyAnsweredArrayList: ArrayList<SurveyAnswered>?,
            storeId: String,
            merchandiserTaskId: String,
            categoryTextString: String
        ): PopUpQuestionnaire? =
            PopUpQuestionnaire(activity as AppCompatActivity)
                .showPopupWindow(
                    view,
                    null,
                    false,
                    rememberedSurveyAnsweredArrayList,
                    false,
                    false,
                    storeId,
                    merchandiserTaskId,
                    categoryTextString
                )


        /**
         * Rebuilds the questionnaire from the remembered answers only, in full-screen style, with
         * read-only set by the caller.
         */
        @JvmStatic
        fun showSurveyPopupFromSessionScreen(
            activity: AppCompatActivity,
            view: View,
            mImageDirectionList: ArrayList<ImageDetails>,
            showPerPhoto: Boolean,
            rememberedSurveyAnsweredArrayList: ArrayList<SurveyAnswered>?,
            isReadOnly: Boolean,
            storeId: String,
            merchandiserTaskId: String,
            categoryTextString: String
        ): PopUpQuestionnaire? =
            PopUpQuestionnaire(activity)
                .showPopupWindow(
                    view,
                    mImageDirectionList,
                    showPerPhoto,
                    rememberedSurveyAnsweredArrayList,
                    true,
                    isReadOnly,
                    storeId,
                    merchandiserTaskId,
                    categoryTextString,
                    true,
                    false
                )


        /**
         * Fetches a fresh single questionnaire with no remembered answers, editable and
         * non-cancelable.
         */
        @JvmStatic
        fun showSurveyPopupOnCapture(
            activity: FragmentActivity,
            view: View,
            storeId: String,
            merchandiserTaskId: String,
            categoryTextString: String
        ): PopUpQuestionnaire? =
            PopUpQuestionnaire(activity as AppCompatActivity)
                .showPopupWindow(
                    view,
                    null,
                    false,
                    null,
                    false,
                    false,
                    storeId,
                    merchandiserTaskId,
                    categoryTextString
                )

        /**
         * Shows one questionnaire per image from the view model, restoring remembered answers
         * whose image URI matches at the same position.
         */
        @JvmStatic
        fun showSurveyPopupWithImageAtSessionLevel(
            activity: FragmentActivity,
            view: View,
            mImageDirectionList: ArrayList<ImageDetails>,
            rememberedSurveyAnsweredArrayList: ArrayList<SurveyAnswered>?,
            storeId: String,
            merchandiserTaskId: String,
            categoryTextString: String
        ): PopUpQuestionnaire? =
            PopUpQuestionnaire(activity as AppCompatActivity)
                .showPopupWindow(
                    view,
                    mImageDirectionList,
                    true,
                    rememberedSurveyAnsweredArrayList,
                    false,
                    false,
                    storeId,
                    merchandiserTaskId,
                    categoryTextString
                )

        /**
         * Shows a single questionnaire full-screen and cancelable; its close button dismisses
         * without reporting answers. The cast throws if the activity is not an AppCompatActivity.
         */
        @JvmStatic
        fun showSurveyFromTask(
            activity: Activity,
            view: View,
            rememberedSurveyAnsweredArrayList: ArrayList<SurveyAnswered>?,
            storeId: String,
            merchandiserTaskId: String,
            categoryTextString: String
        ): PopUpQuestionnaire? =
            PopUpQuestionnaire(activity as AppCompatActivity)
                .showPopupWindow(
                    view,
                    null,
                    false,
                    rememberedSurveyAnsweredArrayList,
                    false,
                    false,
                    storeId,
                    merchandiserTaskId,
                    categoryTextString,
                    true,
                    true
                )
    }
}

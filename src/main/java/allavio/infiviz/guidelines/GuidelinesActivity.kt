/*
 * Shows the guidelines for the current session's task: a vertical list of guideline cards, a
 * horizontal strip of last-visit cumulative cards, and one action button. The intent extras
 * (session, optional action item, task id) go into GuidelineViewModel, whose LiveData lists feed
 * the two adapters. The action item picks the button's mode: with one, the button returns the
 * session and item to the caller as RESULT_OK; without one, it opens the camera and closes this
 * screen. Tapping a guideline opens its image in a zoom fragment, and a timer broadcast for the
 * session's store runs only while the screen is resumed.
 */
package allavio.infiviz.guidelines

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.IntentConstants
import allavio.infiviz.LastVisitBaseActivity
import allavio.infiviz.R
import allavio.infiviz.actionflow.adapters.KpiDetailListAdapter
import allavio.infiviz.actionflow.uiutils.OnItemClickListener
import allavio.infiviz.camera.activity.CameraActivity
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.databinding.ActivityGuidlinesBinding
import allavio.infiviz.guidelines.adapters.CumulativeListAdapter
import allavio.infiviz.guidelines.adapters.GuidelineAdapter
import allavio.infiviz.guidelines.fragment.ImageViewFragment
import allavio.infiviz.guidelines.models.GuidelineModel
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.starttour.createSession.models.ActionItem
import allavio.infiviz.storeTimeSpent.broadcast.TimerBroadCast
import allavio.infiviz.utils.StringResourceLanguageUtils
import java.io.Serializable

class GuidelinesActivity : LastVisitBaseActivity(), KpiDetailListAdapter.OnSaveAnswerState {
    private lateinit var binding: ActivityGuidlinesBinding
    private lateinit var viewModel: GuidelineViewModel
    private lateinit var cumulativeAdapter: CumulativeListAdapter
    private lateinit var guidelineAdapter: GuidelineAdapter

    private var mCurrentSession: Session? = null
    private var taskId: String? = null
    private var actionItem: ActionItem? = null
    private val answered: MutableLiveData<Set<ActionsRecommended>> = MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = DataBindingUtil.setContentView(this,R.layout.activity_guidlines)
        // The launching intent must carry a session; without that extra this non-null cast throws,
        // and later code relies on it with !!.
        mCurrentSession = intent.getSerializableExtra("session") as Session
        // This extra is optional, and whether it is present sets the mode for the button text and
        // the click handler.
        actionItem = intent.getSerializableExtra("action_item") as ActionItem?
        if (actionItem != null) {
            binding.btnText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.guildlines_screen_proceed)
            // In proceed mode the button icon is hidden and only the text shows.
            binding.addImageView.btnIcon.visibility = View.GONE
        } else {
            binding.btnText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.guildlines_screen_add_image)
        }
        taskId = intent.getStringExtra("TASK_ID")

        // The provider returns the same view model after a configuration change, so init runs
        // again on that retained instance.
        viewModel = ViewModelProvider(this).get(GuidelineViewModel::class.java)
        viewModel.init(this, mCurrentSession, taskId)

        cumulativeAdapter = CumulativeListAdapter()
        guidelineAdapter = GuidelineAdapter()


        binding.rvGuideline.layoutManager = LinearLayoutManager(this)
        binding.rvGuideline.adapter = guidelineAdapter

        Utils.setTaskName(mCurrentSession, binding.guidelineTitleTv)

        binding.lastVisitView.cumulativeCards.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.lastVisitView.cumulativeCards.adapter = cumulativeAdapter

        answered.observe(this) { actionsRecommendeds -> updateUi(actionsRecommendeds) }
        viewModel.guideLineList.observe(this) { guidelineList -> guidelineAdapter.update(guidelineList) }
        viewModel.cumulativeList.observe(this) { cumulativeModelList ->
            cumulativeAdapter.updateData(cumulativeModelList)
            // An empty cumulative list hides the whole last-visit block instead of leaving an
            // empty strip.
            if (cumulativeModelList.size == 0)
                binding.lastVisitView.root.visibility = View.GONE
            else
                binding.lastVisitView.root.visibility = View.VISIBLE
        }
        setLastVisitDate()
        guidelineAdapter.setListener(object : OnItemClickListener<GuidelineModel> {
            override fun onClickItem(v: View, item: GuidelineModel) {
                showImage(item)
            }
        })

        // By this point addImageOnClickListener is set, because property initializers run at
        // construction even though it is declared further down.
        updateUi(true)
    }

    private fun showImage(item: GuidelineModel?) {
        // The tag lookup keeps a second tap from stacking another zoom fragment on top of one that
        // is already shown.
        val imageFragment = supportFragmentManager
                .findFragmentByTag("ImageViewFragment_zoom")
        if (imageFragment == null) {
            val dialogFragment = ImageViewFragment()

            val bundle = Bundle()
            // A null item puts a null IMAGE_URI in the bundle.
            bundle.putString("IMAGE_URI",  item?.imageUrl)
            dialogFragment.arguments = bundle
            // The back stack entry lets Back close the zoom view, and commitAllowingStateLoss
            // avoids an exception if the state is already saved.
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentLayout, dialogFragment,
                            "ImageViewFragment_zoom")
                    .addToBackStack(null).commitAllowingStateLoss()

        }
    }



    private fun updateUi(selectedItems: Set<ActionsRecommended>) {
        // Intentionally left empty.
    }

    private fun updateUi(enabled: Boolean) {
        // The flag only picks the background colour; the click listener below is attached either
        // way.
        binding?.addImageView?.button?.setBackgroundColor(resources.getColor(if (enabled)
            R.color.add_image_card_color
        else
            R.color.add_image_card_color_disable))
        binding?.addImageView?.button?.setOnClickListener(addImageOnClickListener)
    }

    private val addImageOnClickListener = View.OnClickListener {
        if (actionItem != null) {
            // The caller receives an intent built from the session and the action item.
            setResult(Activity.RESULT_OK, IntentConstants.getResult(mCurrentSession, actionItem))
            finish()
        } else
            captureImages()
    }

    private fun captureImages() {
        // The session is passed on to the camera, and finish() means Back from the camera does not
        // come back here.
        val intent = Intent(this, CameraActivity::class.java).putExtra("session", mCurrentSession as Serializable?)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Started here and stopped in onPause, so the timer runs only while this screen is in the
        // foreground.
        TimerBroadCast.startTimerBroadCast(this, mCurrentSession!!.storeId)
    }

    override fun onPause() {
        super.onPause()
        TimerBroadCast.stopTimerBroadCast(this, mCurrentSession!!.storeId)
    }

    private fun setLastVisitDate() {
        // The date is looked up by the session's taskId, not by the TASK_ID extra held in taskId.
        val text = DatabaseWrapper.getLastVisitPerformanceDateOfTask(mCurrentSession?.taskId)
        binding?.lastVisitView?.lastVisitTextview?.text = "" + text
    }


    override fun fetchLastVisitPerformance() {
        // Does nothing when no TASK_ID extra was given, or when the view model has not been
        // created yet.
        if (null != taskId && ::viewModel.isInitialized)
            viewModel.fetchLastVisitPerformance(this, mCurrentSession, taskId!!)
    }

    override fun saveAnswersState() {
    }
}

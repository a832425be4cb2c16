/*
 * Returns photos to the activity that started it, taken either from a downloaded demo set or from
 * the device. onCreate reads the Session and the evidence flag from the intent, builds the view
 * model on a database repository and asks it for the sets of the session's category and photo
 * type. When that list is empty, the download button starts a foreground service; its broadcast
 * hides the progress bar and repeats the query. demoSets holds the last list the view model
 * delivered, and taps set its selection flags; Proceed reads those flags. Both paths end in
 * finishWith, which stores the photos in the session and sets RESULT_OK.
 */
package com.allavio.devicephoto.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.allavio.devicephoto.R
import com.allavio.devicephoto.constants.Constant
import com.allavio.devicephoto.data.db.Database
import com.allavio.devicephoto.data.models.DemoSetModel
import com.allavio.devicephoto.data.repository.DemoPhotosSetRepo
import com.allavio.devicephoto.databinding.ActivityDevicePhotosBinding
import com.allavio.devicephoto.models.ImageDetails
import com.allavio.devicephoto.models.Session
import com.allavio.devicephoto.services.DemoSetDownloaderService
import com.allavio.devicephoto.ui.uiutils.OnItemClickListener
import com.allavio.devicephoto.ui.uiutils.rvadapter.DemoSetRvAdapter
import com.nguyenhoanglam.imagepicker.model.Image
import java.io.File
import java.util.UUID

/**
 * Demo-photo picker started by DevicePhotoInstance.startImagePickerForResult: the user either picks
 * one of the downloaded demo sets of the session's category and photo type, or picks photos from
 * the device. The chosen photos go back in the session (Constant.SESSION), with
 * Constant.CLOUD_OR_DEVICE telling which.
 */
class DevicePhotosActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDevicePhotosBinding
    private lateinit var viewModel: DevicePhotosActivityVM
    private val adapter = DemoSetRvAdapter()
    private var session: Session? = null
    private var isEvidence = false
    private var demoSets: List<DemoSetModel> = emptyList()

    /**
     * Registered as a property initializer, so it exists before the activity is started, as the
     * Activity Result API requires.
     */
    private val devicePicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val images = ArrayList<Image>()
        // A URI without a last path segment gets an empty name.
        uris.forEach { images.add(Image(it, it.lastPathSegment ?: "", 0, "")) }
        // An empty selection is ignored and the activity stays open.
        if (images.isEmpty()) return@registerForActivityResult
        // Calls this class's list overload, not the system back handling.
        onBackPressed(images)
    }

    /**
     * Any broadcast matching the filter triggers a reload, whatever the download's outcome, and
     * the progress bar is always hidden.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            binding.progressBar.visibility = View.GONE
            fetchDemoSets()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_photos)
        // A missing extra leaves session null: queries then use empty strings, coordinates become
        // 0.0 and finishWith builds a new Session.
        session = intent.getSerializableExtra(Constant.SESSION) as Session?
        isEvidence = intent.getBooleanExtra(Constant.IS_EVIDENCE, false)

        val repository = DemoPhotosSetRepo(Database.getDatabase(this))
        // ViewModelProvider keeps the view model across configuration changes, so create only runs
        // when none exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = DevicePhotosActivityVM(repository) as T
        })[DevicePhotosActivityVM::class.java]

        binding.heading = "Demo photos"
        binding.topBar.setActionTitle("Demo photos")
        binding.topBar.backBtn.setOnClickListener { finish() }
        binding.imagePickerLayout.setBtnText("Pick from device")
        binding.imagePickerLayout.root.setOnClickListener { devicePicker.launch("image/*") }
        binding.proceedLayout.setBtnText("Proceed")
        binding.proceedLayout.root.setOnClickListener { returnSelectedDemoSet() }
        binding.downloadBtn.setOnClickListener { downloadDemoSets() }

        binding.demoSetRv.layoutManager = LinearLayoutManager(this)
        binding.demoSetRv.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener<DemoSetModel> {
            override fun onUpdateItem(view: View?, obj: DemoSetModel?) {}

            override fun onClickItem(view: View?, obj: DemoSetModel?, pos: Int) {
                // Single selection by position. Tapping pos 1 of three sets leaves the flags
                // false, true, false. pos must index demoSets, which is the same list last passed
                // to replaceItems.
                demoSets.forEachIndexed { index, set -> set.isSelected = index == pos }
                adapter.replaceItems(demoSets)
            }
        })
        viewModel.observeDemoPhotoSet().observe(this) { sets ->
            demoSets = sets
            adapter.replaceItems(sets)
            // The download button shows only while no set is stored for this category and type.
            binding.downloadBtn.visibility = if (sets.isEmpty()) View.VISIBLE else View.GONE
        }

        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out. The receiver is registered here
        // and unregistered in onDestroy, so it lives exactly as long as the activity.
        ContextCompat.registerReceiver(
            this, downloadReceiver, IntentFilter(Constant.DEMO_SET_DOWNLOAD_BROADCAST),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Initial query; the observer above receives its result.
        fetchDemoSets()
    }

    override fun onDestroy() {
        unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }

    private fun fetchDemoSets() {
        viewModel.fetchDemoPhotoSet(session?.category ?: "", session?.photoType ?: "", isEvidence)
    }

    private fun downloadDemoSets() {
        // Stays visible until downloadReceiver gets the service's broadcast.
        binding.progressBar.visibility = View.VISIBLE
        val intent = Intent(this, DemoSetDownloaderService::class.java)
            .putExtra(Constant.CATEGORY, session?.category ?: "")
            .putExtra(Constant.PHOTO_TYPE, session?.photoType ?: "")
            .putExtra(Constant.IS_EVIDENCE, isEvidence)
        // A service started this way must call startForeground soon after it starts, or the
        // platform stops the app.
        ContextCompat.startForegroundService(this, intent)
    }

    /**
     * Returns the photos of the selected demo set (those already stored on the device).
     */
    private fun returnSelectedDemoSet() {
        // With nothing selected, Proceed does nothing.
        val selected = demoSets.firstOrNull { it.isSelected } ?: return
        val images = ArrayList<ImageDetails>()
        // Photos without a local path, meaning not yet stored on the device, are skipped; the
        // filter is why the !! below cannot see null.
        selected.photosSet.filter { !it.localImagePath.isNullOrEmpty() }.forEach {
            val details = imageDetailsOf(it.localImagePath!!)
            details.setDemoImageExternalId(it.externalImageId)
            images.add(details)
        }
        // A set with no stored photos keeps the activity open.
        if (images.isEmpty()) return
        // The set's groupImageId goes into the session.
        finishWith(images, Constant.CLOUD, selected.groupImageId)
    }

    /**
     * Photos picked from the device: each is copied into the app's files and returned.
     */
    fun onBackPressed(images: ArrayList<Image>) {
        val details = ArrayList<ImageDetails>()
        for (image in images) {
            // A failed copy drops only that photo. If three are picked and one fails, two are
            // returned.
            val copy = copyToInternalStorage(image.uri) ?: continue
            details.add(imageDetailsOf(copy.toString()))
        }
        // Reached only when every copy failed; the activity stays open.
        if (details.isEmpty()) return
        // -1 tells finishWith to leave the session's groupImageId unchanged.
        finishWith(details, Constant.DEVICE, -1)
    }

    private fun copyToInternalStorage(uri: Uri): Uri? {
        return try {
            // A random name keeps repeated picks from overwriting each other; every copy gets a
            // .jpg name whatever its real type.
            val target = File(filesDir, "${UUID.randomUUID()}.jpg")
            // openInputStream can return null; the elvis then returns null, leaving an empty
            // target file behind.
            contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            Uri.fromFile(target)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun imageDetailsOf(imageUri: String): ImageDetails {
        // inJustDecodeBounds reads only the dimensions, without allocating pixels. When decoding
        // fails, outWidth and outHeight are -1, and coerceAtLeast(0) turns them into 0.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val path = Uri.parse(imageUri).path ?: imageUri
        BitmapFactory.decodeFile(path, options)
        // A local copy of the mutable property, so the null checks below apply to one value.
        val session = session
        return ImageDetails(
            "", imageUri, session?.latitude ?: 0.0, session?.longitude ?: 0.0,
            System.currentTimeMillis(), "", options.outHeight.coerceAtLeast(0), options.outWidth.coerceAtLeast(0)
        )
    }

    private fun finishWith(images: ArrayList<ImageDetails>, cloudOrDevice: String, groupImageId: Int) {
        // Changes the session that came with the intent, or a new one if none came, and sends it
        // back whole.
        val result = session ?: Session()
        result.imageDirections = images
        if (groupImageId != -1) result.groupImageId = groupImageId
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(Constant.SESSION, result)
                .putExtra(Constant.CLOUD_OR_DEVICE, cloudOrDevice)
        )
        // The caller reads the session and Constant.CLOUD_OR_DEVICE from the result intent.
        finish()
    }
}

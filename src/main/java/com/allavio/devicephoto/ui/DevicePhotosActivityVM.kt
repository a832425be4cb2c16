/*
 * Supplies demo photo sets to a screen. fetchDemoPhotoSet loads them from the repository on the IO
 * dispatcher inside the ViewModel's scope and publishes them to a LiveData, which observers reach
 * through observeDemoPhotoSet.
 */
package com.allavio.devicephoto.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allavio.devicephoto.data.db.entities.DemoImageSet
import com.allavio.devicephoto.data.models.DemoSetModel
import com.allavio.devicephoto.data.repository.DemoPhotosSetRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DevicePhotosActivityVM(private val repository: DemoPhotosSetRepo) : ViewModel() {
    private val demoPhotoSet = MutableLiveData<List<DemoSetModel>>()

    fun fetchDemoPhotoSet(categoryName: String, photoType: String, isEvidence: Boolean){

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue is needed because this runs off the main thread, where setValue would
                // throw. Each fetch replaces the previous list, and the work is cancelled when the
                // ViewModel is cleared.
                demoPhotoSet.postValue(repository.getDemoPhotoSetFromRepo(categoryName, photoType, isEvidence))
            }

        }

    }

    fun updatePhotoInternalPath(demoImageSet: DemoImageSet?){

    }
    /**
     * Exposes the holder as read-only LiveData, so only this ViewModel can change it.
     */
    fun observeDemoPhotoSet(): LiveData<List<DemoSetModel>> {
        return demoPhotoSet
    }
    

}

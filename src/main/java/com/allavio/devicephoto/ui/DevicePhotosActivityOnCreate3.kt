package com.allavio.devicephoto.ui

import com.nguyenhoanglam.imagepicker.model.Image

internal class DevicePhotosActivityOnCreate3(private val activity: DevicePhotosActivity) :
    Function1<ArrayList<Image>, Unit> {
    /**
     * An empty selection is ignored and the activity stays open.
     */
    override fun invoke(images: ArrayList<Image>) {
        if (images.isEmpty()) return
        activity.onBackPressed(images)
    }
}

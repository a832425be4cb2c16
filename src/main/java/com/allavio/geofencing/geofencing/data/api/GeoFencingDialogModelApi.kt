/*
 * Implements GeoFencingDialogModel by forwarding every argument unchanged to the shared
 * GeoFencingDialog layout logic. create() is the factory that GeoFencingInstance uses, and no
 * state is kept between calls.
 */
package com.allavio.geofencing.geofencing.data.api

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import com.allavio.geofencing.geofencing.interfaces.GeoFencingDialogModel
import com.allavio.geofencing.geofencing.uiutils.GeoFencingDialog

class GeoFencingDialogModelApi: GeoFencingDialogModel {
    companion object {
        fun create(): GeoFencingDialogModel {
            return GeoFencingDialogModelApi()
        }
    }

    /**
     * Empty subclass that exists only so the abstract GeoFencingDialog can be instantiated here.
     */
    private class GeoFencingDialogs: GeoFencingDialog()

    override fun showGeoFencingMessageDialog(
        context: Activity,
        layoutInflater: LayoutInflater,
        message: String,
        proceedButtonText: String,
        cancelButtonText: String,
        ifShowProceed: Boolean,
        onClickListener: DialogInterface.OnClickListener?
    ) {
        /**
         * A new helper is built per call, which costs nothing because the helper holds no fields.
         */
        GeoFencingDialogs().showGeoFencingMessageDialog(context, layoutInflater, message, proceedButtonText, cancelButtonText, ifShowProceed, onClickListener)
    }
}

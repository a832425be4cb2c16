/*
 * Contract for showing the geofencing message dialog. The listener is optional and is told only
 * about the proceed button.
 */
package com.allavio.geofencing.geofencing.interfaces

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater

interface GeoFencingDialogModel {
    fun showGeoFencingMessageDialog(context: Activity, layoutInflater: LayoutInflater, message: String, proceedButtonText: String, cancelButtonText: String, ifShowProceed: Boolean, onClickListener: DialogInterface.OnClickListener?)
}

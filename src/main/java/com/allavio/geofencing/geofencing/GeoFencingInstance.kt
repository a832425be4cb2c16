/*
 * Hands out the geofencing check model and the dialog model from one GeoFencingInstance, which the
 * companion SingletonHolder builds from a Context. The check model is withheld by throwing
 * DeveloperModeEnabledException whenever DeveloperMode reports development settings as enabled,
 * while the dialog model is returned without any check.
 */
package com.allavio.geofencing.geofencing

import android.content.Context
import com.allavio.geofencing.geofencing.data.api.GeoFencingDialogModelApi
import com.allavio.geofencing.geofencing.data.api.GeoFencingModelApi
import com.allavio.geofencing.geofencing.exceptions.GeoFencingException
import com.allavio.geofencing.geofencing.interfaces.GeoFencingDialogModel
import com.allavio.geofencing.geofencing.interfaces.GeoFencingModel
import com.allavio.geofencing.geofencing.security.DeveloperMode
import com.allavio.geofencing.geofencing.utils.SingletonHolder

class GeoFencingInstance private constructor(val context: Context) {

  @Throws(GeoFencingException.DeveloperModeEnabledException::class)
  fun getGeoFencingModelApi(): GeoFencingModel {
    // This runs on every call, so a caller refused once can succeed later after the settings are
    // turned off.
    if (DeveloperMode.isDevelopmentSettingsEnabled(context)) {
      throw GeoFencingException.DeveloperModeEnabledException("Developer mode is enabled, turn it off to access geofencing")
    }
    // A fresh object comes back each call, but retry counts survive because they sit in
    // GeoFencingModelApi's companion map.
    return GeoFencingModelApi.create()
  }

  fun getGeoFencingDialogModelApi(): GeoFencingDialogModel {
    return GeoFencingDialogModelApi.create()
  }

  companion object: SingletonHolder<GeoFencingInstance, Context>(::GeoFencingInstance)

}

/*
 * Groups a set's images with its name and a mutable selection flag.
 */
package com.allavio.devicephoto.data.models

import com.allavio.devicephoto.data.db.entities.DemoImageSet

data class DemoSetModel(
    val groupImageId: Int,
    val categorySetName: String?,
    val photosSet: List<DemoImageSet>,
    var isSelected: Boolean = false
)

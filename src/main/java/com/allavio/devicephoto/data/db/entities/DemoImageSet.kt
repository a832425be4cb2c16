/*
 * Room table of demo images, each tied to a category, photo type and set title.
 */
package com.allavio.devicephoto.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * localImagePath is mutable, and the DAO fills it in by imageUrl.
 */
@Entity(tableName = "demo_image_set")
data class DemoImageSet(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val externalImageId: Int,
    val categoryName: String?,
    val photoTypeName: String?,
    val demoSetTitle: String?,
    val imageUrl: String?,
    var localImagePath: String?,
    val metaData: DemoImageMeta?,
    val isEvidence: Boolean
)

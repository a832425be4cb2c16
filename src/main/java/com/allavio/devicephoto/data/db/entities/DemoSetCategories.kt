/*
 * Room table of demo set categories.
 */
package com.allavio.devicephoto.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isEvidence defaults to false, and the DAO lookups filter on it.
 */
@Entity(tableName = "demo_set_categories")
data class DemoSetCategories(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val externalId: Int,
    val categoryName: String?,
    val photoTypeName: String?,
    val demoSetTitle: String?,
    val isEvidence: Boolean = false
)

/*
 * Room queries for storing and looking up demo set categories.
 */
package com.allavio.devicephoto.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allavio.devicephoto.data.db.entities.DemoSetCategories

@Dao
interface DemoSetCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(categorySet: DemoSetCategories)

    /**
     * Passing null for categoryName or photoType matches no rows, since SQL equality with NULL is
     * never true.
     */
    @Query(value = "SELECT * FROM demo_set_categories WHERE categoryName=:categoryName AND photoTypeName=:photoType AND isEvidence=:isEvidence")
    fun fetchCategoriesSet(categoryName: String?, photoType: String?, isEvidence: Boolean): List<DemoSetCategories>
}

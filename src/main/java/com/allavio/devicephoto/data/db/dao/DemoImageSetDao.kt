/*
 * Room queries for cached demo images: insert rows, look them up, and record where an image was
 * saved locally.
 */
package com.allavio.devicephoto.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allavio.devicephoto.data.db.entities.DemoImageSet

@Dao
interface DemoImageSetDao {

    /**
     * Conflicts arise only on the primary key; rows inserted with the default id 0 get a new id,
     * so repeated inserts add duplicate rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(demoImageSet: DemoImageSet)

    /**
     * A null argument makes its SQL equality false, so the query then returns an empty list.
     */
    @Query(value = "SELECT * FROM demo_image_set WHERE categoryName=:categoryName AND photoTypeName=:photoTypeName AND demoSetTitle=:demoSetTitle AND isEvidence=:isEvidence")
    fun fetchDemoImages(categoryName: String?, photoTypeName: String?, demoSetTitle: String?, isEvidence: Boolean): List<DemoImageSet>

    /**
     * Updates every row sharing this URL.
     */
    @Query(value = "UPDATE demo_image_set SET localImagePath =:localImagePath WHERE imageUrl =:imageUrl")
    fun updateLocalImagePathOfImage(localImagePath: String?, imageUrl: String?)
}

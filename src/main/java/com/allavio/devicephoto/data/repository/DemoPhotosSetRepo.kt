/*
 * Maps demo photo sets between the network model and two database tables. insertDemoSetCategory
 * stores one set as a category row plus one image row per photo. getDemoPhotoSetFromRepo reads the
 * matching category rows, then fetches each set's images by the shared category, photo type, title
 * and evidence flag. updateLocalImagePathOfImage later records a local path for an image,
 * identified by its URL.
 */
package com.allavio.devicephoto.data.repository

import com.allavio.devicephoto.data.db.Database
import com.allavio.devicephoto.data.db.entities.DemoImageSet
import com.allavio.devicephoto.data.db.entities.DemoSetCategories
import com.allavio.devicephoto.data.models.DemoSetModel
import com.allavio.devicephoto.data.network.DemoPhotoSet

class DemoPhotosSetRepo(private val db: Database) {

    suspend fun getDemoPhotoSetFromRepo(
        categoryName: String?,
        photoType: String?,
        isEvidence: Boolean
    ): List<DemoSetModel> {
        val demoImageResult = mutableListOf<DemoSetModel>()
        // One image query follows for each category row, so the result holds exactly one
        // DemoSetModel per matching category row, in the order the rows come back.
        val demoSetCategories =
            db.demoSetCategories().fetchCategoriesSet(categoryName, photoType, isEvidence)
        demoSetCategories.forEach {
            val demoImageSet = db.demoImageSet()
                .fetchDemoImages(it.categoryName, it.photoTypeName, it.demoSetTitle, isEvidence)
            demoImageResult.add( DemoSetModel(it.externalId, it.categoryName,  demoImageSet))
        }

        return demoImageResult
    }

    /**
     * Each image row repeats the category name, photo type, set title and evidence flag of its
     * category row. The read path looks images up by exactly these four values, so they must stay
     * identical between the two inserts.
     */
    fun insertDemoSetCategory(demoSet: DemoPhotoSet,   photoType: String?, categoryName: String?, isEvidence: Boolean) {
        db.demoSetCategories().insert(
            DemoSetCategories(
                externalId = demoSet.demoSetId,
                categoryName = categoryName,
                photoTypeName = photoType,
                demoSetTitle = demoSet.categorySetName,
                isEvidence = isEvidence
            )
        )
        demoSet.demoSetPhotos.forEach {
            db.demoImageSet().insert(
                DemoImageSet(
                    externalImageId = it.id,
                    categoryName = categoryName,
                    photoTypeName = photoType,
                    demoSetTitle = demoSet.categorySetName,
                    imageUrl = it.imageUrl,
                    localImagePath = "",
                    metaData = it.metaData,
                    isEvidence = isEvidence
                )
            )

        }
    }

    /**
     * The image is identified here only by its imageUrl, so the URL passed must match the one
     * stored when the image was inserted.
     */
    fun updateLocalImagePathOfImage(localImagePath: String?, imageUrl: String?){
        db.demoImageSet().updateLocalImagePathOfImage(localImagePath, imageUrl)

    }

}

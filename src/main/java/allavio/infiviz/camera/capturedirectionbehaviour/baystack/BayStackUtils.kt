/*
 * Stores and rebuilds how captured images are laid out in bays and stacks. saveImageDirectionState
 * walks a list of bays, each holding its images in stack order, and writes each image's 1-based
 * bay number, stack number and direction to the database. The writes run on the IO dispatcher
 * inside a GlobalScope coroutine. The getBaysAndStackInfo overloads take a flat image list and
 * regroup it into a list of bays by each image's bayNumber; the list comes from the database or
 * from the caller.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.baystack

import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.helperIntentModels.ImageDetails
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BayStackUtils private constructor() {
    companion object {
        @DelicateCoroutinesApi
        fun saveImageDirectionState(internalSessionId: Int, bays: ArrayList<ArrayList<ImageDetails>>) {
            // Fire-and-forget: the call returns before any row is written, and the caller gets no
            // job or completion signal.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    var baysSize = 0
                    for (stacks in bays) {
                        baysSize++
                        var stackSize = 0
                        for (stack in stacks) {
                            stackSize++
                            val direction: String = if (stackSize > 1) "DOWN" else if (baysSize == 1) "" else "RIGHT"
                            updateImageBayStackInfo(internalSessionId, stack.imageUri, baysSize, stackSize, direction)
                        }
                    }
                }
            }
        }

        private fun updateImageBayStackInfo(internalSessionId: Int, imageUri: String, bayNumber: Int, stackNumber: Int, direction: String) {
            DatabaseWrapper.updateImageBayStackInfo(internalSessionId, imageUri, bayNumber, stackNumber, direction)
        }

        /**
         * external evidence id
         */
        fun getBaysAndStackInfo(internalSessionId: Int, externalSessionId: String?): ArrayList<ArrayList<ImageDetails>> {
            val baysFinal = ArrayList<ArrayList<ImageDetails>>()
            // A non-null external id selects that id's KPI images. Otherwise the images come from
            // the internal session id.
            val bays = externalSessionId?.let { getBaysAndStackInfoForEvidence(it) }
                    ?: DatabaseWrapper.getBaysAndStackInfo(internalSessionId)
            for (imageDetails in bays) {
                try {
                    // The input must be ordered by bayNumber ascending, starting at 1, with no
                    // gaps. Example: bay numbers 1, 1, 2 fail on the empty list and append bay
                    // index 0, then add into index 0, then fail again and append index 1. The
                    // catch appends only one bay, so a larger jump makes the retry throw.
                    baysFinal[imageDetails.bayNumber - 1].add(imageDetails)
                } catch (e: Exception) {
                    baysFinal.add(ArrayList())
                    baysFinal[imageDetails.bayNumber - 1].add(imageDetails)
                }
            }
            return baysFinal
        }

        private fun getBaysAndStackInfoForEvidence(externalSessionId: String): ArrayList<ImageDetails> {
            return DatabaseWrapper.getKpiImages(externalSessionId)
        }

        /**
         * Groups images by their 1-based bay number; a new bay is appended when it isn't there yet.
         */
        fun getBaysAndStackInfo(imageDetails: ArrayList<ImageDetails>): ArrayList<ArrayList<ImageDetails>> {
            val baysFinal = ArrayList<ArrayList<ImageDetails>>()
            for (imageDetail in imageDetails) {
                try {
                    // The same ordering precondition as the session-based overload applies here.
                    baysFinal[imageDetail.bayNumber - 1].add(imageDetail)
                } catch (e: Exception) {
                    baysFinal.add(ArrayList())
                    baysFinal[imageDetail.bayNumber - 1].add(imageDetail)
                }
            }
            return baysFinal
        }
    }
}

/*
 * Keeps captured images as a list of bays, each an ordered list of stacks, and renumbers the
 * bayNumber and stackNumber stored in each ImageDetails when images or bays are removed. Appends
 * always go to the last bay, and lastBay creates an empty first bay whenever none exists, so reads
 * can grow the list. Undo and delete shrink the structure, drop bays left empty and shift the
 * numbers of later items down by one.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.baystack

import allavio.infiviz.helperIntentModels.ImageDetails

/*
    Bays are like rows and stacks are like columns

        bays = ArrayList<ArrayList<ImageDetails>>()


        <--------------bays------------>
     Row 1 --------  (R1 C1) (R1 C2) (R1 C3)
     Row 2 --------  (R2 C1) (R2 C2) (R2 C3)
     Row 3 --------  (R3 C1) (R3 C2) (R3 C3)

        -------------stacks---------->
 */


class BayStackHelper {


    /**
     * The setter clears the old list in place before swapping, so any other holder of that list
     * sees it emptied.
     */
    var bays = ArrayList<ArrayList<ImageDetails>>()
        set(value) {
            field.clear()

            field = value
        }


    val totalBayCount: Int
        get() = bays.size


    /**
     * The index is zero-based; an index at or past the end gives 0 instead of throwing.
     */
    fun getStackCount(bayPosition: Int) =

        if (bayPosition < bays.size) {

            bays[bayPosition].size

        } else {

            0
        }


    val lastBay: ArrayList<ImageDetails>
        get() {

            return if (bays.size > 0) {

                bays[bays.size - 1]

            } else {

                getFirstBay()
            }

        }

    fun moveToNextBay(): ArrayList<ImageDetails> {


        val newBayList = ArrayList<ImageDetails>()


        bays.add(newBayList)


        return newBayList
    }


    fun addToLastBayInStack(imageDetails: ImageDetails) {


        lastBay.add(imageDetails)


    }


    /**
     * Expects at least one bay. Example: [[a, b], []] becomes [[a]]: the empty last bay is
     * removed, then the previous bay loses its last image.
     */
    fun undoLastImage() {


        var lastBay = bays[bays.size - 1]


        if (lastBay.isNotEmpty()) {


            lastBay.removeAt(lastBay.size - 1)


        } else {


            bays.removeAt(bays.size - 1)


            // last bay was empty: remove the last image of the previous bay
            if (bays.isNotEmpty()) {


                lastBay = bays[bays.size - 1]


                lastBay.removeAt(lastBay.size - 1)
            }
        }
    }


    /**
     * Both numbers are one-based. Renumbering runs before removal: stackNumber, used as a
     * zero-based index, is the item right after the deleted one, so with stacks 1, 2, 3, deleting
     * 2 turns stack 3 into 2 and then removes index 1.
     */
    fun deleteImage(bayNumber: Int, stackNumber: Int) {


        val bayCount = bayNumber - 1
        val stackCount = stackNumber - 1

        val bay = bays[bayCount]


        if (bay.size > stackCount) {


            rearrangeStackCount(bay, stackNumber)


            bay.removeAt(stackCount)


            if (bay.isEmpty()) {


                // Index bayNumber is the bay after the emptied one, so only later bays are
                // renumbered before it is removed.
                rearrangeBayCount(bays, bayNumber)


                bays.removeAt(bayCount)

            }


        } else if (bay.isEmpty()) {


            // A stack number past the end of an empty bay still removes that bay.
            rearrangeBayCount(bays, bayNumber)


            bays.removeAt(bayCount)

        }


    }


    private fun rearrangeStackCount(imageDetails: ArrayList<ImageDetails>, stackStart: Int) {


        for (index in stackStart..imageDetails.size - 1) {


            imageDetails[index].stackNumber = imageDetails[index].stackNumber - 1


            // An image that becomes first in its bay gets no direction in bay 1 and RIGHT
            // elsewhere, matching how a new bay is opened.
            if (imageDetails[index].stackNumber == 1) {


                if (imageDetails[index].bayNumber == 1) {


                    imageDetails[index].direction = ""


                } else {

                    imageDetails[index].direction = "RIGHT"
                }


            }


        }


    }


    private fun rearrangeBayCount(
        bays: ArrayList<ArrayList<ImageDetails>>,
        bayStart: Int
    ) {


        for (bayIndex in bayStart..bays.size - 1) {


            for (imageDetails in bays[bayIndex]) {


                imageDetails.bayNumber = imageDetails.bayNumber - 1


                // A later bay that becomes bay 1 has its first image lose its direction, as the
                // first image overall has none.
                if (imageDetails.bayNumber == 1 &&
                    imageDetails.stackNumber == 1
                ) {

                    imageDetails.direction = ""
                }


            }
        }

    }


    /**
     * The next-bay toggle calls this to undo an opened bay; it does nothing when there are no bays
     * or the last one holds images.
     */
    fun removeLastBayIfEmpty() {


        if (bays.isNotEmpty()) {


            val lastBay = bays[bays.size - 1]


            if (lastBay.isEmpty()) {
                bays.removeAt(bays.size - 1)
            }


        }


    }


    /**
     * lastBay calls this only when bays is empty, so the result is exactly one empty bay.
     */
    private fun getFirstBay(): ArrayList<ImageDetails> {


        bays.clear()


        val firstBay = ArrayList<ImageDetails>()


        bays.add(firstBay)


        return firstBay


    }
}

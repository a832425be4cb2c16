/*
 * Counts the bays in a capture list. A non-empty list starts at bay 1, and each RIGHT entry opens
 * one more bay unless it is the first entry.
 */
package allavio.infiviz.camera.capturedirectionbehaviour.NextBay;

import allavio.infiviz.camera.capturedirectionbehaviour.DirectionConstants;
import allavio.infiviz.helperIntentModels.ImageDetails;

import java.util.List;

public class BayCounter {

    public static int countBay(List<ImageDetails> mImageDirectionList) {
        int bayCount = 0;
        if (mImageDirectionList.isEmpty())
            return bayCount;
        else
            bayCount = 1;

        for (int i = 0; i < mImageDirectionList.size(); i++) {
            if (mImageDirectionList.get(i).getDirection()
                    .equalsIgnoreCase(DirectionConstants.RIGHT_DIRECTION)) {

                bayCount += 1;
                // A RIGHT at index 0 adds nothing, so [RIGHT, DOWN, RIGHT] gives 1 + 1 = 2, and an
                // empty list gives 0.
                if (i == 0)
                    bayCount = bayCount - 1;
            }
        }
        return bayCount;
    }
}

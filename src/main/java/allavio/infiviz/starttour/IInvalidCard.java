/*
 * Declares what a host screen must supply to the invalid-image cards: its activity, a way to start
 * a screen for a result, pop-up updates, and sync and orientation flags.
 */
package allavio.infiviz.starttour;

import android.app.Activity;
import android.content.Intent;

import allavio.infiviz.image.models.InvalidImageModel;

import java.util.ArrayList;

public interface IInvalidCard {

    Activity getActivityContext();

    void startActivityForResult(Intent intent, int result);

    void updatePopUpUi(ArrayList<InvalidImageModel> invalidImageModels);

    boolean isPartialSync();

    boolean isLandscape();

}

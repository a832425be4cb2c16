/*
 * Supplies the one navigation action from the analytic image-result screen to the image-result
 * screen, as argument-free NavDirections built from the action's resource id.
 */
package allavio.infiviz.image.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;

public class ImageResultAnalyticFragmentV3Directions {
  private ImageResultAnalyticFragmentV3Directions() {
  }

  public static NavDirections actionImageResultAnalyticFragmentV3ToImageResultFragmentV3() {
    return new ActionOnlyNavDirections(R.id.action_imageResultAnalyticFragmentV3_to_imageResultFragmentV3);
  }
}

/*
 * Supplies the one navigation action from the image-result screen to its analytic screen, as
 * argument-free NavDirections built from the action's resource id.
 */
package allavio.infiviz.image.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;

public class ImageResultFragmentV3Directions {
  private ImageResultFragmentV3Directions() {
  }

  public static NavDirections actionImageResultFragmentV3ToImageResultAnalyticFragmentV3() {
    return new ActionOnlyNavDirections(R.id.action_imageResultFragmentV3_to_imageResultAnalyticFragmentV3);
  }
}

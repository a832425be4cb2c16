/*
 * Pairs an image's details with the classification results for it, both fixed at construction.
 */
package allavio.infiviz.image.models;

import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem;

import allavio.infiviz.helperIntentModels.ImageDetails;

import java.util.List;

public class PoorQualityImageModel {
  List<ClassifiedItem> response;
  ImageDetails item;

  public PoorQualityImageModel(ImageDetails item,List<ClassifiedItem> response) {
    this.item = item;
    this.response = response;
  }

  public List<ClassifiedItem> getResponse() {
    return response;
  }

  public ImageDetails getItem() {
    return item;
  }
}

/*
 * Pairs an image's details with the object-detection results for it, both fixed at construction.
 */
package allavio.infiviz.image.models;

import com.allavio.ondeviceai.tensor.TensorObjectDetectionML;

import allavio.infiviz.helperIntentModels.ImageDetails;

import java.util.ArrayList;

public class InvalidImageModel {
  ArrayList<TensorObjectDetectionML.DetectionResult> response;
  ImageDetails item;

  public InvalidImageModel(final ImageDetails item,
      ArrayList<TensorObjectDetectionML.DetectionResult> response) {
    this.item = item;
    this.response = response;
  }

  public ArrayList<TensorObjectDetectionML.DetectionResult> getResponse() {
    return response;
  }

  public ImageDetails getItem() {
    return item;
  }
}

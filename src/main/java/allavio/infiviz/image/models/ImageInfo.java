/*
 * Holds one image's URL with its optional on-device classification and detection results and a
 * user-mark flag, plus emptiness checks used to decide how the image is shown.
 */
package allavio.infiviz.image.models;

import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem;
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML;

import java.util.ArrayList;
import java.util.List;

public class ImageInfo {
  List<ClassifiedItem> classifiedItems;
  final String url;
  ArrayList<TensorObjectDetectionML.DetectionResult> recognitions;
  int isMarkedByUser;

  public ImageInfo(final String url) {
    this.url = url;
  }

  /**
   * Only the exact value 1 counts as marked, and any other stored number reads as unmarked.
   */
  public boolean isMarkedByUser() {
    return isMarkedByUser == 1;
  }

  public String getUrl() {
    return url;
  }

  public List<ClassifiedItem> getClassifiedItems() {
    return classifiedItems;
  }

  public void setClassifiedItems(List<ClassifiedItem> classifiedItems) {
    this.classifiedItems = classifiedItems;
  }

  public ArrayList<TensorObjectDetectionML.DetectionResult> getRecognitions() {
    return recognitions;
  }

  public void setRecognitions(ArrayList<TensorObjectDetectionML.DetectionResult> recognitions) {
    this.recognitions = recognitions;
  }

  /**
   * True exactly when isClassification() is false, that is when the list is null or empty.
   */
  public boolean isShowLikeButton() {
    return classifiedItems == null || classifiedItems.size() == 0;
  }

  public boolean isRecognition() {
    return recognitions != null && recognitions.size() != 0;
  }

  public boolean isClassification() {
    return classifiedItems != null && classifiedItems.size() != 0;
  }

  public void setMarked(int isMarkedByUser) {
    this.isMarkedByUser = isMarkedByUser;
  }
}

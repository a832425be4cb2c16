/*
 * Holds one SKU's count, id, details, bounding boxes and length as the constructor sets them. Only
 * the id and the length can be changed afterwards.
 */
package allavio.infiviz.image.models;

import java.util.ArrayList;

public class SkuData {
  private int count;
  private String id;
  private Detail details;
  /**
   * The list reference is stored and returned as is, so changes made through the getter reach this
   * object.
   */
  private ArrayList<BoundingBox> bounding_boxes;
  private float length;

  public float getLength() {
    return length;
  }

  public void setLength(float length) {
    this.length = length;
  }

  public int getCount() {
    return count;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Detail getDetails() {
    return details;
  }

  public ArrayList<BoundingBox> getBounding_boxes() {
    return bounding_boxes;
  }

  public SkuData(int count, String id, final Detail details,
      ArrayList<BoundingBox> bounding_boxes, float length) {
    this.count = count;
    this.id = id;
    this.length = length;
    this.details = details;
    this.bounding_boxes = bounding_boxes;
  }
}

package allavio.infiviz.image.models;

/**
 * A product's box in a photo, in image pixels, as sent in the facings of a result.
 */
public class BoundingBox {
    private final int left;
    private final int bottom;
    private final int top;
    private final int right;

    public BoundingBox(int left, int bottom, int top, int right) {
        this.left = left;
        this.bottom = bottom;
        this.top = top;
        this.right = right;
    }
}

package allavio.infiviz.uiUtils;

/**
 * A corner of an area-of-interest polygon, in view pixels where the user touched.
 */
public class PolygonPoint {
    private final int x;
    private final int y;

    public PolygonPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}

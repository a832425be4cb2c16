/*
 * Holds a polygon's vertex list, which stays null until set; the setter keeps the caller's list
 * itself.
 */
package allavio.infiviz.uiUtils;

import java.util.ArrayList;

public class Polygon {
    private ArrayList<PolygonPoint> points;

    public ArrayList<PolygonPoint> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<PolygonPoint> points) {
        this.points = points;
    }
}

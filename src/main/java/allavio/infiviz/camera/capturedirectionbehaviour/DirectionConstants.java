/*
 * Shared direction names, matched case-insensitively against image directions, and the two
 * orientation codes passed around as currentOrient.
 */
package allavio.infiviz.camera.capturedirectionbehaviour;

public class DirectionConstants {


    //directions
    public static final String RIGHT_DIRECTION = "RIGHT";
    public static final String UP_DIRECTION = "UP";
    public static final String DOWN_DIRECTION = "DOWN";
    public static final String LEFT_DIRECTION = "LEFT";

    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;
}

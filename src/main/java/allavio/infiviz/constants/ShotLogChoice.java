/*
 * Integer codes 1 to 5 for visit and session start, resume and end choices.
 */
package allavio.infiviz.constants;

public class ShotLogChoice {
    public static final int VISIT = 1;
    public static final int END_VISIT = 2;
    public static final int RESUME = 3;
    public static final int START_SESSION = 4;
    public static final int END_SESSION = 5;
}

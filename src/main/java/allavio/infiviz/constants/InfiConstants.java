/*
 * Two shared string constants; each value is the constant's name in lowercase.
 */
package allavio.infiviz.constants;

public class InfiConstants {
    public static final String DATA = "data";
    public static final String PROCESSING_DONE = "processing_done";
}

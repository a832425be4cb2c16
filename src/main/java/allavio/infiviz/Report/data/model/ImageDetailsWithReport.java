/*
 * Holds an image URI and its processing result, both as strings.
 */
package allavio.infiviz.Report.data.model;

public class ImageDetailsWithReport {
    private String imageUri;

    private String processResult;
}

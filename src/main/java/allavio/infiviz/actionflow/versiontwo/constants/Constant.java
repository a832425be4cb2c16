/*
 * Collects shared constants: workflow version tags, two selection codes, two int settings, and int
 * codes for workflow and action states.
 */
package allavio.infiviz.actionflow.versiontwo.constants;

public class Constant {

    public static final String ACTIONS_WORKFLOW_VERSION_V1 = "v1";
    public static final String ACTIONS_WORKFLOW_VERSION_V1_TABULAR = "v1-tabular";
    public static final String ACTIONS_WORKFLOW_VERSION_V2 = "v2";
    public static final String ACTIONS_WORKFLOW_VERSION_V3 = "v3";
    public static final String ACTIONS_WORKFLOW_VERSION_V3_MODIFIED = "v3-modified";

    public static final String SELECTION_C1 = "c1";
    public static final String SELECTION_C2 = "c2";

    public static final int DEFAULT_IMAGE_RETRY = 3;
    public static final int STORE_LIST_PAGE_SIZE = 10;

    /**
     * Uses -1, which is distinct from the three action values 0, 1 and 2 that follow.
     */
    public static final int OLD_WORKFLOW = -1;
    public static final int ACTION_DEFAULT = 0;
    public static final int ACTION_COMPLETED = 1;
    public static final int ACTION_NOT_COMPLETED = 2;
}

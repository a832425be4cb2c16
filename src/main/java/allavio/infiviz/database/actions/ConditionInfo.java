/*
 * Declares no fields, so Gson builds an empty instance for any info JSON.
 */
package allavio.infiviz.database.actions;

public class ConditionInfo {
}

/*
 * Declares an empty class with no fields or methods.
 */
package allavio.infiviz.workmanager;

public class SyncLocalDbWork {
}

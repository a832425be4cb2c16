/*
 * Declares a public class with no members or behaviour.
 */
package allavio.infiviz;

public class DataBindingTriggerClass {
}

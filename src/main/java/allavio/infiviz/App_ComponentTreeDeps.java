/*
 * Empty final class with no members, state or behavior.
 */
package allavio.infiviz;

public final class App_ComponentTreeDeps {
}

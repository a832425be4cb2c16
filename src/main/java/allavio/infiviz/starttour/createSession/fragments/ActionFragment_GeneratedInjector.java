/*
 * Declares the single hook through which an ActionFragment receives injected members.
 */
package allavio.infiviz.starttour.createSession.fragments;

public interface ActionFragment_GeneratedInjector {
  void injectActionFragment(ActionFragment actionFragment);
}

/*
 * Declares injectApp, which SingletonC inherits to inject the App instance.
 */
package allavio.infiviz;

public interface App_GeneratedInjector {
  void injectApp(App app);
}

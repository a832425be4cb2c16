package allavio.infiviz;

/**
 * Hilt entry point for injecting SplashActivity.
 */
public interface SplashActivity_GeneratedInjector {
  /**
   * Hilt calls this to fill the activity's injected fields.
   */
  void injectSplashActivity(SplashActivity splashActivity);
}

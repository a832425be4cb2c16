package allavio.infiviz.languageselection.ui;

/**
 * Hilt entry point for injecting LanguageDialogTransparentActivity.
 */
public interface LanguageDialogTransparentActivity_GeneratedInjector {
  /**
   * Hilt calls this to fill the activity's injected fields.
   */
  void injectLanguageDialogTransparentActivity(
      LanguageDialogTransparentActivity languageDialogTransparentActivity);
}

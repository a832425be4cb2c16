package allavio.infiviz.image.utils;

/**
 * Interface to listen for changes to a bay or a stack
 */
public interface OnBayStackChanged<T> {

  /**
   * Tells the client that a bay has changed
   *
   * @param bayView the item that is updated
   * @param isBay flag passed along with the change
   * @param currentBayCount current bay count
   */
  void onBayChanged(T bayView, boolean isBay, int currentBayCount);

  /**
   * Tells the client that a stack has changed
   *
   * @param stackView the item that is updated
   * @param isStack flag passed along with the change
   * @param currentStackCount current stack count
   */
  void onStackChanged(T stackView, boolean isStack, int currentStackCount);
}

package allavio.infiviz.listeners;

/**
 * This is a generic interface class for handling the click events which trigger some actions.
 */
public interface ActionListener<T> {
    /**
     * T is chosen by the implementer; the callback receives the action the click carries.
     */
    void onActionPerformed(T action);
}

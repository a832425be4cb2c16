package allavio.infiviz.stateprogress.component;

/**
 * One state of a StateProgressBar as handed to OnStateItemClickListener: its colour and circle
 * size (from BaseItem), its number and description, and whether it is the current state or a
 * completed (checked) one.
 */
public class StateItem extends BaseItem {
    private final StateItemNumber stateItemNumber;
    private final StateItemDescription stateItemDescription;
    private final boolean isCurrentState;
    private final boolean isStateChecked;

    public static StateItem.Builder<?> builder() {
        return new StateItem.Builder2();
    }

    protected StateItem(Builder<?> builder) {
        super(builder);
        stateItemNumber = builder.stateItemNumber;
        stateItemDescription = builder.stateItemDescription;
        isCurrentState = builder.isCurrentState;
        isStateChecked = builder.isStateChecked;
    }

    public StateItemNumber getStateItemNumber() {
        return stateItemNumber;
    }

    public StateItemDescription getStateItemDescription() {
        return stateItemDescription;
    }

    public boolean isCurrentState() {
        return isCurrentState;
    }

    /**
     * True for a completed state, drawn with a check mark.
     */
    public boolean isStateChecked() {
        return isStateChecked;
    }

    private static class Builder2 extends StateItem.Builder<StateItem.Builder2> {
        @Override
        protected StateItem.Builder2 self() {
            return this;
        }
    }

    /**
     * Keeps the same self-type, so these setters can follow color() or size() in one chain.
     */
    public static abstract class Builder<T extends StateItem.Builder<T>> extends BaseItem.Builder<T> {
        private StateItemNumber stateItemNumber;
        private StateItemDescription stateItemDescription;
        private boolean isCurrentState;
        private boolean isStateChecked;

        public T stateItemNumber(StateItemNumber stateItemNumber) {
            this.stateItemNumber = stateItemNumber;
            return self();
        }

        public T stateItemDescription(StateItemDescription stateItemDescription) {
            this.stateItemDescription = stateItemDescription;
            return self();
        }

        public T isCurrentState(boolean isCurrentState) {
            this.isCurrentState = isCurrentState;
            return self();
        }

        public T isStateChecked(boolean isStateChecked) {
            this.isStateChecked = isStateChecked;
            return self();
        }

        /**
         * Overridden so the chain yields a StateItem; unset parts stay null or false.
         */
        @Override
        public StateItem build() {
            return new StateItem(this);
        }
    }
}

/*
 * Item that adds a text string to the base color and size, built through a builder extending the
 * base one so color(), size() and text() chain in any order.
 */
package allavio.infiviz.stateprogress.component;

public class StateItemDescription extends BaseItem {
    private final String text;

    public static StateItemDescription.Builder<?> builder() {
        return new StateItemDescription.Builder2();
    }

    protected StateItemDescription(Builder<?> builder) {
        super(builder);
        text = builder.text;
    }

    public String getText() {
        return text;
    }

    private static class Builder2 extends StateItemDescription.Builder<StateItemDescription.Builder2> {
        @Override
        protected StateItemDescription.Builder2 self() {
            return this;
        }
    }

    public static abstract class Builder<T extends StateItemDescription.Builder<T>> extends BaseItem.Builder<T> {
        private String text;

        public T text(String description) {
            this.text = description;
            return self();
        }

        /**
         * Overrides the base build() with a covariant return, so a chain ends in a
         * StateItemDescription rather than a plain BaseItem; text is null if never set.
         */
        @Override
        public StateItemDescription build() {
            return new StateItemDescription(this);
        }
    }
}

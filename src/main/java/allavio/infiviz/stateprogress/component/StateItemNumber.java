/*
 * Item that adds an int number to the base color and size, built through a builder extending the
 * base one so color(), size() and number() chain in any order.
 */
package allavio.infiviz.stateprogress.component;

public class StateItemNumber extends BaseItem {
    private int number;

    public static StateItemNumber.Builder<?> builder() {
        return new StateItemNumber.Builder2();
    }

    protected StateItemNumber(Builder<?> builder) {
        super(builder);
        number = builder.number;
    }

    public int getNumber() {
        return number;
    }

    private static class Builder2 extends StateItemNumber.Builder<StateItemNumber.Builder2> {
        @Override
        protected StateItemNumber.Builder2 self() {
            return this;
        }
    }

    public static abstract class Builder<T extends StateItemNumber.Builder<T>> extends BaseItem.Builder<T> {
        private int number;

        public T number(int number) {
            this.number = number;
            return self();
        }

        /**
         * Returns a StateItemNumber instead of a BaseItem; a number never set stays 0.
         */
        @Override
        public StateItemNumber build() {
            return new StateItemNumber(this);
        }
    }
}

/*
 * Immutable item with a color int and a float size, made through a self-typed builder; builder()
 * returns a private concrete subclass, and any field never set stays zero.
 */
package allavio.infiviz.stateprogress.component;

public class BaseItem {
    private final int color;
    private final float size;

    public static Builder<?> builder() {
        return new Builder2();
    }

    protected BaseItem(Builder<?> builder) {
        color = builder.color;
        size = builder.size;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    private static class Builder2 extends Builder<Builder2> {
        @Override
        protected Builder2 self() {
            return this;
        }
    }

    public static abstract class Builder<T extends Builder<T>> {
        private int color;
        private float size;

        public T color(int color) {
            this.color = color;
            return self();
        }

        public T size(float size) {
            this.size = size;
            return self();
        }

        public BaseItem build() {
            return new BaseItem(this);
        }

        /**
         * Each concrete builder returns itself here, so inherited setters such as color() return
         * the subclass type and calls can chain straight into that subclass's own setters.
         */
        protected abstract T self();
    }
}

// Stand-in for Minecraft's CyclingButtonWidget (class_5676) and its builder: a press moves to the
// next value, shows "Label: VALUE" and calls the UpdateCallback.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_4264 {
    private final class_2561 label;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_5678<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 label, List<T> values, T value,
                       Function<T, class_2561> valueToText, class_5678<T> callback) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = values;
        this.valueToText = valueToText;
        this.callback = callback;
        this.value = value;
        showValue();
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
        return new class_5677<>(valueToText);
    }

    public static class_5677<Boolean> method_32613(boolean initialValue) {
        return new class_5677<Boolean>(b -> class_2561.method_43470(b ? "ON" : "OFF"))
                .method_32624(Boolean.TRUE, Boolean.FALSE).method_32619(initialValue);
    }

    @Override
    public void method_25306() {
        // Always steps forward here; Minecraft steps back instead while Shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        showValue();
        callback.onValueChange(this, value);
    }

    private void showValue() {
        method_25355(class_2561.method_43470(label.getString() + ": " + valueToText.apply(value).getString()));
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values;
        private T initialValue;

        private class_5677(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = Arrays.asList(values);
            return this;
        }

        public class_5677<T> method_32619(T value) {
            this.initialValue = value;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5678<T> callback) {
            // Minecraft's builder throws IllegalStateException when no values were given; this
            // stub has no such check.
            T value = initialValue != null ? initialValue : values.get(0);
            return new class_5676<>(x, y, width, height, optionText, values, value, valueToText, callback);
        }
    }

    @FunctionalInterface
    public interface class_5678<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}

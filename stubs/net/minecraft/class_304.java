// Stand-in for Minecraft's KeyBinding (class_304): counts presses; wasPressed gives one true a press.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    /** Stand-in helper: every key binding made, by its translation key. */
    public static final Map<String, class_304> BY_NAME = new LinkedHashMap<>();
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        BY_NAME.put(translationKey, this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Stand-in helper: one press of the key. */
    public void press() {
        timesPressed++;
    }
}

// Stand-in for Minecraft's DrawContext (class_332): records what is drawn, one line each, so that
// it can be printed; nothing is rendered.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        method_25303(textRenderer, s, centerX - textRenderer.method_1727(s) / 2, y, color);
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d", text, x, y));
        return x + textRenderer.method_1727(text);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color));
    }
}

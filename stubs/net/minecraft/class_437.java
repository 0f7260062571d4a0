// Stand-in for Minecraft's Screen (class_437): keeps its children in order and re-runs init() on
// clearAndInit; its own render draws nothing (no renderer here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public List<? extends class_364> method_25396() {
        return children;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    public void method_41843() {
        children.clear();
        method_25426();
    }

    /**
     * Adds to children only; Minecraft also lists the element as drawable and selectable.
     */
    protected <T extends class_364> T method_37063(T drawableElement) {
        children.add(drawableElement);
        return drawableElement;
    }

    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Draws nothing here; Minecraft's renderBackground paints a backdrop.
     */
    public void method_52752(class_332 context) {
    }
}

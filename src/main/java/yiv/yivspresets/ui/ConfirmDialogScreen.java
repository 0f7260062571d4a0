/*
 * Shows a yes/no confirmation over a message and reports the choice through a callback. The two
 * buttons are built when the screen initializes; each one passes true or false to the callback and
 * then switches back to the parent screen. Because the callback runs first, any screen it opens is
 * immediately replaced by the parent.
 */
package yiv.yivspresets.ui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Reusable simple confirmation dialog Screen.
 * Shows a centered message and Yes / No buttons.
 * Callback receives true for Yes, false for No.
 */
@Environment(EnvType.CLIENT)
public class ConfirmDialogScreen extends class_437 {
    private final class_437 parent;
    private final class_2561 message;
    private final Consumer<Boolean> callback;

    public ConfirmDialogScreen(class_437 parent, class_2561 message, Consumer<Boolean> callback) {
        super(class_2561.method_43470("Confirm"));
        this.parent = parent;
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected void method_25426() {
        int y = this.field_22790 / 3;
        int btnW = 80;
        int gap = 12;
        // Row width is 80*2+12 = 172; on a 400-wide screen left = round(200-86) = 114, so No
        // starts at 114+80+12 = 206.
        int rowW = btnW * 2 + gap;
        int left = Math.round((this.field_22789 / 2.0f) - (rowW / 2.0f));
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Yes"), b -> {
            // A null callback is allowed; the button still returns to the parent.
            if (callback != null) callback.accept(true);
            class_310.method_1551().method_1507(parent);
        }).method_46434(left, y + 30, btnW, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("No"), b -> {
            if (callback != null) callback.accept(false);
            class_310.method_1551().method_1507(parent);
        }).method_46434(left + btnW + gap, y + 30, btnW, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_52752(ctx);
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The title sits 20 px above the message, both centered at a third of the height, with the
        // buttons 30 px below the message.
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 3 - 20, 0xFFFFFF);
        ctx.method_27534(this.field_22793, message, this.field_22789 / 2, this.field_22790 / 3, 0xFFFFFF);
    }
}

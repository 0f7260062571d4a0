/*
 * Holds one on-screen message at a time. show stores the text with an expiry time 4.5 seconds
 * ahead, and a HUD render callback registered by init draws it each frame until that time passes.
 * Messages appear only after init has run. A later show replaces the current message and restarts
 * the timer.
 */
package yiv.yivspresets.ui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Simple HUD toast manager: shows a single toast at a time and auto-dismisses after a few seconds.
 * Registered once during init(); call HudToast.show(client, text) to display a message.
 */
@Environment(EnvType.CLIENT)
public final class HudToast {
    /**
     * Volatile so a message set on another thread is seen by the render callback, though text and
     * expiry are written as two separate steps.
     */
    private static volatile class_2561 current;
    private static volatile long untilMs;
    private static boolean initialized = false;

    private HudToast() {}

    public static void init() {
        // A second call returns early, so the render callback is registered at most once.
        if (initialized) return;
        initialized = true;
        HudRenderCallback.EVENT.register((ctx, tickCounter) -> {
            render(ctx);
        });
    }

    public static void show(class_310 mc, class_2561 message) {
        // The client is only checked for null and is not otherwise used.
        if (mc == null) return;
        current = message;
        untilMs = System.currentTimeMillis() + 4500;
    }

    private static void render(class_332 ctx) {
        if (current == null) return;
        long now = System.currentTimeMillis();
        // The expired message is cleared on the first frame after its deadline.
        if (now > untilMs) { current = null; return; }
        class_310 mc = class_310.method_1551();
        class_327 tr = mc.field_1772;
        String s = current.getString();
        int textW = tr.method_1727(s);
        int padX = 8, padY = 5;
        // Box size: a 100 px text gives width 100+16 = 116 and height of font height plus 10.
        int w = textW + padX * 2;
        int h = tr.field_2000 + padY * 2;
        int screenW = mc.method_22683().method_4486();
        // Centers the box; on a 480 px scaled width with w=116, x = round(240-58) = 182.
        int x = Math.round((screenW / 2.0f) - (w / 2.0f));
        int y = 8;
        // background box
        int bg = 0x99000000;
        ctx.method_25294(x, y, x + w, y + h, bg);
        // draw text centered
        int textY = y + padY;
        try {
            // If centered drawing throws anything, the text is drawn left-aligned at an x chosen
            // to center it inside the box.
            ctx.method_27534(tr, class_2561.method_43470(s), screenW / 2, textY, 0xFFFFFFFF);
        } catch (Throwable ignored) {
            int tx = x + (w - textW) / 2;
            ctx.method_25303(tr, s, tx, textY, 0xFFFFFFFF);
        }
    }
}

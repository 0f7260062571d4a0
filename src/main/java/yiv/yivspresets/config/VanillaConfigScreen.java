package yiv.yivspresets.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;

import yiv.yivspresets.ui.ConfirmDialogScreen;

/**
 * Vanilla-style config screen for Yiv's Presets.
 * Centered title at top, buttons stacked centered below,
 * single "Done" button at the bottom that persists config and closes.
 * Advanced Preset Editor is accessible via the single button labelled "Advanced Editor".
 */
@Environment(EnvType.CLIENT)
public class VanillaConfigScreen extends class_437 {
    private final class_437 parent;
    private UserConfig cfg;
    public VanillaConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Yiv’s Presets Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // load config; editing happens in AdvancedEditorScreen
        cfg = UserConfig.loadOrCreate();
        // A config file that already exists comes back from loadOrCreate without default presets,
        // so they are filled in here.
        cfg.ensureDefaults();

        int centerX = this.field_22789 / 2;
        // Each row is 20 high; the +30 and +28 steps leave gaps of 10 and 8.
        int y = this.field_22790 / 6 + 12;

        // Info label
        this.method_37063(new class_7842(centerX - 150, y, 300, 20, class_2561.method_43470("Advanced Preset Editor available below."), this.field_22793));
        y += 30;

        // Advanced Editor button opens the full editor screen
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Advanced Editor"), b -> {
            // This screen is passed as parent so the editor can return here.
            class_310.method_1551().method_1507(new AdvancedEditorScreen(this));
        }).method_46434(centerX - 100, y, 200, 20).method_46431());
        y += 28;

        // Reset to default presets after confirmation
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset to default presets"), b -> {
            class_310.method_1551().method_1507(new ConfirmDialogScreen(this, class_2561.method_43470("Are you sure you want to reset to default presets?"), confirmed -> {
                if (confirmed) {
                    // ensureDefaults only rebuilds when the list is empty, so it must be cleared
                    // first.
                    cfg.presets.clear();
                    cfg.defaultPresetId = null;
                    cfg.ensureDefaults();
                    // Saved at once so the reset persists even if Done is never pressed.
                    cfg.save();
                }
                method_41843();
            }));
        }).method_46434(centerX - 100, y, 200, 20).method_46431());
        y += 28;

        // Done -> persist cfg and return
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> {
            cfg.save();
            class_310.method_1551().method_1507(parent);
        }).method_46434(centerX - 100, y, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // render the screen background
        this.method_52752(ctx);
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The title is drawn last so it sits on top, at a fixed y of 15.
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
    }
}

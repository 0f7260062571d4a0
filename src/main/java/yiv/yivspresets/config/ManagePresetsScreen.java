/*
 * Builds a simpler client-side preset manager: a name field with Add, and one row per preset with
 * Make Default, Edit and Delete buttons, all placed at fixed offsets from the horizontal center.
 * Like the advanced editor, it reloads the user config in every init, and each button that changes
 * something saves before rebuilding, so the rows always match storage. Edit opens
 * PresetEditorScreen and Advanced Editor opens AdvancedEditorScreen, each with this screen as the
 * one to return to. Done saves and restores the caller's screen.
 */
package yiv.yivspresets.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;

import yiv.yivspresets.preset.Preset;
import yiv.yivspresets.preset.PresetProfiles;

@Environment(EnvType.CLIENT)
public class ManagePresetsScreen extends class_437 {
    private final class_437 parent;
    private UserConfig cfg;

    private class_342 nameField;

    public ManagePresetsScreen(class_437 parent) {
        super(class_2561.method_43470("Manage Presets"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        cfg = UserConfig.loadOrCreate();
        cfg.ensureDefaults();

        int y = this.field_22790 / 6 + 12;
        // This is an integer center, and every widget below sits at a fixed pixel offset from it,
        // so the layout spans from centerX - 210 to centerX + 270.
        int centerX = this.field_22789 / 2;
        method_37063(new class_7842(centerX - 150, y, 300, 20, class_2561.method_43470("Add, delete, or set default presets"), this.field_22793));
        y += 22;
        // Name field and Add button
        nameField = new class_342(this.field_22793, centerX - 150, y, 200, 20, class_2561.method_43470("Preset Name"));
        nameField.method_47404(class_2561.method_43470("New preset name"));
        method_25429(nameField);
        method_37063(nameField);
        method_37063(class_4185.method_46430(class_2561.method_43470("Add"), b -> {
            String n = nameField.method_1882();
            // Blank names are skipped; any other name is trimmed and the new preset starts from
            // the EXPLORE profile.
            if (n == null || n.isBlank()) return;
            cfg.addPreset(n.trim(), PresetProfiles.EXPLORE);
            // Saving before the rebuild matters, since the rebuild reloads the config from storage
            // and would drop an unsaved preset.
            cfg.save();
            nameField.method_1852("");
            this.method_41843();
        }).method_46434(centerX + 60, y, 80, 20).method_46431());
        y += 26;

        method_37063(new class_7842(centerX - 150, y, 300, 20, class_2561.method_43470("Presets:"), this.field_22793));
        y += 20;
        int rowH = 24;

        // Computed once for all rows: when only a single preset exists, none of the Delete buttons
        // can be clicked.
        boolean disableDelete = cfg.presets.size() <= 1;

        for (int i = 0; i < cfg.presets.size(); i++) {
            Preset p = cfg.presets.get(i);
            // Rows start 20 below the Presets: label and are 24 apart.
            int ry = y + i * rowH;
            // Label
            String label = p.name + (p.id.equals(cfg.defaultPresetId) ? " (default)" : "");
            method_37063(new class_7842(centerX - 150, ry, 180, 20, class_2561.method_43470(label), this.field_22793));

            // Default button
            class_4185 def = class_4185.method_46430(class_2561.method_43470(p.id.equals(cfg.defaultPresetId) ? "Default" : "Make Default"), b -> {
                cfg.defaultPresetId = p.id;
                cfg.save();
                this.method_41843();
            }).method_46434(centerX + 40, ry, 90, 20).method_46431();
            // The current default's button is disabled, so clicking it can't reassign the same id.
            if (p.id.equals(cfg.defaultPresetId)) def.field_22763 = false;
            method_37063(def);

            // Edit button
            method_37063(class_4185.method_46430(class_2561.method_43470("Edit"), b -> {
                class_310.method_1551().method_1507(new PresetEditorScreen(this, p.id));
            }).method_46434(centerX + 136, ry, 60, 20).method_46431());

            // Delete button
            class_4185 del = class_4185.method_46430(class_2561.method_43470("Delete"), b -> {
                // removePreset can refuse; only a successful removal is saved and rebuilds the
                // list.
                if (cfg.removePreset(p.id)) {
                    cfg.save();
                    this.method_41843();
                }
            }).method_46434(centerX + 200, ry, 70, 20).method_46431();
            del.field_22763 = !disableDelete; // gray out if only one
            method_37063(del);
        }

        // Bottom buttons row: [Advanced Editor] [Done]
        int bottomY = Math.max(y + cfg.presets.size() * rowH + 16, this.field_22790 - 28 - 24);
        method_37063(class_4185.method_46430(class_2561.method_43470("Advanced Editor"), b -> {
            class_310.method_1551().method_1507(new AdvancedEditorScreen(this));
        }).method_46434(centerX - 210, bottomY, 140, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> {
            cfg.save();
            class_310.method_1551().method_1507(parent);
        }).method_46434(centerX - 60, bottomY, 160, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The background is drawn first, then the widgets, then the title centered at y 15.
        this.method_52752(ctx);
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
    }
}

/*
 * Builds a client-side screen that lists every preset in the user config, with buttons to edit it,
 * make it the default or delete it, plus a name field and an Add button for new presets. Each init
 * reloads the config from storage. For that reason every button that changes something saves first
 * and then rebuilds the screen, which runs init again and redraws the rows from the saved data.
 * Edit hands control to PresetEditorScreen with this screen as its parent, so returning re-runs
 * init and shows the edits. Done saves and restores the screen that opened this one.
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
public class AdvancedEditorScreen extends class_437 {
    /**
     * Screen restored by Done; in the shown code this is ManagePresetsScreen.
     */
    private final class_437 parent;
    /**
     * Replaced on every init, so the buttons built in one pass act on the config loaded in that
     * same pass.
     */
    private UserConfig cfg;

    private class_342 addField;

    public AdvancedEditorScreen(class_437 parent) {
        super(class_2561.method_43470("Advanced Preset Editor"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Loading here rather than in the constructor means each rebuild sees whatever the
        // previous button saved.
        cfg = UserConfig.loadOrCreate();
        cfg.ensureDefaults();

        // Centered title
        int y = this.field_22790 / 6 + 12;
        float centerX = this.field_22789 / 2.0F;
        int labelW = 300;
        // The 300-wide label is centered, so its left edge is centerX - 150; at a width of 400
        // that gives 50.
        int labelX = Math.round(centerX - labelW / 2f);
        class_7842 title = new class_7842(labelX, y, labelW, 20, class_2561.method_43470("Add, delete, set default, or edit preset details"), this.field_22793);
        method_37063(title);
        y += 22;

        // Row: [TextField 240] [Add 80], centered as a group
        int addFieldW = 240;
        int addBtnW = 80;
        int gap = 12;
        int addRowW = addFieldW + gap + addBtnW;
        // The add row is 332 wide as a group (240 + 12 + 80), so its left edge sits 166 left of
        // center.
        int addLeft = Math.round(centerX - addRowW / 2f);
        addField = new class_342(this.field_22793, addLeft, y, addFieldW, 20, class_2561.method_43470("New preset name"));
        addField.method_47404(class_2561.method_43470("New preset name"));
        method_25429(addField);
        method_37063(addField);
        method_37063(class_4185.method_46430(class_2561.method_43470("Add"), b -> {
            String n = addField.method_1882();
            // Empty or whitespace-only names are ignored; any other name is trimmed, and the new
            // preset starts from the EXPLORE profile.
            if (n == null || n.isBlank()) return;
            cfg.addPreset(n.trim(), PresetProfiles.EXPLORE);
            // The save must come before the rebuild, because the rebuild reloads from storage and
            // an unsaved add would disappear.
            cfg.save();
            addField.method_1852("");
            this.method_41843();
        }).method_46434(addLeft + addFieldW + gap, y, addBtnW, 20).method_46431());
        y += 26;

        // List rows: [Label 220] [Edit 50] [Default 90] [Delete 70]
        int rowH = 24;
        int labelCol = 220;
        int editCol  = 50;
        int defCol   = 90;
        int deleteCol= 70;
        int gapCol   = 12;
        // The columns and gaps add up to 466 pixels, so each row starts 233 left of center.
        int rowW = labelCol + gapCol + editCol + gapCol + defCol + gapCol + deleteCol;
        int left = Math.round(centerX - rowW / 2f);
        for (int i = 0; i < cfg.presets.size(); i++) {
            Preset p = cfg.presets.get(i);
            // Rows are 24 apart, starting at the y reached after the add row.
            int ry = y + i * rowH;
            String label = p.name + (p.id.equals(cfg.defaultPresetId) ? " (default)" : "");
            method_37063(new class_7842(left, ry, labelCol, 20, class_2561.method_43470(label), this.field_22793));

            // Edit first
            method_37063(class_4185.method_46430(class_2561.method_43470("Edit"), b -> {
                // The editor receives the preset id rather than the object, and looks the preset
                // up again in its own freshly loaded config.
                class_310.method_1551().method_1507(new PresetEditorScreen(this, p.id));
            }).method_46434(left + labelCol + gapCol, ry, editCol, 20).method_46431());

            // Default second
            class_4185 def = class_4185.method_46430(class_2561.method_43470(p.id.equals(cfg.defaultPresetId) ? "Default" : "Make Default"), b -> {
                cfg.defaultPresetId = p.id;
                cfg.save();
                this.method_41843();
            }).method_46434(left + labelCol + gapCol + editCol + gapCol, ry, defCol, 20).method_46431();
            // The current default's button reads Default and is disabled, so it can't be picked
            // again.
            if (p.id.equals(cfg.defaultPresetId)) def.field_22763 = false;
            method_37063(def);

            // Delete last
            boolean disableDelete = cfg.presets.size() <= 1;
            class_4185 del = class_4185.method_46430(class_2561.method_43470("Delete"), b -> {
                if (cfg.removePreset(p.id)) {
                    cfg.save();
                    this.method_41843();
                }
            }).method_46434(left + labelCol + gapCol + editCol + gapCol + defCol + gapCol, ry, deleteCol, 20).method_46431();
            del.field_22763 = !disableDelete;
            method_37063(del);
        }

        // Done, centered
        int doneW = 200;
        int doneX = Math.round(centerX - doneW / 2f);
        // Done goes 16 below the last row or 52 above the bottom edge, whichever is lower. At a
        // height of 240 the list starts at y 100, so three presets give max(188, 188) = 188 and
        // five presets give 236.
        int doneY = Math.max(y + cfg.presets.size() * rowH + 16, this.field_22790 - 28 - 24);
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> {
            cfg.save();
            class_310.method_1551().method_1507(parent);
        }).method_46434(doneX, doneY, doneW, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Drawing order: the background first, then the widgets via super, then the title centered
        // at y 15 on top of both.
        this.method_52752(ctx);
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
    }
}

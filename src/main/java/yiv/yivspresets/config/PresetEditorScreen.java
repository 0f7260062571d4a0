/*
 * Edits one preset, found by its id, through a form of sliders, cycling buttons and a name field.
 * Init copies the preset's saved profile into working fields, and every widget writes its changes
 * only to those fields. Save builds a new profile from the working fields, stores it on the preset
 * and writes the config before returning to the parent screen; Cancel returns without writing
 * anything. Two nested slider classes map a 0-to-1 slider position onto a stepped integer or float
 * range and pass each new value to a callback that updates the matching working field.
 */
package yiv.yivspresets.config;

import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_7842;

import yiv.yivspresets.preset.Preset;
import yiv.yivspresets.preset.PresetProfiles;

@Environment(EnvType.CLIENT)
public class PresetEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * Stored as an id and resolved against the config loaded in init, so the screen works on fresh
     * data even when the list that opened it was built earlier.
     */
    private final String presetId;
    private UserConfig cfg;

    private class_342 nameField;

    // Working copies of all fields
    private int renderDistance;
    private int simulationDistance;
    private PresetProfiles.Graphics graphics;
    private PresetProfiles.Particles particles;
    private PresetProfiles.Clouds clouds;
    private boolean smoothLighting;
    private boolean vSync;
    private boolean entityShadows;
    private float entityDistanceScaling;
    private int mipmapLevels;
    private int biomeBlendRadius;
    private boolean viewBobbing;
    private float distortionEffectsScale;
    private int maxFps;

    public PresetEditorScreen(class_437 parent, String presetId) {
        super(class_2561.method_43470("Edit Preset"));
        this.parent = parent;
        this.presetId = presetId;
    }

    @Override
    protected void method_25426() {
        // Each init reloads the config and re-copies the saved profile, so any slider changes that
        // were not saved are reset whenever init runs again.
        cfg = UserConfig.loadOrCreate();
        Preset preset = cfg.getById(this.presetId);
        // A missing preset or profile sends the user straight back to the parent, and the return
        // stops before any widgets are built.
        if (preset == null || preset.profile == null) {
            class_310.method_1551().method_1507(parent);
            return;
        }
        PresetProfiles.Profile p = preset.profile;
        // Load working copies
        renderDistance = p.renderDistance;
        simulationDistance = p.simulationDistance;
        graphics = p.graphics;
        particles = p.particles;
        clouds = p.clouds;
        smoothLighting = p.smoothLighting;
        vSync = p.vSync;
        entityShadows = p.entityShadows;
        entityDistanceScaling = p.entityDistanceScaling;
        mipmapLevels = p.mipmapLevels;
        biomeBlendRadius = p.biomeBlendRadius;
        viewBobbing = p.viewBobbing;
        distortionEffectsScale = p.distortionEffectsScale;
        maxFps = p.maxFps;

        int panelW = 360;
        // The 360-wide column is centered; at a screen width of 400 its left edge is 20.
        int left = Math.round(this.field_22789 / 2f - panelW / 2f);
        int y = this.field_22790 / 6 + 6;

        method_37063(new class_7842(left, y, panelW, 20, class_2561.method_43470("Editing: " + preset.name + " (" + preset.id + ")"), this.field_22793));
        y += 22;

        // Name
        nameField = new class_342(this.field_22793, left, y, panelW, 20, class_2561.method_43470("Name"));
        // Prefilled with the current name; applyAndSave keeps that name if the field is left
        // blank.
        nameField.method_1852(preset.name);
        method_25429(nameField);
        method_37063(nameField);
        y += 26;

        // Sliders (custom)
        method_37063(new IntSlider(left, y, panelW, 20, "Render Distance", renderDistance, 2, 32, 1, v -> renderDistance = v)); y += 24;

        // Each slider clamps only its displayed start value. A saved render distance of 40 shows
        // as 32 but stays 40 in the working field until the slider is actually moved.
        method_37063(new IntSlider(left, y, panelW, 20, "Simulation Distance", simulationDistance, 5, 32, 1, v -> simulationDistance = v)); y += 24;

        // Enums via cycling buttons
        method_37063(class_5676.method_32606((PresetProfiles.Graphics v) -> class_2561.method_43470(v.name()))
                .method_32624(PresetProfiles.Graphics.values())
                .method_32619(graphics)
                .method_32617(left, y, panelW, 20, class_2561.method_43470("Graphics"), (b, v) -> graphics = v)); y += 24;

        // Cycling buttons offer every constant of the enum, labeled by name(), and start at the
        // working value; the callback stores each new pick.
        method_37063(class_5676.method_32606((PresetProfiles.Particles v) -> class_2561.method_43470(v.name()))
                .method_32624(PresetProfiles.Particles.values())
                .method_32619(particles)
                .method_32617(left, y, panelW, 20, class_2561.method_43470("Particles"), (b, v) -> particles = v)); y += 24;
        method_37063(class_5676.method_32606((PresetProfiles.Clouds v) -> class_2561.method_43470(v.name()))
                .method_32624(PresetProfiles.Clouds.values())
                .method_32619(clouds)
                .method_32617(left, y, panelW, 20, class_2561.method_43470("Clouds"), (b, v) -> clouds = v)); y += 24;
        // Booleans (two per row)
        int gap=8; int half=(panelW-gap)/2;
        // Two toggles share each row: half = (360 - 8) / 2 = 176, so the second toggle starts at
        // left + 184.
        method_37063(class_5676.method_32613(smoothLighting)
                .method_32617(left, y, half, 20, class_2561.method_43470("Smooth Lighting"), (b,v)-> smoothLighting=v));
        method_37063(class_5676.method_32613(entityShadows)
                .method_32617(left+half+gap, y, half, 20, class_2561.method_43470("Entity Shadows"), (b,v)-> entityShadows=v)); y+=24;
        method_37063(class_5676.method_32613(vSync)
                .method_32617(left, y, panelW, 20, class_2561.method_43470("VSync"), (b,v)-> vSync=v)); y+=24;

        // Floats as sliders
        method_37063(new FloatSlider(left, y, panelW, 20, "Entity Distance", entityDistanceScaling, 0.5f, 5.0f, 0.05f, v -> entityDistanceScaling = v, v -> String.format("%.2f", v))); y += 24;
        method_37063(new IntSlider(left, y, half, 20, "Mipmap Levels", mipmapLevels, 0, 4, 1, v -> mipmapLevels = v));
        method_37063(new IntSlider(left+half+gap, y, half, 20, "Biome Blend", biomeBlendRadius, 0, 7, 1, v -> biomeBlendRadius = v)); y+=24;
        method_37063(class_5676.method_32613(viewBobbing)
                .method_32617(left, y, panelW, 20, class_2561.method_43470("View Bobbing"), (b,v)-> viewBobbing=v)); y+=24;
        // Distortion covers 0 to 1 in steps of 0.05, and both float sliders display two decimals
        // through the formatter.
        method_37063(new FloatSlider(left, y, panelW, 20, "Distortion", distortionEffectsScale, 0f, 1f, 0.05f, v -> distortionEffectsScale = v, v -> String.format("%.2f", v))); y+=24;

        // Last field: Max FPS
        IntSlider mf = new IntSlider(left, y, panelW, 20, "Max FPS", maxFps, 5, 260, 5, v -> maxFps = v) {
            // Changes only the label, so the top of the range reads Unlimited while the stored
            // value stays the number 260.
            @Override protected class_2561 composeMessage() {
                String val = valueInt >= 260 ? "Unlimited" : String.valueOf(valueInt);
                return class_2561.method_43470(label + ": " + val);
            }
        };
        method_37063(mf); y+=28;

        // Buttons: Center two buttons as a group
        int btnW=100; int btnGap=12; int rowW=btnW+btnGap+btnW; int groupLeft=Math.round(this.field_22789/2f-rowW/2f);
        // Saving before switching screens lets the parent's init, which reloads the config, see
        // the change.
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> { applyAndSave(); class_310.method_1551().method_1507(parent); })
                .method_46434(groupLeft,y,btnW,20).method_46431());
        // Cancel discards the working fields, so nothing on disk changes.
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> { class_310.method_1551().method_1507(parent); })
                .method_46434(groupLeft+btnW+btnGap,y,btnW,20).method_46431());
    }

    /**
     * Replaces the preset's name, keeping the old one if the field is blank and otherwise trimming
     * it, and replaces its whole profile with one built from the working fields, then saves the
     * config.
     */
    private void applyAndSave() {
        Preset preset = cfg.getById(presetId);
        // If the preset has disappeared from the config, nothing is changed or saved.
        if (preset == null) return;
        // Name
        preset.name = (nameField.method_1882()==null||nameField.method_1882().isBlank()) ? preset.name : nameField.method_1882().trim();
        // Build profile from working copies
        preset.profile = new PresetProfiles.Profile(
                renderDistance,
                simulationDistance,
                graphics,
                particles,
                clouds,
                smoothLighting,
                vSync,
                entityShadows,
                entityDistanceScaling,
                mipmapLevels,
                biomeBlendRadius,
                viewBobbing,
                distortionEffectsScale,
                maxFps
        );
        // Persist
        cfg.save();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_52752(ctx);
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789/2, 15, 0xFFFFFF);
    }

    // Custom slider widgets
    @Environment(EnvType.CLIENT)
    private abstract static class BaseSlider extends class_357 {
        /**
         * min and max bound valueInt. step is forced to at least 1, so the quantizing division in
         * IntSlider never divides by zero, and label prefixes the displayed text.
         */
        protected final int min, max, step;
        protected final String label;
        protected int valueInt;
        protected BaseSlider(int x, int y, int w, int h, String label, int initial, int min, int max, int step) {
            // Starts with an empty message and position 0; the real position and text are set
            // below, once the fields exist.
            super(x, y, w, h, class_2561.method_43473(), 0.0);
            this.label = label;
            this.min = min;
            this.max = max;
            this.step = Math.max(1, step);
            // Start values outside the range are clamped, so an initial 40 on the range 2..32
            // becomes 32.
            this.valueInt = Math.max(min, Math.min(max, initial));
            double range = max - min;
            // The knob position is the value's fraction of the range: 17 on 2..32 gives 15 / 30 =
            // 0.5. A zero-width range pins the knob at 0 instead of dividing by zero.
            this.field_22753 = range == 0 ? 0 : (this.valueInt - min) / range;
            // Calls the message hook only after label and valueInt are set, because a subclass
            // such as the Max FPS slider reads both fields there.
            this.method_25346();
        }

        /**
         * Setter called from code: it clamps the value, moves the knob to match and refreshes the
         * text, but does not call any change callback.
         */
        protected void setInt(int v) {
            this.valueInt = Math.max(min, Math.min(max, v));
            double range = max - min;
            this.field_22753 = range == 0 ? 0 : (this.valueInt - min) / range;
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(composeMessage());
        }

        /**
         * Default text is "label: value"; subclasses can override it.
         */
        protected class_2561 composeMessage() {
            return class_2561.method_43470(label + ": " + valueInt);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class IntSlider extends BaseSlider {
        private final Consumer<Integer> onChange;
        public IntSlider(int x, int y, int w, int h, String label, int initial, int min, int max, int step, Consumer<Integer> onChange) {
            super(x, y, w, h, label, initial, min, max, step);
            this.onChange = onChange;
        }

        /**
         * Runs when the knob moves: it snaps the position to the nearest step counted from min,
         * then reports the snapped value.
         */
        @Override
        protected void method_25344() {
            // quantize to step
            double range = max - min;
            // For Max FPS (5..260, step 5) at position 0.5: 0.5 × 255 / 5 = 25.5, which rounds to
            // 26, and 26 × 5 + 5 = 135. At position 1 the result is 51 × 5 + 5 = 260.
            int quant = (int) Math.round(this.field_22753 * range / step) * step + min;
            // setInt moves the knob onto the snapped value, so it lands on a step rather than
            // where it was dragged.
            setInt(quant);
            onChange.accept(valueInt);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class FloatSlider extends class_357 {
        /**
         * step is kept at or above 0.0001 so that raw / step in the rounding stays finite.
         */
        private final float min, max, step;
        private float valueF;
        private final String label;
        private final Consumer<Float> onChange;
        private final Function<Float, String> fmt;

        public FloatSlider(int x, int y, int w, int h, String label, float initial, float min, float max, float step, Consumer<Float> onChange, Function<Float, String> formatter) {
            super(x, y, w, h, class_2561.method_43473(), 0.0);
            this.label = label;
            this.min = min;
            this.max = max;
            this.step = Math.max(0.0001f, step);
            this.onChange = onChange;
            this.fmt = formatter;
            // Must run last, because it builds the message through fmt, which has to be assigned
            // first.
            setFloat(initial);
        }

        private void setFloat(float v) {
            this.valueF = Math.max(min, Math.min(max, v));
            double range = max - min;
            this.field_22753 = range == 0 ? 0 : (this.valueF - min) / range;
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Falls back to two decimals when no formatter is given.
            String s = fmt != null ? fmt.apply(valueF) : String.format("%.2f", valueF);
            this.method_25355(class_2561.method_43470(label + ": " + s));
        }

        @Override
        protected void method_25344() {
            double range = max - min;
            double raw = min + this.field_22753 * range;
            // Rounds to a multiple of step counted from zero, not from min. For Entity Distance at
            // position 0.3, raw = 0.5 + 0.3 × 4.5 = 1.85, and 1.85 / 0.05 = 37 gives back 1.85
            // within float precision; setFloat then clamps the result again.
            float rounded = Math.round(raw / step) * step;
            setFloat(rounded);
            onChange.accept(valueF);
        }
    }
}

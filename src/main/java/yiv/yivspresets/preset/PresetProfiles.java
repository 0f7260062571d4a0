/*
 * Holds a preset's video settings as a plain mutable profile with its own small enums, plus three
 * built-in profiles and apply, which copies a profile onto the game's options. apply maps each
 * enum constant to the game's matching value through exhaustive switches and sets numbers and
 * flags directly. It then saves the options with one write after every field is set, and finally
 * names the preset in the HUD toast.
 */
package yiv.yivspresets.preset;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4063;
import net.minecraft.class_4066;
import net.minecraft.class_5365;

import yiv.yivspresets.ui.HudToast;

/**
 * The video settings a preset holds, and the three default profiles.
 */
@Environment(EnvType.CLIENT)
public final class PresetProfiles {
    /**
     * apply's switch expressions have no default case, so a new constant here stops the build
     * until each switch gets a case for it.
     */
    public enum Graphics { FAST, FANCY, FABULOUS }
    public enum Particles { ALL, DECREASED, MINIMAL }
    public enum Clouds { OFF, FAST, FANCY }

    // Good looks at a moderate distance, without view bobbing while placing blocks.
    public static final Profile BUILD = new Profile(16, 12, Graphics.FANCY, Particles.ALL, Clouds.FANCY,
            true, true, true, 1.0f, 4, 3, false, 0.5f, 120);
    // Far sight and full detail.
    public static final Profile EXPLORE = new Profile(24, 12, Graphics.FANCY, Particles.ALL, Clouds.FANCY,
            true, true, true, 1.5f, 4, 5, true, 1.0f, 120);
    // Short distance and plain visuals for the highest frame rate; 260 is unlimited.
    public static final Profile COMBAT = new Profile(8, 8, Graphics.FAST, Particles.MINIMAL, Clouds.OFF,
            false, false, false, 1.0f, 2, 0, false, 0.0f, 260);

    private PresetProfiles() {}

    /**
     * Sets the preset's profile on the game's video options, writes them, and names the preset in
     * the HUD toast.
     */
    public static void apply(class_310 client, Preset preset) {
        // A preset with a null profile throws on the first read of p below, before any option has
        // changed.
        Profile p = preset.profile;
        class_315 o = client.field_1690;
        o.method_42503().method_41748(p.renderDistance);
        o.method_42510().method_41748(p.simulationDistance);
        // A null graphics, particles or clouds value throws in its switch after the distances were
        // already set, so no write or toast happens and the game keeps the partly changed options.
        o.method_42534().method_41748(switch (p.graphics) {
            case FAST -> class_5365.field_25427;
            case FANCY -> class_5365.field_25428;
            case FABULOUS -> class_5365.field_25429;
        });
        o.method_42475().method_41748(switch (p.particles) {
            case ALL -> class_4066.field_18197;
            case DECREASED -> class_4066.field_18198;
            case MINIMAL -> class_4066.field_18199;
        });
        o.method_42528().method_41748(switch (p.clouds) {
            case OFF -> class_4063.field_18162;
            case FAST -> class_4063.field_18163;
            case FANCY -> class_4063.field_18164;
        });
        o.method_41792().method_41748(p.smoothLighting);
        o.method_42433().method_41748(p.vSync);
        o.method_42435().method_41748(p.entityShadows);
        // Profiles keep float but the option holds a Double, so the value is widened; 1.5f widens
        // exactly to 1.5, which the entrypoint test compares.
        o.method_42517().method_41748((double) p.entityDistanceScaling);
        o.method_42563().method_41748(p.mipmapLevels);
        o.method_41805().method_41748(p.biomeBlendRadius);
        o.method_42448().method_41748(p.viewBobbing);
        o.method_42453().method_41748((double) p.distortionEffectsScale);
        o.method_42524().method_41748(p.maxFps);
        // The single write comes only after all setters, so options.txt gets the whole preset at
        // once; if it throws, the in-memory options stay changed and no toast is shown.
        o.method_1640();
        // For the preset named Combat this shows "Preset: Combat", the text the entrypoint test
        // looks for.
        HudToast.show(client, class_2561.method_43470("Preset: " + preset.name));
    }

    /**
     * Public fields with no checks, filled by this constructor and by loading the config; the
     * shown loading test turns a stored render distance of 40 into 32, so the range checks live
     * outside this class.
     */
    @Environment(EnvType.CLIENT)
    public static class Profile {
        public int renderDistance;
        public int simulationDistance;
        public Graphics graphics;
        public Particles particles;
        public Clouds clouds;
        public boolean smoothLighting;
        public boolean vSync;
        public boolean entityShadows;
        public float entityDistanceScaling;
        public int mipmapLevels;
        public int biomeBlendRadius;
        public boolean viewBobbing;
        public float distortionEffectsScale;
        public int maxFps;

        public Profile(int renderDistance, int simulationDistance, Graphics graphics, Particles particles, Clouds clouds,
                       boolean smoothLighting, boolean vSync, boolean entityShadows, float entityDistanceScaling,
                       int mipmapLevels, int biomeBlendRadius, boolean viewBobbing, float distortionEffectsScale, int maxFps) {
            this.renderDistance = renderDistance;
            this.simulationDistance = simulationDistance;
            this.graphics = graphics;
            this.particles = particles;
            this.clouds = clouds;
            this.smoothLighting = smoothLighting;
            this.vSync = vSync;
            this.entityShadows = entityShadows;
            this.entityDistanceScaling = entityDistanceScaling;
            this.mipmapLevels = mipmapLevels;
            this.biomeBlendRadius = biomeBlendRadius;
            this.viewBobbing = viewBobbing;
            this.distortionEffectsScale = distortionEffectsScale;
            this.maxFps = maxFps;
        }
    }
}

package yiv.yivspresets.preset;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The video settings a preset holds, and the three default profiles.
 */
@Environment(EnvType.CLIENT)
public final class PresetProfiles {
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

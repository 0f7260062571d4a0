/*
 * Keeps an ordered list of presets and an optional default preset id, stored as pretty-printed
 * JSON through Gson. loadOrCreate reads the file, clamps every stored profile with normalize and
 * writes the result back; if the file is missing, unreadable or malformed it builds three starter
 * presets instead. Callers change the public fields directly or through addPreset and
 * removePreset, and nothing reaches disk until save is called.
 */
package yiv.yivspresets.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import yiv.yivspresets.preset.Preset;
import yiv.yivspresets.preset.PresetProfiles;

/**
 * User config persisted as JSON at config/yivs-presets.json.
 * Contains an ordered list of presets and a default preset id (nullable).
 */
@Environment(EnvType.CLIENT)
public class UserConfig {
    /**
     * Order is kept through JSON round trips; null entries or entries without a profile are
     * skipped by normalize.
     */
    public List<Preset> presets = new ArrayList<>();
    public String defaultPresetId; // may be null

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * A file that can't be read or parsed falls through to the defaults below, which are not saved over it.
     */
    public static UserConfig loadOrCreate() {
        Path p = configPath();
        // Checked once, so a file that exists but fails to parse is never overwritten with
        // defaults.
        boolean exists = Files.exists(p);
        if (exists) {
            try {
                String json = Files.readString(p);
                UserConfig cfg = GSON.fromJson(json, UserConfig.class);
                // Gson yields null for empty input, so an empty file becomes a fresh, empty
                // config.
                if (cfg == null) cfg = new UserConfig();
                // sanitize, then save back to persist any fixes
                cfg.normalize();
                // Written straight back so any clamped values replace the out-of-range ones on
                // disk.
                cfg.save();
                return cfg;
            } catch (IOException | JsonParseException ignored) {}
        }
        UserConfig cfg = new UserConfig();
        cfg.ensureDefaults();
        // The save only happens when no file existed, leaving a broken file in place.
        if (!exists) cfg.save();
        return cfg;
    }

    public void ensureDefaults() {
        // Seeds presets only into an empty list; a non-empty list is just normalized.
        if (presets.isEmpty()) {
            presets.add(new Preset(genId(), "Build", PresetProfiles.BUILD));
            presets.add(new Preset(genId(), "Explore", PresetProfiles.EXPLORE));
            presets.add(new Preset(genId(), "Combat", PresetProfiles.COMBAT));
            // not persisted here; the caller saves
            defaultPresetId = presets.get(1).id; // Explore by default
        }
        normalize();
    }

    /**
     * Clamp/normalize stored presets to valid ranges; a missing simulation distance falls back to the render distance.
     * Called from loadOrCreate and ensureDefaults.
     */
    public void normalize() {
        for (int i = 0; i < presets.size(); i++) {
            Preset pr = presets.get(i);
            if (pr == null || pr.profile == null) continue;
            PresetProfiles.Profile o = pr.profile;
            // Render distance is clamped to 2..32, e.g. 40 becomes 32.
            int render = clamp(o.renderDistance, 2, 32);
            // A simulation distance of zero or less copies the render distance, then is clamped to
            // 5..32; render 3 with sim 0 gives 3, raised to 5.
            int sim = o.simulationDistance > 0 ? o.simulationDistance : render;
            sim = clamp(sim, 5, 32);
            // A new Profile replaces the old one rather than editing it in place.
            PresetProfiles.Profile np = new PresetProfiles.Profile(
                    render,
                    sim,
                    o.graphics,
                    o.particles,
                    o.clouds,
                    o.smoothLighting,
                    o.vSync,
                    o.entityShadows,
                    clamp(o.entityDistanceScaling, 0.5f, 5.0f),
                    clamp(o.mipmapLevels, 0, 4),
                    clamp(o.biomeBlendRadius, 0, 7),
                    o.viewBobbing,
                    clamp(o.distortionEffectsScale, 0f, 1f),
                    clamp(o.maxFps, 5, 260)
            );
            pr.profile = np;
        }
    }

    private static int clamp(int v, int min, int max) {
        // Example: v=40, min=2, max=32 gives min(32,40)=32, then max(2,32)=32.
        return Math.max(min, Math.min(max, v));
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public Preset getById(String id) {
        // Returns the first preset whose id matches, or null when none does.
        for (Preset p : presets) if (p.id.equals(id)) return p;
        return null;
    }

    public boolean removePreset(String id) {
        // Removes every preset with that id and reports whether any was removed.
        return presets.removeIf(p -> p.id.equals(id));
    }

    public void addPreset(String name, PresetProfiles.Profile profile) {
        presets.add(new Preset(genId(), name, profile));
        // When no default is set, the first preset in the list becomes the default, not
        // necessarily the one just added.
        if (defaultPresetId == null) defaultPresetId = presets.get(0).id;
    }

    public void save() {
        try {
            Files.createDirectories(configPath().getParent());
            // Gson leaves out the static GSON field, so only the preset list and default id are
            // written; write errors are dropped silently.
            Files.writeString(configPath(), GSON.toJson(this));
        } catch (IOException ignored) {}
    }

    private static Path configPath() {
        Path dir = class_310.method_1551().field_1697.toPath().resolve("config");
        return dir.resolve("yivs-presets.json");
    }

    private static String genId() {
        // A random UUID with its hyphens removed, 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}

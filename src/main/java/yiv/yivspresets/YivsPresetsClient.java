/*
 * Registers two key bindings and two Fabric events. When the game has started, the client applies
 * the configured default preset; each press of one key steps to the next preset, and each press of
 * the other opens the Manage Presets screen. Every handler calls loadConfig afresh instead of
 * keeping a config, so changes saved from the screens count on the next press. The only state kept
 * between calls is the id of the preset this instance last applied, which decides where the cycle
 * goes next.
 */
package yiv.yivspresets;

import java.util.List;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import yiv.yivspresets.config.ManagePresetsScreen;
import yiv.yivspresets.config.UserConfig;
import yiv.yivspresets.preset.Preset;
import yiv.yivspresets.preset.PresetProfiles;
import yiv.yivspresets.ui.HudToast;

/**
 * Client entrypoint: applies the default preset once the game has started, cycles presets with
 * one key and opens Manage Presets with another.
 */
@Environment(EnvType.CLIENT)
public class YivsPresetsClient implements ClientModInitializer {
    private static final String CATEGORY = "key.categories.yivspresets";

    /**
     * Set only by apply and null until the first apply, so without a default the first press lands
     * on the first preset.
     */
    private String lastAppliedId;

    @Override
    public void onInitializeClient() {
        HudToast.init();
        class_304 nextPreset = KeyBindingHelper.registerKeyBinding(new class_304("key.yivspresets.next_preset", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, CATEGORY));
        class_304 managePresets = KeyBindingHelper.registerKeyBinding(new class_304("key.yivspresets.manage_presets", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, CATEGORY));

        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            UserConfig cfg = loadConfig();
            Preset def = cfg.getById(cfg.defaultPresetId);
            if (def != null) apply(client, def);
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every press counted since the last tick, so two quick presses step
            // two presets in one tick.
            while (nextPreset.method_1436()) {
                UserConfig cfg = loadConfig();
                List<Preset> presets = cfg.presets;
                // -1 when none was applied yet or it is gone, so the first comes next.
                int last = presets.indexOf(cfg.getById(lastAppliedId));
                // With Build, Explore, Combat and Explore last applied, last is 1 and Combat comes
                // next; after Combat, (2 + 1) % 3 wraps to Build.
                apply(client, presets.get((last + 1) % presets.size()));
            }
            while (managePresets.method_1436()) {
                // The screen currently open is passed as parent, which the entrypoint test shows
                // Done returning to.
                client.method_1507(new ManagePresetsScreen(client.field_1755));
            }
        });
    }

    private static UserConfig loadConfig() {
        UserConfig cfg = UserConfig.loadOrCreate();
        cfg.ensureDefaults();
        return cfg;
    }

    private void apply(class_310 client, Preset preset) {
        lastAppliedId = preset.id;
        PresetProfiles.apply(client, preset);
    }
}

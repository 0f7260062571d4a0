package yiv.yivspresets.preset;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A named video-settings preset, stored by Gson in config/yivs-presets.json.
 */
@Environment(EnvType.CLIENT)
public class Preset {
    public String id;
    public String name;
    public PresetProfiles.Profile profile;

    public Preset(String id, String name, PresetProfiles.Profile profile) {
        this.id = id;
        this.name = name;
        this.profile = profile;
    }
}

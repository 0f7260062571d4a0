/*
 * Registers with Mod Menu a config-screen factory that opens VanillaConfigScreen on top of
 * whichever screen Mod Menu passes in.
 */
package yiv.yivspresets.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new VanillaConfigScreen(parent);
    }
}

/*
 * Drives the client entrypoint against the stub game. The mod is initialised once for the class;
 * each test then makes a new client in a temporary run directory and fires the started event, so
 * the default preset is already applied before any key press. A press is simulated by counting one
 * press on the named key binding and firing one end-of-tick event. The tests then check
 * options.txt, the recorded HUD drawing and the open screen.
 */
package yiv.yivspresets.config;

import static org.junit.jupiter.api.Assertions.*;
import static yiv.yivspresets.config.ConfigScreensTest.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import yiv.yivspresets.YivsPresetsClient;

class ClientEntrypointTest {
    @TempDir
    Path runDir;
    class_310 client;

    /**
     * Once for the class, because each onInitializeClient call adds listeners to the shared static
     * events and nothing removes them.
     */
    @BeforeAll
    static void loadMod() {
        new YivsPresetsClient().onInitializeClient();
    }

    @BeforeEach
    void startGame() {
        // Each new client replaces the stub's static instance, so code that reaches the client
        // statically sees this test's run directory.
        client = new class_310(runDir.toFile());
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
    }

    /**
     * One counted press followed by one tick, so the tick handler's loop consumes exactly that
     * press.
     */
    void press(String key) {
        class_304.BY_NAME.get(key).press();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    @Test
    void startAppliesDefaultAndNextKeyCyclesPresetsWithToast() throws Exception {
        // 24 and 1.5 are EXPLORE's render distance and entity scaling, showing Explore is the
        // default applied at start.
        assertEquals(24, client.field_1690.method_42503().method_41753());
        assertEquals(1.5, client.field_1690.method_42517().method_41753());

        press("key.yivspresets.next_preset");
        // After Explore comes Combat, and the file lists the stub's fourteen options in its fixed
        // order with COMBAT's values.
        assertEquals("renderDistance:8\nsimulationDistance:8\ngraphicsMode:fast\nparticles:minimal\nrenderClouds:off\n"
                + "ao:false\nenableVsync:false\nentityShadows:false\nentityDistanceScaling:1.0\nmipmapLevels:2\n"
                + "biomeBlendRadius:0\nbobView:false\nscreenEffectScale:0.0\nmaxFps:260\n",
                Files.readString(runDir.resolve("options.txt")));
        class_332 hud = new class_332();
        // The HUD is drawn into a recording context, so the toast's text can be found among the
        // drawn lines.
        HudRenderCallback.EVENT.invoker().onHudRender(hud, null);
        assertTrue(hud.drawn.stream().anyMatch(line -> line.startsWith("text \"Preset: Combat\"")), hud.drawn.toString());

        // From Combat the cycle wraps to Build, whose render distance is 16.
        press("key.yivspresets.next_preset");
        assertEquals(16, client.field_1690.method_42503().method_41753());
    }

    @Test
    void manageKeyOpensManagePresetsWhichAddsSetsDefaultDeletesAndLeadsToAdvancedEditor() {
        // A plain screen to stand for whatever was open, so the last check can show the Done
        // buttons lead back to it.
        class_437 game = new class_437(class_2561.method_43470("Game")) {};
        client.method_1507(game);
        press("key.yivspresets.manage_presets");
        assertInstanceOf(ManagePresetsScreen.class, client.field_1755);

        type(client, "Mine");
        click(client, "Add", 1);
        assertEquals(List.of("Build", "Explore", "Combat", "Mine"), names(UserConfig.loadOrCreate()));
        click(client, "Make Default", 0);
        UserConfig cfg = UserConfig.loadOrCreate();
        assertEquals(cfg.presets.get(0).id, cfg.defaultPresetId);
        // Index 3 is the fourth row, Mine, so the three built-in presets remain.
        click(client, "Delete", 3);
        assertEquals(List.of("Build", "Explore", "Combat"), names(UserConfig.loadOrCreate()));

        click(client, "Advanced Editor", 0);
        assertInstanceOf(AdvancedEditorScreen.class, client.field_1755);
        click(client, "Done", 0);
        assertInstanceOf(ManagePresetsScreen.class, client.field_1755);
        click(client, "Done", 0);
        assertSame(game, client.field_1755);
    }
}

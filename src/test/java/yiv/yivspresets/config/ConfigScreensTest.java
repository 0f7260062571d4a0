/*
 * Tests the config screens and the config file through the stub client. Each test gets a temporary
 * run directory, a new client and a parent screen, finds widgets by the start of their message,
 * clicks or types into them, and checks the open screen and the saved JSON. The static helpers are
 * shared with ClientEntrypointTest. Cases cover the Mod Menu entry, reset with confirmation, the
 * advanced editor's list actions, the single-preset editor, and loading with defaults, clamping
 * and an unreadable file.
 */
package yiv.yivspresets.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_437;

import yiv.yivspresets.preset.PresetProfiles;
import yiv.yivspresets.ui.ConfirmDialogScreen;

class ConfigScreensTest {
    @TempDir
    Path runDir;
    class_310 client;
    /**
     * A plain screen to return to, so leaving a config screen can be checked with assertSame.
     */
    final class_437 parent = new class_437(class_2561.method_43470("Mods")) {};

    @BeforeEach
    void startClient() {
        client = new class_310(runDir.toFile());
        client.method_1507(parent);
    }

    /**
     * Matches by prefix, so "Edit" also matches a label such as "Editing: Mine"; distinct keeps a
     * widget listed twice among the children from counting twice in the index.
     */
    static List<class_339> widgets(class_310 client, String message) {
        return client.field_1755.method_25396().stream().filter(c -> c instanceof class_339)
                .map(c -> (class_339) c).filter(w -> w.method_25369().getString().startsWith(message)).distinct().toList();
    }

    static void click(class_310 client, String message, int index) {
        // get throws when fewer widgets match than the index needs, and the stub's click ignores
        // an inactive widget, so clicking a disabled button changes nothing.
        widgets(client, message).get(index).click();
    }

    static void type(class_310 client, String text) {
        // Types into the first text field only; orElseThrow fails the test on a screen that has
        // none.
        client.field_1755.method_25396().stream().filter(c -> c instanceof class_342).findFirst()
                .map(c -> (class_342) c).orElseThrow().method_1852(text);
    }

    String configJson() throws Exception {
        return Files.readString(runDir.resolve("config/yivs-presets.json"));
    }

    static List<String> names(UserConfig cfg) {
        return cfg.presets.stream().map(p -> p.name).toList();
    }

    @Test
    void modMenuOpensConfigScreenAndDoneSavesAndReturns() throws Exception {
        // The factory comes from the mod's Mod Menu integration; the stub interface's default
        // factory would give null instead of a screen.
        client.method_1507(new ModMenuIntegration().getModConfigScreenFactory().create(parent));
        assertInstanceOf(VanillaConfigScreen.class, client.field_1755);
        // The file is deleted only after the screen opened, so finding Explore in it afterwards
        // shows that Done writes the config.
        Files.delete(runDir.resolve("config/yivs-presets.json"));
        click(client, "Done", 0);
        assertSame(parent, client.field_1755);
        assertTrue(configJson().contains("\"Explore\""));
    }

    @Test
    void resetAsksAndRestoresDefaultPresets() throws Exception {
        UserConfig cfg = UserConfig.loadOrCreate();
        // Leaves one custom preset and no default, saved to disk, so a reset has something to
        // replace.
        cfg.presets.clear();
        cfg.defaultPresetId = null;
        cfg.addPreset("Mine", PresetProfiles.COMBAT);
        cfg.save();
        client.method_1507(new VanillaConfigScreen(parent));
        String before = configJson();

        click(client, "Reset to default presets", 0);
        assertInstanceOf(ConfirmDialogScreen.class, client.field_1755);
        click(client, "No", 0);
        assertInstanceOf(VanillaConfigScreen.class, client.field_1755);
        // The JSON is unchanged byte for byte, so No saves nothing.
        assertEquals(before, configJson());

        click(client, "Reset to default presets", 0);
        click(client, "Yes", 0);
        assertInstanceOf(VanillaConfigScreen.class, client.field_1755);
        cfg = UserConfig.loadOrCreate();
        assertEquals(List.of("Build", "Explore", "Combat"), names(cfg));
        // After a reset the default is index 1, Explore, the same as on first start.
        assertEquals(cfg.presets.get(1).id, cfg.defaultPresetId);
    }

    @Test
    void advancedEditorAddsMakesDefaultDeletesAndEdits() {
        client.method_1507(new VanillaConfigScreen(parent));
        click(client, "Advanced Editor", 0);
        assertInstanceOf(AdvancedEditorScreen.class, client.field_1755);

        // A name of spaces only adds nothing, so the count stays at the three built-in presets.
        type(client, "   ");
        click(client, "Add", 1);
        assertEquals(3, UserConfig.loadOrCreate().presets.size());
        // " Mine " is stored as "Mine", so names are trimmed before adding.
        type(client, " Mine ");
        click(client, "Add", 1);
        assertEquals(List.of("Build", "Explore", "Combat", "Mine"), names(UserConfig.loadOrCreate()));

        click(client, "Make Default", 0);
        UserConfig cfg = UserConfig.loadOrCreate();
        assertEquals(cfg.presets.get(0).id, cfg.defaultPresetId);
        // After Make Default on row 0, the first widget whose label starts with Default is
        // inactive.
        assertFalse(widgets(client, "Default").get(0).field_22763);

        // Deleting row 0 three times from four presets gives counts 3, 2 and 1, leaving Mine,
        // which was fourth.
        for (int left = 3; left >= 1; left--) {
            click(client, "Delete", 0);
            assertEquals(left, UserConfig.loadOrCreate().presets.size());
        }
        assertEquals(List.of("Mine"), names(UserConfig.loadOrCreate()));
        // With one preset left, its Delete button is inactive, so the screen can't empty the list.
        assertFalse(widgets(client, "Delete").get(0).field_22763);

        click(client, "Edit", 0);
        assertInstanceOf(PresetEditorScreen.class, client.field_1755);
        // The editor shows a widget labelled with Editing: and the preset's name.
        assertEquals(1, widgets(client, "Editing: Mine").size());
    }

    @Test
    void presetEditorSavesOrCancelsAndLeavesForMissingPreset() throws Exception {
        client.method_1507(new AdvancedEditorScreen(parent));
        // Row 1 is Explore, whose profile is FANCY with render distance 24.
        click(client, "Edit", 1);
        type(client, "Far");
        ((class_357) widgets(client, "Render Distance").get(0)).slideTo(1.0);
        // The slider was moved to 1.0 above, the top of the range, which saves as 32; one click
        // steps FANCY to FABULOUS.
        click(client, "Graphics: FANCY", 0);
        click(client, "Save", 0);
        assertInstanceOf(AdvancedEditorScreen.class, client.field_1755);
        PresetProfiles.Profile saved = UserConfig.loadOrCreate().presets.get(1).profile;
        assertEquals("Far", UserConfig.loadOrCreate().presets.get(1).name);
        assertEquals(32, saved.renderDistance);
        assertEquals(PresetProfiles.Graphics.FABULOUS, saved.graphics);

        String before = configJson();
        click(client, "Edit", 1);
        ((class_357) widgets(client, "Max FPS").get(0)).slideTo(0.5);
        // The label follows the slider at once, before either Save or Cancel.
        assertEquals("Max FPS: 135", widgets(client, "Max FPS").get(0).method_25369().getString());
        click(client, "Cancel", 0);
        // Cancel writes nothing, even though the slider had moved.
        assertEquals(before, configJson());

        // With an id that matches no preset, the editor returns to its parent when it is
        // initialised, which the stub's setScreen does at once.
        client.method_1507(new PresetEditorScreen(parent, "missing"));
        assertSame(parent, client.field_1755);
    }

    @Test
    void firstStartWritesDefaultsAndLoadingClampsValuesOrKeepsABrokenFile() throws Exception {
        // On first start with no file, loading writes the three built-in presets, with Explore as
        // default, and the file holds that default's id.
        UserConfig cfg = UserConfig.loadOrCreate();
        assertEquals(List.of("Build", "Explore", "Combat"), names(cfg));
        assertEquals(cfg.presets.get(1).id, cfg.defaultPresetId);
        assertTrue(configJson().contains(cfg.defaultPresetId));

        Files.writeString(runDir.resolve("config/yivs-presets.json"), "{\"presets\":[{\"id\":\"a\",\"name\":\"Odd\",\"profile\":"
                + "{\"renderDistance\":40,\"simulationDistance\":0,\"entityDistanceScaling\":9,\"mipmapLevels\":-1,"
                + "\"biomeBlendRadius\":8,\"distortionEffectsScale\":2,\"maxFps\":1000}}]}");
        // Loading clamps the hand-written values: render distance 40 to 32, simulation distance 0
        // to 32, mipmap -1 to 0, blend radius 8 to 7, max FPS 1000 to 260, scaling 9 to 5.0 and
        // distortion 2 to 1.0.
        PresetProfiles.Profile p = UserConfig.loadOrCreate().presets.get(0).profile;
        assertEquals(List.of(32, 32, 0, 7, 260), List.of(p.renderDistance, p.simulationDistance, p.mipmapLevels, p.biomeBlendRadius, p.maxFps));
        assertEquals(List.of(5.0f, 1.0f), List.of(p.entityDistanceScaling, p.distortionEffectsScale));
        // The clamped value is also written back to the file, in pretty-printed form.
        assertTrue(configJson().contains("\"renderDistance\": 32"));

        // A truncated file can't be parsed; loading then falls back to the built-in presets but
        // leaves the file's text as it was.
        Files.writeString(runDir.resolve("config/yivs-presets.json"), "{\"presets\":[{\"id\":\"a\",\"name\":\"Mine\"");
        assertEquals(List.of("Build", "Explore", "Combat"), names(UserConfig.loadOrCreate()));
        assertEquals("{\"presets\":[{\"id\":\"a\",\"name\":\"Mine\"", configJson());
    }
}

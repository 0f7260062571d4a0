// Stand-in for Minecraft with Fabric Loader and Mod Menu: a host that loads the mod from
// fabric.mod.json and runs its screens, keys and HUD on the stand-ins in stubs/, one command a line
// from standard input, so that the mod can be tried by hand. Not part of the mod.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

public final class GameClient {
    private static final String HELP = "commands: config, screen, click LABEL, type TEXT, slide LABEL VALUE, key NAME, hud, options, quit";

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310(new File(args.length > 0 ? args[0] : "run"));
        JsonObject entrypoints;
        try (InputStreamReader json = new InputStreamReader(GameClient.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Only client entrypoints run here; Fabric Loader also runs every main entrypoint first.
        for (Object entrypoint : create(entrypoints, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        System.out.println("Game started. " + HELP);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] command = line.trim().split(" ", 2);
            String arg = command.length > 1 ? command[1] : "";
            switch (command[0]) {
                case "config" -> {
                    // A new instance of each modmenu entrypoint is made per command here, where
                    // Fabric Loader creates each entrypoint once and reuses it.
                    for (Object entrypoint : create(entrypoints, "modmenu")) {
                        client.method_1507(((ModMenuApi) entrypoint).getModConfigScreenFactory().create(client.field_1755));
                    }
                    printScreen(client);
                }
                case "screen" -> printScreen(client);
                case "click" -> {
                    class_339 widget = widgets(client).stream().filter(w -> w.method_25369().getString().equals(arg)).findFirst().orElse(null);
                    if (widget == null) System.out.println("no widget \"" + arg + "\"");
                    else widget.click();
                    printScreen(client);
                }
                case "type" -> {
                    widgets(client).stream().filter(w -> w instanceof class_342).findFirst().ifPresentOrElse(
                            field -> ((class_342) field).method_1852(arg), () -> System.out.println("no text field"));
                    printScreen(client);
                }
                case "slide" -> {
                    int space = arg.lastIndexOf(' ');
                    String label = arg.substring(0, Math.max(space, 0));
                    widgets(client).stream().filter(w -> w instanceof class_357 && w.method_25369().getString().startsWith(label)).findFirst().ifPresentOrElse(
                            slider -> ((class_357) slider).slideTo(Double.parseDouble(arg.substring(space + 1))), () -> System.out.println("no slider \"" + label + "\""));
                    printScreen(client);
                }
                case "key" -> {
                    class_304 key = class_304.BY_NAME.get(arg);
                    if (key == null) System.out.println("no key " + arg + "; keys: " + class_304.BY_NAME.keySet());
                    else key.press();
                    // A tick fires only after a key command, one per command, where the game fires
                    // END_CLIENT_TICK every tick, 20 a second.
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    printScreen(client);
                }
                case "hud" -> {
                    class_332 context = new class_332();
                    // Passes null for the tick counter, which the game always supplies, and
                    // renders once per command rather than every frame.
                    HudRenderCallback.EVENT.invoker().onHudRender(context, null);
                    System.out.println(context.drawn.isEmpty() ? "HUD draws nothing" : String.join("\n", context.drawn));
                }
                case "options" -> System.out.print(client.field_1690);
                default -> System.out.println(HELP);
            }
        }
    }

    private static List<Object> create(JsonObject entrypoints, String kind) throws Exception {
        List<Object> created = new ArrayList<>();
        if (entrypoints.has(kind)) {
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                // Only plain class names with a no-argument constructor are handled; Fabric Loader
                // also accepts objects with an adapter and value, and member references written
                // after ::.
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return created;
    }

    private static List<class_339> widgets(class_310 client) {
        if (client.field_1755 == null) return List.of();
        return client.field_1755.method_25396().stream().filter(c -> c instanceof class_339).map(c -> (class_339) c).distinct().toList();
    }

    private static void printScreen(class_310 client) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            System.out.println("(no screen)");
            return;
        }
        System.out.println("== " + screen.method_25440().getString());
        for (class_339 w : widgets(client)) {
            String kind = w instanceof class_4185 ? "button" : w instanceof class_5676 ? "cycling" : w instanceof class_357 ? "slider"
                    : w instanceof class_342 ? "field [" + ((class_342) w).method_1882() + "]" : "text";
            System.out.printf("  %s \"%s\"%s at %d,%d width %d%n", kind, w.method_25369().getString(), w.field_22763 ? "" : " (inactive)",
                    w.method_46426(), w.method_46427(), w.method_25368());
        }
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0f);
        for (String drawn : context.drawn) System.out.println("  draws " + drawn);
    }
}

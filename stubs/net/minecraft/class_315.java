// Stand-in for Minecraft's GameOptions (class_315): the video options the mod sets, with the
// game's defaults; write() saves them to options.txt in the run directory, one key:value a line.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_315 {
    /**
     * Insertion order is the line order of options.txt, so this stub writes only these fourteen
     * options, in field order; the game's GameOptions writes every option it has.
     */
    private final Map<String, class_7172<?>> options = new LinkedHashMap<>();
    private final class_7172<Integer> viewDistance = option("renderDistance", 12);
    private final class_7172<Integer> simulationDistance = option("simulationDistance", 12);
    private final class_7172<class_5365> graphicsMode = option("graphicsMode", class_5365.field_25428);
    private final class_7172<class_4066> particles = option("particles", class_4066.field_18197);
    private final class_7172<class_4063> cloudRenderMode = option("renderClouds", class_4063.field_18164);
    private final class_7172<Boolean> ao = option("ao", true);
    private final class_7172<Boolean> enableVsync = option("enableVsync", true);
    private final class_7172<Boolean> entityShadows = option("entityShadows", true);
    private final class_7172<Double> entityDistanceScaling = option("entityDistanceScaling", 1.0);
    private final class_7172<Integer> mipmapLevels = option("mipmapLevels", 4);
    private final class_7172<Integer> biomeBlendRadius = option("biomeBlendRadius", 2);
    private final class_7172<Boolean> bobView = option("bobView", true);
    private final class_7172<Double> distortionEffectScale = option("screenEffectScale", 1.0);
    private final class_7172<Integer> maxFps = option("maxFps", 120);
    private final File optionsFile;

    /**
     * Only the file path is recorded: unlike the game's GameOptions, which loads options.txt when
     * it is made, this stub never reads the file.
     */
    public class_315(File runDirectory) {
        this.optionsFile = new File(runDirectory, "options.txt");
    }

    private <T> class_7172<T> option(String key, T value) {
        class_7172<T> option = new class_7172<>(value);
        options.put(key, option);
        return option;
    }

    public class_7172<Integer> method_42503() { return viewDistance; }
    public class_7172<Integer> method_42510() { return simulationDistance; }
    public class_7172<class_5365> method_42534() { return graphicsMode; }
    public class_7172<class_4066> method_42475() { return particles; }
    public class_7172<class_4063> method_42528() { return cloudRenderMode; }
    public class_7172<Boolean> method_41792() { return ao; }
    public class_7172<Boolean> method_42433() { return enableVsync; }
    public class_7172<Boolean> method_42435() { return entityShadows; }
    public class_7172<Double> method_42517() { return entityDistanceScaling; }
    public class_7172<Integer> method_42563() { return mipmapLevels; }
    public class_7172<Integer> method_41805() { return biomeBlendRadius; }
    public class_7172<Boolean> method_42448() { return bobView; }
    public class_7172<Double> method_42453() { return distortionEffectScale; }
    public class_7172<Integer> method_42524() { return maxFps; }

    /**
     * A failed write throws here, whereas the game's write() catches the error and logs it.
     */
    public void method_1640() {
        try {
            Files.writeString(optionsFile.toPath(), toString());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder lines = new StringBuilder();
        options.forEach((key, option) -> lines.append(key).append(':').append(option.method_41753()).append('\n'));
        return lines.toString();
    }
}

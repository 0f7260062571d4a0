// Stand-in for Minecraft's MinecraftClient (class_310): one client with a run directory, the game's
// options and a GUI-scaled window of 427 x 240, whose setScreen initialises the new screen as the
// game does.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public final class_315 field_1690;
    private final class_1041 window = new class_1041(427, 240);

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        this.field_1690 = new class_315(runDirectory);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}

// Stand-in for Minecraft's ParticlesMode (class_4066), named as in options.txt.
package net.minecraft;

public enum class_4066 {
    field_18197("all"), field_18198("decreased"), field_18199("minimal");

    private final String name;

    class_4066(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stands in for Minecraft's Component: a translation key and its args, or a literal text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String key, Object... args) {
    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public Component withStyle(ChatFormatting style) {
        return this;
    }
}

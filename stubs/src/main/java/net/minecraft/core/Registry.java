// Stands in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // A repeated key replaces the value here, whereas Minecraft's registries throw on it.
        registry.values.put(key.location(), value);
        return value;
    }

    public Identifier getKey(T value) {
        return values.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}

// Stands in for Minecraft's PackResources: a file's text, or null.
package net.minecraft.server.packs;

import net.minecraft.resources.Identifier;

public interface PackResources {
    String getResource(PackType type, Identifier location);
}

// Stands in for Minecraft's PathPackResources.
package net.minecraft.server.packs;

import java.io.*;
import java.nio.file.*;

import net.minecraft.resources.Identifier;

public class PathPackResources implements PackResources {
    private final Path root;

    public PathPackResources(PackLocationInfo location, Path root) {
        // The location is ignored here, while Minecraft's pack keeps it for its id.
        this.root = root;
    }

    @Override
    public String getResource(PackType type, Identifier location) {
        Path file = root.resolve(type.getDirectory()).resolve(location.getNamespace()).resolve(location.getPath());
        try {
            return Files.isRegularFile(file) ? Files.readString(file) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

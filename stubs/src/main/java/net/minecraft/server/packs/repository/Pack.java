// Stands in for Minecraft's Pack.
package net.minecraft.server.packs.repository;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.*;
import net.minecraft.world.flag.FeatureFlagSet;

public record Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
    public PackResources open() {
        return resources.openFull(location, metadata);
    }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);

        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }

    public record Metadata(Component description, PackCompatibility compatibility, FeatureFlagSet requestedFeatures, List<String> overlays) {}

    /**
     * Only TOP exists here, while Minecraft's Position also has BOTTOM.
     */
    public enum Position { TOP }
}

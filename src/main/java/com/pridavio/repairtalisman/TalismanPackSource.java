/*
 * Offers the mod's own files as one built-in pack for a single PackType. It finds the first root
 * path of the mod container that holds that type's directory, "assets" for client resources or
 * "data" for server data. It then wraps that root in a Pack whose resource supplier opens
 * PathPackResources on it. If the container or the directory is absent, no pack is produced.
 */
package com.pridavio.repairtalisman;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.flag.FeatureFlagSet;

/**
 * Supplies this mod's data/resources as a built-in pack, read from the mod container's root path
 * ({@link ModContainer#getRootPaths()}), so the recipe and textures ship as plain files inside the jar.
 */
public final class TalismanPackSource implements RepositorySource {
    /**
     * The same id is used for both pack types; each instance serves only its own type.
     */
    private static final String PACK_ID = RepairTalismanMod.MOD_ID;
    /**
     * Decides which top-level directory is searched for in the mod's root paths.
     */
    private final PackType type;

    public TalismanPackSource(PackType type) {
        this.type = type;
    }

    @Override
    public void loadPacks(Consumer<Pack> out) {
        Optional<ModContainer> container = FabricLoader.getInstance().getModContainer(RepairTalismanMod.MOD_ID);
        if (container.isEmpty()) {
            RepairTalismanMod.LOGGER.error("Own mod container not found; recipe and textures will be missing");
            return;
        }

        // Takes the first root containing the directory and ignores any later ones.
        Path packRoot = null;
        for (Path candidate : container.get().getRootPaths()) {
            if (Files.isDirectory(candidate.resolve(type.getDirectory()))) {
                packRoot = candidate;
                break;
            }
        }
        if (packRoot == null) {
            return; // this mod contributes nothing for this pack type
        }
        // Copied into an effectively final local because the anonymous supplier below captures it.
        Path finalPackRoot = packRoot;

        PackLocationInfo info = new PackLocationInfo(PACK_ID, Component.literal("Repair Talisman"), PackSource.BUILT_IN, Optional.empty());
        // Both open methods return a fresh PathPackResources over the same root, ignoring the
        // passed metadata.
        Pack.ResourcesSupplier resources = new Pack.ResourcesSupplier() {
            @Override
            public PackResources openPrimary(PackLocationInfo location) {
                return new PathPackResources(location, finalPackRoot);
            }

            @Override
            public PackResources openFull(PackLocationInfo location, Pack.Metadata metadata) {
                return new PathPackResources(location, finalPackRoot);
            }
        };
        // Declared compatible with no feature flags, so it is not gated on experimental features.
        Pack.Metadata metadata = new Pack.Metadata(Component.literal("Repair Talisman resources"), PackCompatibility.COMPATIBLE,
                FeatureFlagSet.of(), List.of());
        // Marks the pack required and places it at the top of the pack list by default, without
        // pinning its position.
        PackSelectionConfig config = new PackSelectionConfig(true, Pack.Position.TOP, false);
        out.accept(new Pack(info, resources, metadata, config));
    }
}

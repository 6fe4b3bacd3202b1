// Stands in for Minecraft's BuiltInPackSource, for server and client alike, less the vanilla pack.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

import net.minecraft.server.packs.PackType;

public class BuiltInPackSource implements RepositorySource {
    private final PackType packType;

    public BuiltInPackSource(PackType packType) {
        this.packType = packType;
    }

    @Override
    public void loadPacks(Consumer<Pack> out) {}
}

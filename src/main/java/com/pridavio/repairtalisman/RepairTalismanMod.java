/*
 * Fabric entry point that sets the mod up at startup. It loads the properties config from Fabric's
 * config directory, then registers the single talisman item under TALISMAN_KEY and logs the loaded
 * settings. The TALISMAN and LOGGER statics are shared with the other classes.
 */
package com.pridavio.repairtalisman;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RepairTalismanMod implements ModInitializer {
    public static final String MOD_ID = "repairtalisman";
    public static final Logger LOGGER = LoggerFactory.getLogger("Repair Talisman");
    public static final ResourceKey<Item> TALISMAN_KEY = ResourceKey.create(
            Registries.ITEM, Identifier.fromNamespaceAndPath(MOD_ID, "repair_talisman"));
    /** Set in {@link #onInitialize}; {@code null} before registration. */
    public static Item TALISMAN;

    @Override
    public void onInitialize() {
        // Loaded first, so the values logged below are the ones read from disk.
        RepairTalismanConfig.load(FabricLoader.getInstance().getConfigDir()
                .resolve("repairtalisman.properties"));

        // The item is unstackable, rare and fire resistant. Until this assignment runs, TALISMAN
        // is null, and the creative-tab mixin checks for that.
        TALISMAN = Registry.register(BuiltInRegistries.ITEM, TALISMAN_KEY, new RepairTalismanItem(
                new Item.Properties().setId(TALISMAN_KEY).stacksTo(1).rarity(Rarity.RARE).fireResistant()));

        LOGGER.info("Repair Talisman loaded: repairs {} durability every {} ticks",
                RepairTalismanConfig.repairAmount, RepairTalismanConfig.intervalTicks);
    }

}

/*
 * JUnit tests that delete the mod's config file, start the mod once through its main entrypoints,
 * and then drive the game classes in Main. They check item registration, config parsing, repair
 * pulses, tooltip text, creative tabs and pack loading. Settings are shared static fields: each
 * test first reloads the config file, and some tests then assign fields directly.
 */
package com.pridavio.repairtalisman;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class RepairTalismanTest {
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("repairtalisman.properties");

    @BeforeAll
    static void start() throws IOException {
        // Startup must therefore write a fresh config, which the first test checks.
        Files.deleteIfExists(CONFIG);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    @BeforeEach
    void defaults() {
        RepairTalismanConfig.load(CONFIG);
    }

    @Test
    void startRegistersTalismanAndWritesConfig() throws IOException {
        assertEquals("repairtalisman:repair_talisman", BuiltInRegistries.ITEM.getKey(RepairTalismanMod.TALISMAN).toString());
        assertTrue(Files.readString(CONFIG).contains("repairAmount=1"));
    }

    @Test
    void configIsReadKeyByKeyAndNeverRewritten(@TempDir Path dir) throws IOException {
        Path file = dir.resolve("repairtalisman.properties");
        // Expected results: 0 gives 1, the unparsable x keeps the 5 set just before, TRUE reads
        // true, yes reads false, and the absent repairOffhand reads true.
        String text = "intervalTicks=0\nrepairAmount=x\nonlyInHotbar=TRUE\nrepairArmor=yes\n";
        Files.writeString(file, text);
        RepairTalismanConfig.repairAmount = 5;
        RepairTalismanConfig.load(file);
        assertEquals(List.of(1, 5, true, false, true), List.of(RepairTalismanConfig.intervalTicks, RepairTalismanConfig.repairAmount,
                RepairTalismanConfig.onlyInHotbar, RepairTalismanConfig.repairArmor, RepairTalismanConfig.repairOffhand));
        assertEquals(text, Files.readString(file));
    }

    @Test
    void pulseRepairsOnItsTickFromTheFirstTalismanOnly() {
        // One tick moves tickCount from 58 to 59, with no repair, or from 59 to 60, which takes
        // one damage off each piece. A second talisman in slot 1 adds nothing.
        assertEquals("[100, 80, 60]", pulse(58, false, 0));
        assertEquals("[99, 79, 59]", pulse(59, false, 0, 1));
        assertEquals("[100, 80, 60]", pulse(59, true, 0));
        RepairTalismanConfig.repairArmor = false;
        // The talisman is in main slot 20, and the boots in armor slot 36 stay at 80.
        assertEquals("[99, 80, 59]", pulse(59, false, 20));
        RepairTalismanConfig.repairOffhand = false;
        RepairTalismanConfig.onlyInHotbar = true;
        // Slot 20 lies outside hotbar slots 0-8, so nothing changes. Slot 8 repairs only the
        // sword, because offhand repair is now off.
        assertEquals("[100, 80, 60]", pulse(59, false, 20));
        assertEquals("[99, 80, 60]", pulse(59, false, 8));
    }

    @Test
    void tooltipShowsAmountAndSecondsFromTheLangFile() {
        ItemStack talisman = new ItemStack(RepairTalismanMod.TALISMAN);
        // Fills the language map that Main.tooltip reads, so it must run before the tooltip calls.
        Main.packs();
        assertEquals(List.of("Repair Talisman", "Repairs 1 durability every 3 seconds"), Main.tooltip(talisman));
        RepairTalismanConfig.intervalTicks = 30;
        RepairTalismanConfig.onlyInHotbar = true;
        assertEquals("[Repair Talisman, Repairs 1 durability every 1.5 seconds, Works only from the hotbar]", Main.tooltip(talisman).toString());
        assertTrue(RepairTalismanMod.TALISMAN.isFoil(talisman));
    }

    @Test
    void creativeInventoryHasTalismanOnlyInVanillaToolsTab() {
        // The tab is built with no vanilla items, so the single talisman in the tools tab and in
        // its search list was added for the mod.
        CreativeModeTab tools = Main.tab("tools_and_utilities");
        assertEquals("[1 repairtalisman:repair_talisman] [1 repairtalisman:repair_talisman] []", tools.getDisplayItems() + " "
                + tools.getSearchTabDisplayItems() + " " + Main.tab("combat").getDisplayItems());
    }

    @Test
    void builtInSourcesOfferTheRequiredTalismanPack() {
        assertEquals(List.of("CLIENT_RESOURCES repairtalisman required true TOP", "SERVER_DATA repairtalisman required true TOP"), Main.packs());
    }

    private static String pulse(int tickCount, boolean spectator, int... talismanSlots) {
        Player player = Main.player(RepairTalismanMod.TALISMAN, spectator, talismanSlots);
        player.tickCount = tickCount;
        player.tick();
        return Main.damage(player);
    }
}

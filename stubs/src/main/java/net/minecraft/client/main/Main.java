// Stands in for the game: starts the mods as the loader does, plays a little and prints what a player would see.
package net.minecraft.client.main;

import java.util.*;

import com.google.gson.Gson;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

public final class Main {
    private static Map<?, ?> lang;

    /**
     * Minecraft's client Main parses launch options and opens the game. This one runs the main
     * entrypoints, builds two creative tabs, loads packs, ticks a player and prints what changes.
     */
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        CreativeModeTab tools = tab("tools_and_utilities", stack("shears", 0).getItem());
        for (CreativeModeTab tab : List.of(tools, tab("combat", stack("bow", 0).getItem()))) {
            System.out.println("Tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + ": " + tab.getDisplayItems() + ", search " + tab.getSearchTabDisplayItems());
        }
        packs();
        // As a creative player would, from the tools tab.
        Player player = player(List.copyOf(tools.getDisplayItems()).get(1).getItem(), false, 0, 1);
        String damage = "";
        // Until three repairs; an hour at most, once nothing is left to repair.
        for (int changes = 0; changes < 4 && player.tickCount < 72000; player.tick()) {
            if (!damage.equals(damage(player))) {
                damage = damage(player);
                changes++;
                System.out.println("Sword, boots, shield damage at tick " + player.tickCount + ": " + damage);
            }
        }
        tooltip(player.getInventory().getItem(0)).forEach(System.out::println);
    }

    /** Damaged gear in slots 30, 36 (armor) and 40 (offhand). */
    public static Player player(Item talisman, boolean spectator, int... talismanSlots) {
        Player player = new Player(spectator);
        for (int slot : talismanSlots) {
            player.getInventory().setItem(slot, new ItemStack(talisman));
        }
        player.getInventory().setItem(30, stack("iron_sword", 100));
        player.getInventory().setItem(36, stack("iron_boots", 80));
        player.getInventory().setItem(40, stack("shield", 60));
        return player;
    }

    public static String damage(Player player) {
        return List.of(30, 36, 40).stream().map(slot -> player.getInventory().getItem(slot).getDamageValue()).toList().toString();
    }

    public static ItemStack stack(String path, int damage) {
        ItemStack stack = new ItemStack(Registry.register(BuiltInRegistries.ITEM,
                new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", path)), new Item(new Item.Properties().durability(250))));
        stack.setDamageValue(damage);
        return stack;
    }

    public static CreativeModeTab tab(String path, Item... items) {
        CreativeModeTab tab = new CreativeModeTab(items);
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", path)), tab);
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
        return tab;
    }

    /** Loads and prints the built-in packs as the game does, with a file of each. */
    public static List<String> packs() {
        List<String> lines = new ArrayList<>();
        for (PackType type : PackType.values()) {
            String path = type == PackType.SERVER_DATA ? "recipe/repair_talisman.json" : "lang/en_us.json";
            new BuiltInPackSource(type).loadPacks(pack -> {
                String text = pack.open().getResource(type, Identifier.fromNamespaceAndPath(pack.location().id(), path));
                lines.add(type + " " + pack.location().id() + " required " + pack.selectionConfig().required() + " "
                        + pack.selectionConfig().defaultPosition() + (text == null ? " without " + path : ""));
                System.out.println(lines.get(lines.size() - 1) + "\n" + path + ": " + text);
                lang = type == PackType.CLIENT_RESOURCES ? new Gson().fromJson(text, Map.class) : lang;
            });
        }
        return lines;
    }

    /** The name and tooltip as a player reads them. */
    public static List<String> tooltip(ItemStack stack) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        List<Component> lines = new ArrayList<>(List.of(Component.translatable("item." + id.getNamespace() + "." + id.getPath())));
        stack.getItem().appendHoverText(stack, null, null, lines::add, null);
        // Lines are filled with String.format from the map that packs() set, and a key missing
        // from it prints null. The game shows the key itself and parses its own format codes.
        return lines.stream().map(line -> String.format(String.valueOf(lang.get(line.key())), line.args())).toList();
    }
}

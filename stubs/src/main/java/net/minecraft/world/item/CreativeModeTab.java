// Stands in for Minecraft's CreativeModeTab: a tab lists its vanilla items.
package net.minecraft.world.item;

import java.util.*;

public class CreativeModeTab {
    private final Item[] vanillaItems;
    private Collection<ItemStack> displayItems = new ArrayList<>();
    /**
     * With no ItemStack equality, equal stacks stay separate here, while Minecraft's search set
     * merges them.
     */
    private Set<ItemStack> displayItemsSearchTab = new LinkedHashSet<>();

    public CreativeModeTab(Item... vanillaItems) {
        this.vanillaItems = vanillaItems;
    }

    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        displayItemsSearchTab.clear();
        for (Item item : vanillaItems) {
            ItemStack stack = new ItemStack(item);
            displayItems.add(stack);
            displayItemsSearchTab.add(stack);
        }
    }

    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public Collection<ItemStack> getSearchTabDisplayItems() {
        return displayItemsSearchTab;
    }

    public record ItemDisplayParameters() {}
}

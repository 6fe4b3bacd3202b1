// Stands in for Minecraft's Inventory: 0-8 hotbar, 9-35 main, 36-39 armor, 40 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public static final int SELECTION_SIZE = 9;
    public static final int SLOT_OFFHAND = 40;
    private final ItemStack[] items = new ItemStack[41];
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot] == null ? ItemStack.EMPTY : items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public void tick() {
        for (ItemStack stack : items) {
            if (stack != null) {
                // Level and slot are always null here, while Minecraft passes the player's level.
                stack.getItem().inventoryTick(stack, null, player, null);
            }
        }
    }
}

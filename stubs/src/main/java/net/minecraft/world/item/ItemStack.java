// Stands in for Minecraft's ItemStack: damage stays within the item's durability.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public final class ItemStack {
    /**
     * Wraps a null item, so getItem() gives null, while Minecraft's EMPTY gives air.
     */
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public boolean isDamaged() {
        return damage > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, Math.min(damage, item.properties.maxDamage));
    }

    @Override
    public String toString() {
        return "1 " + BuiltInRegistries.ITEM.getKey(item);
    }
}

// Stands in for Minecraft's Item, as a plain item behaves.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.component.TooltipDisplay;

public class Item {
    final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {}

    public boolean isFoil(ItemStack stack) {
        return false;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {}

    public interface TooltipContext {}

    public static class Properties {
        int maxDamage;

        /**
         * The id, stack size, rarity and fire resistance are dropped here, while Minecraft's Item
         * requires the id and keeps the rest.
         */
        public Properties setId(ResourceKey<Item> id) {
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public Properties stacksTo(int max) {
            return this;
        }

        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }
    }
}

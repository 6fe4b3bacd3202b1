package com.pridavio.repairtalisman;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * The talisman item itself. {@link #inventoryTick} does all the work: every configured interval it
 * restores durability to damaged items in the carrying player's inventory.
 */
public class RepairTalismanItem extends Item {
    public RepairTalismanItem(Properties props) {
        super(props);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        if (!(owner instanceof Player player) || player.isSpectator()) {
            return;
        }
        // A pulse fires when tickCount is a multiple of the interval. With 60, that is every 3
        // seconds.
        if (player.tickCount % RepairTalismanConfig.intervalTicks != 0) {
            return;
        }

        // Only the first talisman in inventory order gets past this, so carrying several doesn't
        // multiply the repair.
        int talismanSlot = findTalismanSlot(player, stack);
        if (talismanSlot < 0) {
            return;
        }
        // Indices below SELECTION_SIZE are the hotbar.
        if (RepairTalismanConfig.onlyInHotbar && talismanSlot >= Inventory.SELECTION_SIZE) {
            return;
        }

        int amount = RepairTalismanConfig.repairAmount;
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            // Main inventory slots are always repaired; armor and offhand are gated behind their
            // own config flags.
            if (i == Inventory.SLOT_OFFHAND) {
                if (!RepairTalismanConfig.repairOffhand) {
                    continue;
                }
            } else if (i >= Inventory.INVENTORY_SIZE && !RepairTalismanConfig.repairArmor) {
                continue;
            }
            ItemStack candidate = inventory.getItem(i);
            // isDamaged is false for undamaged and unbreakable items, so those are skipped. The
            // talisman itself is repaired too if it is damaged.
            if (!candidate.isDamaged()) {
                continue;
            }
            // Subtracts the configured amount from the damage, so lower damage means more
            // durability.
            candidate.setDamageValue(candidate.getDamageValue() - amount);
        }
    }

    /**
     * Returns the inventory index of {@code stack} if it is the first stack of this item in
     * inventory order, or -1 otherwise. This way only one talisman repairs per pulse even when the
     * player carries several.
     */
    private int findTalismanSlot(Player player, ItemStack stack) {
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (inventory.getItem(i).getItem() == this) {
                // Compared by reference, not equality, so two identical talismans still count as
                // separate stacks.
                if (inventory.getItem(i) == stack) {
                    return i;
                }
                // A different talisman comes first, so that one does the repairing.
                return -1;
            }
        }
        return -1;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Always shows the enchantment glint.
        return true;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        // 60 ticks shows "3", 30 shows "1.5". Locale.ROOT keeps the
        // decimal point a dot in every locale.
        int ticks = RepairTalismanConfig.intervalTicks;
        String interval = (ticks % 20 == 0)
                ? Integer.toString(ticks / 20)
                : String.format(Locale.ROOT, "%.1f", ticks / 20.0);
        tooltipAdder.accept(Component.translatable("item.repairtalisman.repair_talisman.tooltip",
                RepairTalismanConfig.repairAmount,
                interval).withStyle(ChatFormatting.GRAY));
        if (RepairTalismanConfig.onlyInHotbar) {
            tooltipAdder.accept(Component.translatable("item.repairtalisman.repair_talisman.tooltip.hotbar")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }

}

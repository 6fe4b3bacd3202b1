/*
 * Mixin into CreativeModeTab that adds one talisman stack to the vanilla Tools & Utilities tab. It
 * runs when buildContents returns, and it acts only after the item is registered and only for the
 * tab whose registry key is minecraft:tools_and_utilities.
 */
package com.pridavio.repairtalisman.mixin;

import com.pridavio.repairtalisman.RepairTalismanMod;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Appends the talisman to the Tools & Utilities tab after vanilla's contents are built.
 */
@Mixin(CreativeModeTab.class)
public abstract class CreativeModeTabMixin {
    /**
     * The tab's shown items and its search-tab set; both must receive the stack to keep browsing
     * and search consistent.
     */
    @Shadow private Collection<ItemStack> displayItems;
    @Shadow private Set<ItemStack> displayItemsSearchTab;

    /**
     * Injecting at RETURN means vanilla has already filled the collections, so the added stack is
     * not overwritten by the rebuild.
     */
    @Inject(method = "buildContents", at = @At("RETURN"))
    private void repairtalisman$addTalisman(CreativeModeTab.ItemDisplayParameters params, CallbackInfo ci) {
        // Tabs built before onInitialize registers the item would otherwise make an ItemStack of
        // null.
        if (RepairTalismanMod.TALISMAN == null) {
            return;
        }
        CreativeModeTab self = (CreativeModeTab) (Object) this;
        Identifier id = BuiltInRegistries.CREATIVE_MODE_TAB.getKey(self);
        // Matches by registry id rather than by reference, so any tab not registered under that
        // exact key is left alone.
        if (id == null || !id.getNamespace().equals("minecraft") || !id.getPath().equals("tools_and_utilities")) {
            return;
        }

        ItemStack stack = new ItemStack(RepairTalismanMod.TALISMAN);
        displayItems.add(stack);
        displayItemsSearchTab.add(stack);
    }
}

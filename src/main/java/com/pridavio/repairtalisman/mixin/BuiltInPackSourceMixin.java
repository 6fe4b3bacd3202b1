/*
 * Injects at the return of BuiltInPackSource.loadPacks. A TalismanPackSource built for the same
 * pack type then receives the caller's consumer, so the mod's pack joins the list that source was
 * filling.
 */
package com.pridavio.repairtalisman.mixin;

import com.pridavio.repairtalisman.TalismanPackSource;

import java.util.function.Consumer;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.BuiltInPackSource;
import net.minecraft.server.packs.repository.Pack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Offers the mod's pack after the game's built-in ones. */
@Mixin(BuiltInPackSource.class)
public abstract class BuiltInPackSourceMixin {
    /**
     * Gives the injected method the pack type of this source, so client-resource and server-data
     * sources each pass on their own type.
     */
    @Shadow @Final private PackType packType;

    @Inject(method = "loadPacks", at = @At("RETURN"))
    private void repairtalisman$addTalismanPack(Consumer<Pack> consumer, CallbackInfo ci) {
        new TalismanPackSource(packType).loadPacks(consumer);
    }
}

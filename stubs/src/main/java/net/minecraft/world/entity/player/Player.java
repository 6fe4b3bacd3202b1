// Stands in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    private final boolean spectator;

    public Player(boolean spectator) {
        this.spectator = spectator;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isSpectator() {
        return spectator;
    }

    /**
     * Only counts the tick and ticks the inventory, while Minecraft's player tick does much more.
     */
    public void tick() {
        tickCount++;
        inventory.tick();
    }
}

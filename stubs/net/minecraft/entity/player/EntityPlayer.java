// Stand-in for Minecraft's EntityPlayer.
package net.minecraft.entity.player;

import net.minecraft.inventory.Container;

public class EntityPlayer {
    public double field_70165_t, field_70163_u, field_70161_v;
    public Container field_71070_bA;
    public boolean spectator;

    /**
     * Minecraft's takes a world and profile instead.
     */
    public EntityPlayer(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public boolean func_175149_v() {
        return spectator;
    }
}

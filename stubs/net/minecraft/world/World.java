// Stand-in for Minecraft's World: its side, its players, and what the chest sends it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class World {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<List<Object>> received = new ArrayList<>();

    public World(boolean remote) {
        this.field_72995_K = remote;
    }

    /**
     * Tests only the listed players' positions, strictly inside the box; Minecraft's intersects
     * entity bounding boxes and skips spectators.
     */
    public List<EntityPlayer> func_72872_a(Class<EntityPlayer> type, AxisAlignedBB box) {
        List<EntityPlayer> found = new ArrayList<>();
        for (EntityPlayer player : field_73010_i) {
            if (box.field_72340_a < player.field_70165_t && player.field_70165_t < box.field_72336_d
                    && box.field_72338_b < player.field_70163_u && player.field_70163_u < box.field_72337_e
                    && box.field_72339_c < player.field_70161_v && player.field_70161_v < box.field_72334_f) {
                found.add(player);
            }
        }
        return found;
    }

    public void func_175641_c(BlockPos pos, Block block, int id, int param) {
        received.add(Arrays.<Object>asList("block event", pos, id, param));
    }

    public void func_175685_c(BlockPos pos, Block block, boolean updateObservers) {
        received.add(Arrays.<Object>asList("notify", pos));
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound,
            SoundCategory category, float volume, float pitch) {
        received.add(Arrays.<Object>asList("sound", sound, category, x, y, z, volume, pitch));
    }
}

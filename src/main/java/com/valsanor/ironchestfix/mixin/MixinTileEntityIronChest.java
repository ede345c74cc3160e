/*
 * Replaces the iron chest tile entity's tick and event handling so the lid moves linearly instead
 * of on a curve. A four-state machine (closed, opening, opened, closing) runs only on the client
 * and moves a progress value 0.1 per tick, then copies it into lidAngle. func_145842_c receives
 * event ids 1 and 3, stores numPlayersUsing and picks the opening or closing state from it.
 * func_174889_b and func_174886_c change the count and send id 1 events. The tick method sometimes
 * recounts players on the server and sends id 3 events that pack the count with the facing.
 */
package com.valsanor.ironchestfix.mixin;

import cpw.mods.ironchest.common.core.IronChestBlocks;
import cpw.mods.ironchest.common.gui.chest.ContainerIronChest;
import cpw.mods.ironchest.common.tileentity.chest.TileEntityIronChest;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TileEntityIronChest.class)
public abstract class MixinTileEntityIronChest {

    @Shadow
    public float lidAngle;

    @Shadow
    public float prevLidAngle;

    @Shadow
    public int numPlayersUsing;

    @Shadow
    private EnumFacing facing;

    @Shadow
    private int ticksSinceSync;

    @Shadow
    private boolean inventoryTouched;

    @Shadow
    protected abstract void sortTopStacks();

    /**
     * Values for ironchestfix$animationStatus; the tick switch handles exactly these four.
     */
    @Unique
    private static final int STATE_CLOSED = 0;
    @Unique
    private static final int STATE_OPENING = 1;
    @Unique
    private static final int STATE_OPENED = 2;
    @Unique
    private static final int STATE_CLOSING = 3;

    @Unique
    private int ironchestfix$animationStatus = STATE_CLOSED;

    /**
     * Lid position from 0 (shut) to 1 (fully open), written only on the client.
     */
    @Unique
    private float ironchestfix$progress = 0.0F;

    /**
     * Keeps the progress from before the current tick's step.
     */
    @Unique
    private float progressOld = 0.0F;

    /**
     * Runs after the constructor returns, so the mixin's animation state starts closed whatever
     * the constructor set; the no-argument constructor gets the same reset below.
     */
    @Inject(method = "<init>(Lcpw/mods/ironchest/common/blocks/chest/IronChestType;)V", at = @At("RETURN"))
    private void onConstruct(CallbackInfo ci) {
        this.lidAngle = 0.0F;
        this.prevLidAngle = 0.0F;
        this.ironchestfix$progress = 0.0F;
        this.ironchestfix$animationStatus = STATE_CLOSED;
    }

    @Inject(method = "<init>()V", at = @At("RETURN"))
    private void onConstructDefault(CallbackInfo ci) {
        this.lidAngle = 0.0F;
        this.prevLidAngle = 0.0F;
        this.ironchestfix$progress = 0.0F;
        this.ironchestfix$animationStatus = STATE_CLOSED;
    }

    /**
     * @reason Add linear lid animation
     */
    @Overwrite
    @SuppressWarnings("unchecked")
    public void func_73660_a() {
        TileEntityIronChest thisInstance = (TileEntityIronChest) (Object) this;

        World world = thisInstance.func_145831_w();
        BlockPos pos = thisInstance.func_174877_v();

        // Recounts users on the server about every 200 ticks, offset by block position so chests
        // don't all recount on the same tick; e.g. at (10, 64, -4) the sum is 70, so it fires when
        // ticksSinceSync is 130, 330 and so on.
        if (world != null && !world.field_72995_K && this.numPlayersUsing != 0
                && (this.ticksSinceSync + pos.func_177958_n() + pos.func_177956_o() + pos.func_177952_p()) % 200 == 0) {
            this.numPlayersUsing = 0;
            float range = 5.0F;

            // The box reaches 5 blocks past each face of the block, and any player in it whose
            // open container is a ContainerIronChest counts.
            List<EntityPlayer> players = world.func_72872_a(EntityPlayer.class, new AxisAlignedBB(pos.func_177958_n() - range, pos.func_177956_o() - range, pos.func_177952_p() - range, pos.func_177958_n() + 1 + range, pos.func_177956_o() + 1 + range, pos.func_177952_p() + 1 + range));
            for (EntityPlayer player : players) {
                if (player.field_71070_bA instanceof ContainerIronChest) {
                    ++this.numPlayersUsing;
                }
            }
        }

        if (world != null && !world.field_72995_K && this.ticksSinceSync < 0) {
            // Packs the count into bits 3 to 7 and the facing ordinal into bits 0 to 2; 2 users
            // facing ordinal 5 give 16 | 5 = 21, which the id 3 branch of func_145842_c unpacks. A
            // count above 31 loses its high bits, so 33 is sent as 1.
            world.func_175641_c(pos, IronChestBlocks.ironChestBlock, 3, this.numPlayersUsing << 3 & 248 | this.facing.ordinal() & 7);
        }

        if (!world.field_72995_K && this.inventoryTouched) {
            this.inventoryTouched = false;
            this.sortTopStacks();
        }

        // The increment comes after both checks above, so they see this tick's value before it
        // moves on.
        ++this.ticksSinceSync;

        if (world.field_72995_K) {
            this.progressOld = this.ironchestfix$progress;

            // A switch to OPENING while already open simply steps to 1.1, clamps to 1 and becomes
            // OPENED again in one tick; CLOSING on a shut lid clamps to 0 the same way.
            switch (this.ironchestfix$animationStatus) {
                case STATE_CLOSED:
                    this.ironchestfix$progress = 0.0F;
                    break;
                case STATE_OPENING:
                    this.ironchestfix$progress += 0.1F;
                    // Ten 0.1 steps take about ten ticks from shut to open, and the >= test with
                    // the clamp catches float rounding past 1.
                    if (this.ironchestfix$progress >= 1.0F) {
                        this.ironchestfix$progress = 1.0F;
                        this.ironchestfix$animationStatus = STATE_OPENED;
                    }
                    break;
                case STATE_OPENED:
                    this.ironchestfix$progress = 1.0F;
                    break;
                case STATE_CLOSING:
                    this.ironchestfix$progress -= 0.1F;
                    if (this.ironchestfix$progress <= 0.0F) {
                        this.ironchestfix$progress = 0.0F;
                        this.ironchestfix$animationStatus = STATE_CLOSED;
                    }
                    break;
            }

            this.prevLidAngle = this.lidAngle;
            // lidAngle takes the 0 to 1 progress itself, and prevLidAngle keeps the previous
            // tick's value, so a blend of the two also moves linearly.
            this.lidAngle = this.ironchestfix$progress;
        }
    }

    /**
     * @reason Change linear lid animation state here
     */
    @Overwrite
    public boolean func_145842_c(int id, int type) {
        TileEntityIronChest thisInstance = (TileEntityIronChest) (Object) this;
        World world = thisInstance.func_145831_w();

        // Returns true for ids 1, 2 and 3 and false for any other id.
        if (id == 1) {
            this.numPlayersUsing = type;
            // 设置动画状态 (仅客户端)
            if (world != null && world.field_72995_K) {
                // Any count of zero or below, including a negative one, starts closing.
                if (type > 0) {
                    this.ironchestfix$animationStatus = STATE_OPENING;
                } else {
                    this.ironchestfix$animationStatus = STATE_CLOSING;
                }
            }
            return true;
        } else if (id == 2) {
            // Id 2 carries only a facing index; the count and animation are left untouched.
            this.facing = EnumFacing.field_82609_l[type];
            return true;
        } else if (id == 3) {
            this.facing = EnumFacing.field_82609_l[type & 7];
            this.numPlayersUsing = (type & 248) >> 3;
            // 设置动画状态 (仅客户端)
            if (world != null && world.field_72995_K) {
                if (this.numPlayersUsing > 0) {
                    this.ironchestfix$animationStatus = STATE_OPENING;
                } else {
                    this.ironchestfix$animationStatus = STATE_CLOSING;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * @reason Update lid animation when player opens chest
     */
    @Overwrite
    public void func_174889_b(EntityPlayer player) {
        if (!player.func_175149_v()) {
            TileEntityIronChest thisInstance = (TileEntityIronChest) (Object) this;
            World world = thisInstance.func_145831_w();
            BlockPos pos = thisInstance.func_174877_v();

            if (world == null) {
                return;
            }

            // A count pushed below zero by extra closes is reset here, so the first opener always
            // sends 1.
            if (this.numPlayersUsing < 0) {
                this.numPlayersUsing = 0;
            }

            ++this.numPlayersUsing;
            // Sends the new count as event id 1, which func_145842_c turns into the opening state
            // on the client.
            world.func_175641_c(pos, IronChestBlocks.ironChestBlock, 1, this.numPlayersUsing);
            world.func_175685_c(pos, IronChestBlocks.ironChestBlock, false);
            world.func_175685_c(pos.func_177977_b(), IronChestBlocks.ironChestBlock, false);

            // The sound is played only on the server side, centred in the block at volume 0.5 with
            // pitch between 0.9 and 1.0.
            if (!world.field_72995_K) {
                double x = pos.func_177958_n() + 0.5D;
                double y = pos.func_177956_o() + 0.5D;
                double z = pos.func_177952_p() + 0.5D;
                world.func_184148_a(null, x, y, z, SoundEvents.field_187657_V, SoundCategory.BLOCKS, 0.5F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);
            }
        }
    }

    /**
     * @reason Update lid animation when player closes chest
     */
    @Overwrite
    public void func_174886_c(EntityPlayer player) {
        if (!player.func_175149_v()) {
            TileEntityIronChest thisInstance = (TileEntityIronChest) (Object) this;
            World world = thisInstance.func_145831_w();
            BlockPos pos = thisInstance.func_174877_v();

            if (world == null) {
                return;
            }

            // There is no lower bound here, so the count can go negative; the next open resets it,
            // and any count of zero or below sent in the event makes the client close the lid.
            --this.numPlayersUsing;
            world.func_175641_c(pos, IronChestBlocks.ironChestBlock, 1, this.numPlayersUsing);
            world.func_175685_c(pos, IronChestBlocks.ironChestBlock, false);
            world.func_175685_c(pos.func_177977_b(), IronChestBlocks.ironChestBlock, false);

            if (!world.field_72995_K) {
                double x = pos.func_177958_n() + 0.5D;
                double y = pos.func_177956_o() + 0.5D;
                double z = pos.func_177952_p() + 0.5D;
                world.func_184148_a(null, x, y, z, SoundEvents.field_187651_T, SoundCategory.BLOCKS, 0.5F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);
            }
        }
    }
}

/*
 * Checks that loading the mod logs its start and that the chest opens, closes, animates and
 * resyncs as expected. JUnit builds a new instance per test, so each test starts from fresh
 * fields. The world's received list records the chest's block events, notifies and sounds in call
 * order, and the tests compare its text form.
 */
package com.valsanor.ironchestfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.ironchest.common.blocks.chest.IronChestType;
import cpw.mods.ironchest.common.gui.chest.ContainerIronChest;
import cpw.mods.ironchest.common.tileentity.chest.TileEntityIronChest;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LaunchRunner.class)
public class IronChestsFixTest {
    /**
     * Not remote, so the chest acts as on a server.
     */
    private final World world = new World(false);
    private final TileEntityIronChest chest = new TileEntityIronChest();
    /**
     * Strictly inside the recount box on every axis: 5.5 < 6, -4 < 6.5 < 7 and -5 < -4.5.
     */
    private final EntityPlayer player = new EntityPlayer(5.5, 6.5, -4.5);

    {
        // x + y + z = 1: the first tick recounts, in (-5, -4, -5) to (6, 7, 6).
        chest.field_145850_b = world;
        chest.field_174879_c = new BlockPos(0, 1, 0);
        world.field_73012_v.setSeed(5189); // the first pitch is 0.99999
    }

    private Field field(String name) throws Exception {
        Field field = TileEntityIronChest.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void loadingCallsPreInit() throws Exception {
        StringWriter log = new StringWriter();
        WriterAppender appender = WriterAppender.createAppender(null, null, log, "log", false, true);
        appender.start();
        Logger logger = (Logger) IronChestsFix.LOGGER;
        logger.addAppender(appender);
        logger.setLevel(Level.INFO);
        // The launch already loaded the mod before this appender existed, so the mod is loaded
        // again here to capture its message.
        Loader.main(new String[] {IronChestsFix.class.getName()});
        assertTrue(log.toString().contains("Iron Chests Fix initialized!"));
    }

    @Test
    public void onlyItsConfigQueuesAndNewChestsAreShut() {
        IronChestsFix mod = new IronChestsFix();
        assertTrue(mod.shouldMixinConfigQueue(mod.getMixinConfigs().get(0)));
        assertFalse(mod.shouldMixinConfigQueue("mixins.other.json"));
        assertEquals(0, new TileEntityIronChest(IronChestType.IRON).lidAngle, 0);
    }

    @Test
    public void openCountsTheUserAndTellsTheWorld() {
        player.spectator = true;
        chest.func_174889_b(player);
        assertEquals(0, chest.numPlayersUsing);
        player.spectator = false;
        // A negative count is reset before this user is counted, so -2 gives 1, not -1.
        chest.numPlayersUsing = -2;
        chest.func_174889_b(player);
        assertEquals(1, chest.numPlayersUsing);
        // Expected order: event 1 with the new count, notify at the chest and at the block below
        // it, then the open sound at the block centre with volume 0.5.
        assertTrue(world.received.toString().startsWith("[[block event, (0, 1, 0), 1, 1], [notify, (0, 1, 0)], "
                + "[notify, (0, 0, 0)], [sound, block.chest.open, BLOCKS, 0.5, 1.5, 0.5, 0.5, 0.9999"));
        new TileEntityIronChest().func_174889_b(player);
    }

    @Test
    public void closeCountsDownWithoutBound() {
        chest.func_174886_c(player);
        assertEquals(-1, chest.numPlayersUsing);
        assertTrue(world.received.toString().startsWith("[[block event, (0, 1, 0), 1, -1], [notify, (0, 1, 0)], "
                + "[notify, (0, 0, 0)], [sound, block.chest.close, BLOCKS, 0.5, 1.5, 0.5, 0.5, 0.9999"));
    }

    @Test
    public void clientLidSwingsLinearlyAndReversesWhereItIs() throws Exception {
        chest.field_145850_b = new World(true);
        assertTrue(chest.func_145842_c(1, 1));
        // The lid rises 0.1 per tick and stops at 1, so tick 11 gives min(11, 10) / 10 = 1, and
        // prevLidAngle keeps the angle from before each tick.
        for (int tick = 1; tick <= 11; tick++) {
            float before = chest.lidAngle;
            chest.func_73660_a();
            assertEquals(before, chest.prevLidAngle, 0);
            assertEquals(Math.min(tick, 10) / 10F, chest.lidAngle, 1e-4);
        }
        // One tick with no users starts the lid closing; after event 3 sets 2 users, a single tick
        // brings it back to exactly 1, so it reverses from where it was rather than restarting at
        // 0.
        chest.func_145842_c(1, 0);
        chest.func_73660_a();
        chest.func_145842_c(3, 21);
        chest.func_73660_a();
        assertEquals(1, chest.lidAngle, 0);
        assertEquals(2, chest.numPlayersUsing);
        chest.func_145842_c(2, 4);
        // WEST is index 4 of EnumFacing's values.
        assertEquals(EnumFacing.WEST, field("facing").get(chest));
        assertFalse(chest.func_145842_c(4, 0));
    }

    @Test
    public void serverTickRecountsSyncsAndSortsOnce() throws Exception {
        EntityPlayer browsing = new EntityPlayer(0, 1, 0);
        EntityPlayer far = new EntityPlayer(6.5, 1, 0);
        player.field_71070_bA = far.field_71070_bA = new ContainerIronChest();
        browsing.field_71070_bA = new Container();
        // Only player counts: browsing is in range but holds a plain Container, and far, at x =
        // 6.5, is past the box's bound of 6.
        world.field_73010_i.addAll(Arrays.asList(player, browsing, far));
        chest.func_145842_c(3, 21);
        // The sort count after two ticks shows that a touched inventory is sorted once, not on
        // every tick.
        field("inventoryTouched").set(chest, true);
        chest.func_73660_a();
        chest.func_73660_a();
        assertEquals(1, chest.numPlayersUsing);
        assertEquals("[[block event, (0, 1, 0), 3, 13]]", world.received.toString());
        assertEquals(1, chest.topStackSorts);
    }
}

// The example: loads the mods named, then plays one chest on a server and a client world.
package example;

import cpw.mods.ironchest.common.tileentity.chest.TileEntityIronChest;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

public class IronChestExample {
    public static void main(String[] args) throws Exception {
        Loader.main(args);
        World server = new World(false);
        TileEntityIronChest serverChest = place(server);
        TileEntityIronChest clientChest = place(new World(true));
        EntityPlayer player = new EntityPlayer(11.5, 64, 12.5);
        server.field_73010_i.add(player);
        serverChest.func_174889_b(player);
        for (int tick = 1; clientChest.lidAngle > 0 || serverChest.numPlayersUsing > 0; tick++) {
            serverChest.func_73660_a();
            for (List<Object> got : server.received) {
                System.out.println("server world: " + got);
                if (got.get(0).equals("block event")) {
                    clientChest.func_145842_c((Integer) got.get(2), (Integer) got.get(3));
                }
            }
            server.received.clear();
            clientChest.func_73660_a();
            System.out.printf("tick %d: client lid angle %.1f%n", tick, clientChest.lidAngle);
            if (clientChest.lidAngle == 1.0F) {
                serverChest.func_174886_c(player);
            }
        }
    }

    private static TileEntityIronChest place(World world) {
        TileEntityIronChest chest = new TileEntityIronChest();
        chest.field_145850_b = world;
        chest.field_174879_c = new BlockPos(10, 64, 10);
        return chest;
    }
}

// Stand-in for the Iron Chests chest tile entity; it counts its sorts.
package cpw.mods.ironchest.common.tileentity.chest;

import cpw.mods.ironchest.common.blocks.chest.IronChestType;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public class TileEntityIronChest extends TileEntity {
    public float lidAngle;
    public float prevLidAngle;
    public int numPlayersUsing;
    public int topStackSorts;
    private EnumFacing facing = EnumFacing.NORTH;
    private int ticksSinceSync = -1;
    private boolean inventoryTouched;

    public TileEntityIronChest(IronChestType type) {}

    public TileEntityIronChest() {}

    protected void sortTopStacks() {
        ++this.topStackSorts;
    }

    /**
     * Empty here; Iron Chests' update moves the lid and recounts nearby users.
     */
    public void func_73660_a() {}

    public boolean func_145842_c(int id, int type) {
        return false;
    }

    public void func_174889_b(EntityPlayer player) {}

    public void func_174886_c(EntityPlayer player) {}
}

// Stand-in for the Iron Chests block holder.
package cpw.mods.ironchest.common.core;

import net.minecraft.block.Block;

public class IronChestBlocks {
    public static Block ironChestBlock = new Block();
}

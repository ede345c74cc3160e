// Stand-in for the Iron Chests chest type.
package cpw.mods.ironchest.common.blocks.chest;

public enum IronChestType {
    IRON
}

// Stand-in for the Iron Chests chest container.
package cpw.mods.ironchest.common.gui.chest;

import net.minecraft.inventory.Container;

public class ContainerIronChest extends Container {}

// Stand-in for Minecraft's SoundEvents.
package net.minecraft.init;

import net.minecraft.util.SoundEvent;

public class SoundEvents {
    /**
     * Built directly here, unlike Minecraft, which looks each event up in its sound registry.
     */
    public static final SoundEvent field_187651_T = new SoundEvent("block.chest.close");
    public static final SoundEvent field_187657_V = new SoundEvent("block.chest.open");
}

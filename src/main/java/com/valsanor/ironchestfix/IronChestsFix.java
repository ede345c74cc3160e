/*
 * Registers the mod with Forge, requires the ironchest and mixinbooter mods to load first, and
 * acts as a late mixin loader that hands mixinbooter the single config mixins.ironchestfix.json.
 * Pre-initialization only writes a log line.
 */
package com.valsanor.ironchestfix;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zone.rong.mixinbooter.ILateMixinLoader;

@Mod(
    modid = Tags.MOD_ID,
    name = Tags.MOD_NAME,
    version = Tags.VERSION,
    dependencies = "required-after:ironchest;required-after:mixinbooter"
)
public class IronChestsFix implements ILateMixinLoader {
    public static final Logger LOGGER = LogManager.getLogger(Tags.MOD_NAME);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER.info("Iron Chests Fix initialized!");
    }

    @Override
    public List<String> getMixinConfigs() {
        return Collections.singletonList("mixins.ironchestfix.json");
    }

    @Override
    public boolean shouldMixinConfigQueue(String mixinConfig) {
        // Accepts only the name that getMixinConfigs returns, so any other config name yields
        // false.
        return mixinConfig.equals("mixins.ironchestfix.json");
    }
}

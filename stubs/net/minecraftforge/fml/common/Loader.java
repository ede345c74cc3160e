// Stand-in for Forge's mod loading, with MixinBooter's queue of late mixin configs.
package net.minecraftforge.fml.common;

import java.lang.reflect.Method;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.spongepowered.asm.mixin.Mixins;

import zone.rong.mixinbooter.ILateMixinLoader;

public class Loader {
    public static void main(String[] modClassNames) throws Exception {
        for (String name : modClassNames) {
            Class<?> modClass = Class.forName(name);
            Mod mod = modClass.getAnnotation(Mod.class);
            LogManager.getLogger("FML").info("Loading mod {} ({}) version {}", mod.modid(), mod.name(), mod.version());
            Object instance = modClass.newInstance();
            if (instance instanceof ILateMixinLoader) {
                ILateMixinLoader loader = (ILateMixinLoader) instance;
                for (String config : loader.getMixinConfigs()) {
                    if (loader.shouldMixinConfigQueue(config)) {
                        Mixins.addConfiguration(config);
                    }
                }
            }
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class)) {
                    // Every handler gets a pre-initialization event; Forge passes each handler the
                    // event its parameter type names.
                    method.invoke(instance, new FMLPreInitializationEvent());
                }
            }
        }
    }
}

/*
 * Hands JUnit the test class as defined by Launch's class loader, launching only once per JVM for
 * every runner.
 */
package com.valsanor.ironchestfix;

import net.minecraft.launchwrapper.Launch;

import org.junit.runners.BlockJUnit4ClassRunner;

/** Runs the tests in the LaunchClassLoader, after Mixin's tweaker and the mod loading. */
public class LaunchRunner extends BlockJUnit4ClassRunner {
    public LaunchRunner(Class<?> testClass) throws Exception {
        super(load(testClass.getName()));
    }

    private static synchronized Class<?> load(String name) throws Exception {
        if (Launch.classLoader == null) {
            Launch.main(new String[] {"--tweakClass", "org.spongepowered.asm.launch.MixinTweaker",
                    "net.minecraftforge.fml.common.Loader", "com.valsanor.ironchestfix.IronChestsFix"});
            // Excluded so JUnit and Hamcrest come from the system loader; copies of their own
            // would make @Test and assertion errors different classes from the runner's.
            for (String prefix : new String[] {"org.junit.", "junit.", "org.hamcrest."}) {
                Launch.classLoader.addClassLoaderExclusion(prefix);
            }
        }
        return Launch.classLoader.loadClass(name);
    }
}

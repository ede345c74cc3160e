// Stand-in for LaunchWrapper's Launch: runs the tweakers, then the target (the first other argument).
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Launch {
    public static LaunchClassLoader classLoader;
    public static Map<String, Object> blackboard = new HashMap<>();

    public static void main(String[] args) throws Exception {
        new Launch().launch(args);
    }

    private void launch(String[] args) throws Exception {
        List<String> tweakClasses = new ArrayList<>();
        List<String> arguments = new ArrayList<>();
        List<ITweaker> tweaks = new ArrayList<>();
        blackboard.put("TweakClasses", tweakClasses);
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--tweakClass")) {
                tweakClasses.add(args[++i]);
            } else {
                arguments.add(args[i]);
            }
        }
        List<URL> classPath = new ArrayList<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(new File(path).toURI().toURL());
        }
        classLoader = new LaunchClassLoader(classPath.toArray(new URL[0]));
        while (!tweakClasses.isEmpty()) {
            String name = tweakClasses.remove(0);
            classLoader.addClassLoaderExclusion(name.substring(0, name.lastIndexOf('.')));
            ITweaker tweaker = (ITweaker) Class.forName(name, true, classLoader).newInstance();
            tweaks.add(tweaker);
            tweaker.acceptOptions(arguments, null, null, null);
            tweaker.injectIntoClassLoader(classLoader);
        }
        for (ITweaker tweaker : tweaks) {
            // The returned arguments are dropped here, whereas LaunchWrapper appends them to the
            // game's arguments.
            tweaker.getLaunchArguments();
        }
        // The target is the first plain argument, whereas LaunchWrapper asks the first tweaker for
        // its launch target.
        Class.forName(arguments.remove(0), false, classLoader).getMethod("main", String[].class)
                .invoke(null, (Object) arguments.toArray(new String[0]));
    }
}

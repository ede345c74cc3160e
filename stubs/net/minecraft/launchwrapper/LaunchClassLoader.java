// Stand-in for LaunchWrapper's class loader.
package net.minecraft.launchwrapper;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LaunchClassLoader extends URLClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<>();
    private final Map<String, Class<?>> cachedClasses = new HashMap<>();
    private final Set<String> invalidClasses = new HashSet<>();
    private final Set<String> classLoaderExceptions = new HashSet<>(Arrays.asList(
            "java.", "javax.", "sun.", "jdk.", "org.apache.logging.", "net.minecraft.launchwrapper."));
    private final Set<String> transformerExceptions = new HashSet<>();

    public LaunchClassLoader(URL[] sources) {
        super(sources, getSystemClassLoader().getParent());
    }

    public void registerTransformer(String transformerClassName) throws ReflectiveOperationException {
        transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        for (String exception : classLoaderExceptions) {
            if (name.startsWith(exception)) {
                return getSystemClassLoader().loadClass(name);
            }
        }
        try {
            byte[] bytes = getClassBytes(name);
            for (IClassTransformer transformer : transformers) {
                // LaunchWrapper passes the unmapped and the transformed name; this passes the same
                // name twice.
                bytes = transformer.transform(name, name, bytes);
            }
            Class<?> loaded = defineClass(name, bytes, 0, bytes.length);
            cachedClasses.put(name, loaded);
            return loaded;
        } catch (Throwable e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public byte[] getClassBytes(String name) throws IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : ByteStreams.toByteArray(in);
        }
    }

    public void addClassLoaderExclusion(String toExclude) {
        classLoaderExceptions.add(toExclude);
    }

    public List<URL> getSources() {
        return Arrays.asList(getURLs());
    }

    public List<IClassTransformer> getTransformers() {
        return transformers;
    }
}

// Host (stands in for Fabric Loader's Knot Mixin service): the Mixin service, its bootstrap and a map-backed global property store.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class HostMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IClassTracker, ITransformerProvider {
    static volatile IMixinTransformer transformer;
    /** Names (dotted) of the classes the agent has seen loading. */
    static final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private final Set<String> invalid = ConcurrentHashMap.newKeySet();

    private static ClassLoader loader() { return HostMixinService.class.getClassLoader(); }

    @Override public String getName() { return "Host"; }
    @Override public boolean isValid() { return true; }
    @Override public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.PREINIT; }

    @Override public void offer(IMixinInternal internal) {
        super.offer(internal);
        if (internal instanceof IMixinTransformerFactory f) transformer = f.createTransformer();
    }

    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return this; }
    @Override public IClassTracker getClassTracker() { return this; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return Collections.singletonList("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault"); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return loader().getResourceAsStream(name); }
    @Override protected ILogger createLogger(String name) { return new Log(name); }
    @Override public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_17; }

    // IClassProvider
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, loader()); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader()); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader()); }

    // IClassBytecodeProvider: the untransformed bytes from the class path
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }
    /**
     * runTransformers is ignored: the node always comes from the raw class-path bytes, read with
     * the given flags, and a name with no such resource throws ClassNotFoundException.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = loader().getResourceAsStream(path)) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    // IClassTracker
    @Override public void registerInvalidClass(String name) { invalid.add(name); }
    /**
     * Answers from the set HostAgent fills in transform, not from the class loader: classes under
     * its SKIP prefixes, already-served synthetic ones and bootstrap-loaded ones never enter it,
     * while one whose mixins failed still does.
     */
    @Override public boolean isClassLoaded(String name) { return loaded.contains(name); }
    @Override public String getClassRestrictions(String name) { return ""; }

    // ITransformerProvider: no other transformers here
    @Override public Collection<ITransformer> getTransformers() { return Collections.emptyList(); }
    @Override public Collection<ITransformer> getDelegatedTransformers() { return Collections.emptyList(); }
    @Override public void addTransformerExclusion(String name) {}

    /** Mixin's log: WARN and worse to stderr (everything, with stack traces, under -Dhost.mixinVerbose=true). */
    static final class Log extends LoggerAdapterAbstract {
        private static final boolean VERBOSE = Boolean.getBoolean("host.mixinVerbose");
        Log(String id) { super(id); }
        @Override public String getType() { return "host"; }
        @Override public void catching(Level level, Throwable t) { log(level, "Catching", t); }
        @Override public <T extends Throwable> T throwing(T t) { log(Level.WARN, "Throwing", t); return t; }
        @Override public void log(Level level, String message, Object... args) {
            FormattedMessage m = new FormattedMessage(message, args);
            log(level, m.getMessage(), m.getThrowable());
        }
        @Override public void log(Level level, String message, Throwable t) {
            // Mixin's Level runs FATAL, ERROR, WARN, INFO, DEBUG, TRACE, so a positive compareTo
            // means INFO or finer, which is dropped unless host.mixinVerbose is set.
            if (level.compareTo(Level.WARN) > 0 && !VERBOSE) return;
            // A failed apply or a missing target class is a stand-in error: counted, so the launcher fails.
            if (level.compareTo(Level.ERROR) <= 0 || message.startsWith("@Mixin target")) HostAgent.ERRORS.add("mixin " + level + ": " + message);
            System.err.println("[mixin/" + level + "] " + message);
            if (t != null && VERBOSE) t.printStackTrace();
        }
    }

    /** Registered in META-INF/services/org.spongepowered.asm.service.IMixinServiceBootstrap. */
    public static class Bootstrap implements IMixinServiceBootstrap {
        @Override public String getName() { return "Host"; }
        @Override public String getServiceClassName() { return HostMixinService.class.getName(); }
        @Override public void bootstrap() {}
    }

    /** Map-backed global properties, registered in META-INF/services/org.spongepowered.asm.service.IGlobalPropertyService. */
    public static class Properties implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey {}
        private final Map<String, Object> values = new HashMap<>();

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @SuppressWarnings("unchecked")
        @Override public synchronized <T> T getProperty(IPropertyKey key) { return (T) values.get(((Key) key).name()); }
        @Override public synchronized void setProperty(IPropertyKey key, Object value) { values.put(((Key) key).name(), value); }
        @SuppressWarnings("unchecked")
        @Override public synchronized <T> T getProperty(IPropertyKey key, T def) { return (T) values.getOrDefault(((Key) key).name(), def); }
        @Override public synchronized String getPropertyString(IPropertyKey key, String def) { Object v = values.get(((Key) key).name()); return v == null ? def : v.toString(); }
    }
}

// Host (stands in for Fabric Loader's Mixin bootstrapping): a Java agent that applies the mod's mixins as classes load.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.ISyntheticClassRegistry;
import org.spongepowered.asm.service.MixinService;

public final class HostAgent implements ClassFileTransformer {
    /** Classes left alone: the JDK's, Mixin's, ASM's, the libraries' and the host's own. */
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/",
        "com/llamalad7/mixinextras/", "host/", "com/google/", "org/slf4j/", "it/unimi/", "org/joml/", "org/jetbrains/", "org/intellij/",
        "org/apache/maven/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "kotlin/"};
    /** One line per class whose mixins failed to apply (the class then loads without them). */
    public static final List<String> ERRORS = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean started;
    private static Instrumentation instrumentation;
    /** Synthetic classes Mixin made (a mixin's nested classes, renamed into the target's package), already served. */
    private static final Set<String> synthetic = ConcurrentHashMap.newKeySet();

    private HostAgent() {}

    public static boolean started() { return started; }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        // The host plays both sides in one JVM, so the config's client mixins apply too.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : mixinConfigs()) Mixins.addConfiguration(config);
        MixinExtrasBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (HostMixinService.transformer == null) throw new IllegalStateException("host: Mixin offered no transformer factory");
        instrumentation = inst;
        inst.addTransformer(new HostAgent());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!ERRORS.isEmpty()) System.err.println("host: " + ERRORS.size() + " MIXIN ERROR(S):\n  " + String.join("\n  ", ERRORS));
        }));
        started = true;
    }

    /**
     * The class loader cannot find the synthetic classes a transformed class now refers to, so Mixin generates
     * them here and they go into a small jar appended to the system class path, loaded from there when first used.
     */
    private static void serveSynthetic(byte[] classBytes) throws Exception {
        ClassReader reader = new ClassReader(classBytes);
        char[] buf = new char[reader.getMaxStringLength()];
        ISyntheticClassRegistry registry = HostMixinService.transformer.getExtensions().getSyntheticClassRegistry();
        List<String> names = new ArrayList<>();
        for (int i = 1; i < reader.getItemCount(); i++) {
            int offset = reader.getItem(i);
            if (offset == 0 || classBytes[offset - 1] != 7) continue; // CONSTANT_Class
            String ref = reader.readUTF8(offset, buf);
            if (registry.findSyntheticClass(ref) != null && synthetic.add(ref)) names.add(ref);
        }
        if (names.isEmpty()) return;
        File jar = File.createTempFile("host-synthetic", ".jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (String ref : names) {
                out.putNextEntry(new ZipEntry(ref + ".class"));
                out.write(HostMixinService.transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), ref.replace('/', '.')));
                out.closeEntry();
            }
        }
        instrumentation.appendToSystemClassLoaderSearch(new JarFile(jar));
    }

    /**
     * Loads (without initialising) every class a mixin of the configs targets, so that each mixin is applied
     * once and a missing target or member shows up even when the run never reaches that class. Returns ERRORS.size().
     */
    public static int audit() throws Exception {
        ClassLoader loader = HostAgent.class.getClassLoader();
        for (String config : mixinConfigs()) {
            JsonObject json;
            try (Reader r = new InputStreamReader(loader.getResourceAsStream(config), StandardCharsets.UTF_8)) { json = JsonParser.parseReader(r).getAsJsonObject(); }
            for (String list : new String[] {"mixins", "client", "server"}) {
                if (!json.has(list)) continue;
                for (JsonElement mixin : json.getAsJsonArray(list)) {
                    String mixinName = json.get("package").getAsString() + "." + mixin.getAsString();
                    ClassNode node = ((HostMixinService) MixinService.getService()).getClassNode(mixinName, false, ClassReader.SKIP_CODE);
                    for (AnnotationNode a : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
                        if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") || a.values == null) continue;
                        for (int i = 0; i < a.values.size(); i += 2) {
                            if (!a.values.get(i).equals("value") && !a.values.get(i).equals("targets")) continue;
                            for (Object target : (List<?>) a.values.get(i + 1)) {
                                String targetName = target instanceof Type t ? t.getClassName() : ((String) target).replace('/', '.');
                                try { Class.forName(targetName, false, loader); }
                                catch (Throwable t) { ERRORS.add(mixinName + ": target " + targetName + " does not load: " + t); }
                            }
                        }
                    }
                }
            }
        }
        return ERRORS.size();
    }

    /** The mixin configs that each fabric.mod.json at the class path's root names under "mixins" (plain or {"config": ...}). */
    static List<String> mixinConfigs() throws Exception {
        List<String> out = new ArrayList<>();
        for (URL url : Collections.list(HostAgent.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                if (!mod.has("mixins")) continue;
                for (JsonElement e : mod.getAsJsonArray("mixins"))
                    out.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
        }
        return out;
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
        if (name == null || loader == null || redefined != null) return null;
        for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
        if (synthetic.contains(name)) return null;
        String dotted = name.replace('/', '.');
        try {
            byte[] out = HostMixinService.transformer.transformClassBytes(dotted, dotted, bytes);
            if (out == bytes) return null;
            serveSynthetic(out);
            return out;
        } catch (Throwable t) {
            ERRORS.add(dotted + ": " + t);
            System.err.println("\n######## host: MIXIN FAILED on " + dotted + " (the class loads WITHOUT its mixins) ########");
            t.printStackTrace();
            return null;
        } finally {
            HostMixinService.loaded.add(dotted);
        }
    }
}

// Stand-in for the game's launcher (ModLauncher, not available here): a java agent that has Mixin weave each class as it loads.
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();
    private static final List<Config> CONFIGS = new ArrayList<>();
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/", "com/google/gson/", "com/google/common/", "stubs/"};

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF")))
            try (InputStream in = url.openStream()) {
                String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (configs != null) for (String config : configs.split(",")) Mixins.addConfiguration(config.trim());
            }
        // Mixin empties Mixins.getConfigs() once it selects them: keep them to read their targets later.
        CONFIGS.addAll(Mixins.getConfigs());
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Configs without a target phase belong to DEFAULT; nothing is woven before it.
        AgentService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((AgentService) MixinService.getService()).transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null) return null;
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable failure) {
                    // The JVM would drop this and load the class unwoven: keep it so the run fails.
                    FAILURES.add(failure);
                    failure.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** The configs named by the classpath's manifests. */
    public static List<Config> configs() { return CONFIGS; }

    /** Every failure thrown while weaving a class. */
    public static List<Throwable> failures() { return FAILURES; }
}

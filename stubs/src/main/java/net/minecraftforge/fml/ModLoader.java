// Stand-in for Forge's FML (not available here): finds each mod's @Mod class beside its mods.toml, constructs it and registers its client subscribers.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    public static final IEventBus MOD_BUS = new EventBus();
    /** The constructed @Mod instances by modId. */
    public static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;", SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private ModLoader() {}

    public static synchronized void load() throws IOException, ReflectiveOperationException {
        for (Map.Entry<URL, List<String>> file : ModList.get().files.entrySet()) {
            // Read as bytes first, as FML's scan does, so no class loads before its mod is constructed.
            Map<String, AnnotationNode> mods = new LinkedHashMap<>(), subscribers = new LinkedHashMap<>();
            try (Stream<Path> classes = Files.walk(root(file.getKey()))) {
                for (Path p : (Iterable<Path>) classes.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(p)).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                    if (node.visibleAnnotations != null) for (AnnotationNode a : node.visibleAnnotations) {
                        if (a.desc.equals(MOD)) mods.put(node.name.replace('/', '.'), a);
                        if (a.desc.equals(SUBSCRIBER)) subscribers.put(node.name.replace('/', '.'), a);
                    }
                }
            }
            for (String modId : file.getValue()) {
                for (Map.Entry<String, AnnotationNode> mod : mods.entrySet())
                    if (modId.equals(value(mod.getValue(), "value", null)))
                        MODS.put(modId, Class.forName(mod.getKey()).getDeclaredConstructor().newInstance());
                for (Map.Entry<String, AnnotationNode> s : subscribers.entrySet()) {
                    AnnotationNode a = s.getValue();
                    if (!modId.equals(value(a, "modid", modId))) continue;
                    // Enum values are {descriptor, name}; an absent side list means both sides, an absent bus FORGE.
                    List<?> sides = value(a, "value", null);
                    // This stub always acts as the physical client and keeps only subscribers
                    // whose sides include CLIENT; FML checks the side it actually runs on.
                    if (sides != null && sides.stream().noneMatch(d -> ((String[]) d)[1].equals("CLIENT"))) continue;
                    String[] bus = value(a, "bus", null);
                    (bus != null && bus[1].equals("MOD") ? MOD_BUS : MinecraftForge.EVENT_BUS).register(Class.forName(s.getKey()));
                }
            }
        }
    }

    private static Path root(URL toml) throws IOException {
        try {
            if (toml.getProtocol().equals("jar")) return FileSystems.newFileSystem(Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI())).getPath("/");
            return Path.of(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) { throw new IOException(e); }
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(AnnotationNode a, String name, T absent) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) if (a.values.get(i).equals(name)) return (T) a.values.get(i + 1);
        return absent;
    }
}

// Stand-in for the game (not available here): the resources are the files under assets/<namespace>/ of every classpath root, the first root winning.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final Map<ResourceLocation, Path> files = new LinkedHashMap<>();

    public ResourceManager() { scan(); }

    /** Reads the classpath again, as a reload rereads the packs. */
    public void scan() {
        files.clear();
        try {
            for (var url : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                Path root;
                if (uri.getScheme().equals("jar")) {
                    try { root = FileSystems.newFileSystem(uri, Map.of()).getPath("assets"); }
                    catch (FileSystemAlreadyExistsException e) { root = FileSystems.getFileSystem(uri).getPath("assets"); }
                } else root = Path.of(uri);
                try (Stream<Path> walk = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                        String relative = root.relativize(p).toString().replace('\\', '/');
                        int slash = relative.indexOf('/');
                        // The first classpath root holding a file wins; in the game, packs higher
                        // in the list override lower ones.
                        if (slash > 0) files.putIfAbsent(new ResourceLocation(relative.substring(0, slash), relative.substring(slash + 1)), p);
                    }
                }
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        catch (URISyntaxException e) { throw new IllegalStateException(e); }
    }

    public Optional<Resource> m_213713_(ResourceLocation id) { return Optional.ofNullable(files.get(id)).map(Resource::new); }

    public Resource m_215593_(ResourceLocation id) throws FileNotFoundException { return m_213713_(id).orElseThrow(() -> new FileNotFoundException(id.toString())); }

    public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        files.forEach((id, p) -> { if (id.m_135815_().startsWith(folder + "/") && filter.test(id)) found.put(id, new Resource(p)); });
        return found;
    }
}

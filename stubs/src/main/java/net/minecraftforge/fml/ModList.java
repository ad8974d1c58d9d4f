// Stand-in for Forge's FML (not available here): the mods declared by the META-INF/mods.toml files on the classpath.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ModList {
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static ModList list;
    /** Each mods.toml found, with the modIds of its [[mods]] entries. */
    final Map<URL, List<String>> files = new LinkedHashMap<>();

    private ModList() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml"))) {
                String text;
                try (InputStream in = url.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                List<String> ids = new ArrayList<>();
                // Only the [[mods]] tables declare mods; [[dependencies.x]] tables name others.
                for (String table : text.split("(?m)^\\s*(?=\\[)"))
                    if (table.startsWith("[[mods]]")) for (Matcher m = MOD_ID.matcher(table); m.find(); ) ids.add(m.group(1));
                files.put(url, ids);
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static synchronized ModList get() { return list == null ? list = new ModList() : list; }

    public boolean isLoaded(String modId) { return files.values().stream().anyMatch(ids -> ids.contains(modId)); }
}

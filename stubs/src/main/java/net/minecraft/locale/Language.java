// Stand-in for the game (not available here): en_us text of the game's keys the mod compares with, then of every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public final class Language {
    /**
     * Only these game keys are known, so any other game key comes back as itself unless a
     * classpath lang file defines it.
     */
    private static final String[] GAME = {
        "container.inventory", "Inventory", "container.crafting", "Crafting", "merchant.trades", "Trades",
        "block.minecraft.beacon.primary", "Primary Power", "block.minecraft.beacon.secondary", "Secondary Power",
        "container.chest", "Chest", "container.chestDouble", "Large Chest", "container.barrel", "Barrel",
        "container.enderchest", "Ender Chest", "container.dispenser", "Dispenser", "container.dropper", "Dropper",
        "container.furnace", "Furnace", "container.blast_furnace", "Blast Furnace", "container.smoker", "Smoker",
        "container.brewing", "Brewing Stand", "container.upgrade", "Upgrade Gear", "container.repair", "Repair & Name",
        "container.cartography_table", "Cartography Table", "container.grindstone_title", "Repair & Disenchant",
        "container.loom", "Loom", "container.stonecutter", "Stonecutter", "container.enchant", "Enchant",
        "container.beacon", "Beacon", "merchant.level.1", "Novice",
        "entity.minecraft.villager", "Villager", "merchant.deprecated", "Villagers restock up to two times per day.",
        "container.upgrade.error_tooltip", "Item can't be upgraded this way"};
    private static Map<String, String> table;

    private Language() {}

    public static synchronized String get(String key) {
        if (table == null) {
            Map<String, String> t = new HashMap<>();
            for (int i = 0; i < GAME.length; i += 2) t.put(GAME[i], GAME[i + 1]);
            // Only en_us is read, whatever language is chosen; the game loads the selected
            // language over en_us.
            Minecraft.m_91087_().m_91098_().m_214159_("lang", id -> id.m_135815_().equals("lang/en_us.json")).values().forEach(r -> {
                try (Reader in = new InputStreamReader(r.m_215507_(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> t.put(e.getKey(), e.getValue().getAsString()));
                } catch (IOException e) { throw new UncheckedIOException(e); }
            });
            table = t;
        }
        return table.getOrDefault(key, key);
    }

    /** Forgets the table, so the next lookup reads the reloaded resources. */
    public static synchronized void reset() { table = null; }
}

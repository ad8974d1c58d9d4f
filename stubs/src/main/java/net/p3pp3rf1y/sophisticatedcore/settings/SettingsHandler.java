// Stand-in for the backpack mod's core library (not available here): a storage's settings categories.
package net.p3pp3rf1y.sophisticatedcore.settings;

import java.util.List;

import net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory;
import net.p3pp3rf1y.sophisticatedcore.settings.nosort.NoSortSettingsCategory;

public class SettingsHandler {
    final List<Object> categories = List.of(new NoSortSettingsCategory(), new MemorySettingsCategory());

    public <T> T getTypeCategory(Class<T> type) { return categories.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow(); }
}

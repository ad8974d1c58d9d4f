// Stand-in for the backpack mod's core library (not available here): the storage slots that remember an item.
package net.p3pp3rf1y.sophisticatedcore.settings.memory;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public class MemorySettingsCategory {
    private final Map<Integer, ItemStack> filters = new HashMap<>();

    public void selectSlot(int slot, ItemStack remembered) { filters.put(slot, remembered); }
    public boolean isSlotSelected(int slot) { return filters.containsKey(slot); }
    public Optional<ItemStack> getSlotFilterStack(int slot, boolean copy) { return Optional.ofNullable(filters.get(slot)); }
}

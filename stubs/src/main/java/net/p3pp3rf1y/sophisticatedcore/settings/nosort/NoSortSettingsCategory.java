// Stand-in for the backpack mod's core library (not available here): the storage slots sorting leaves alone.
package net.p3pp3rf1y.sophisticatedcore.settings.nosort;

import java.util.HashSet;
import java.util.Set;

public class NoSortSettingsCategory {
    private final Set<Integer> selected = new HashSet<>();

    public void selectSlot(int slot) { selected.add(slot); }
    public boolean isSlotSelected(int slot) { return selected.contains(slot); }
}

// Stand-in for the backpack mod's core library (not available here): a storage's items in rows, its upgrade items and its settings.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.world.SimpleContainer;
import net.p3pp3rf1y.sophisticatedcore.settings.SettingsHandler;

public class StorageWrapper extends SimpleContainer {
    public final int size, slotsOnLine, upgradeSlots;
    public final SimpleContainer upgrades;
    /** Columns an open upgrade tab takes beside the storage; none unless a run sets it. */
    public int columnsTaken;
    private final SettingsHandler settings = new SettingsHandler();

    public StorageWrapper(int size, int slotsOnLine, int upgradeSlots) { super(size); this.size = size; this.slotsOnLine = slotsOnLine; this.upgradeSlots = upgradeSlots; upgrades = new SimpleContainer(upgradeSlots); }

    public int rows() { return (size + slotsOnLine - 1) / slotsOnLine; }
    public SettingsHandler getSettingsHandler() { return settings; }
}

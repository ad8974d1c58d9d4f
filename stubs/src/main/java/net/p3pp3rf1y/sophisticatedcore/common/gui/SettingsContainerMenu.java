// Stand-in for the backpack mod's core library (not available here): a storage's settings menu: its storage slots as read-only ghosts.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.List;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class SettingsContainerMenu extends AbstractContainerMenu {
    private final StorageWrapper storage;
    public final int visibleRows;

    public SettingsContainerMenu(StorageWrapper storage, int visibleRows) { this.storage = storage; this.visibleRows = visibleRows; StorageInventorySlot.addAll(this, storage, visibleRows); }

    public int getColumnsTaken() { return storage.columnsTaken; }
    public int getNumberOfRows() { return storage.rows(); }
    public List<Slot> getStorageInventorySlots() { return f_38839_; }
    public StorageWrapper getStorageWrapper() { return storage; }
}

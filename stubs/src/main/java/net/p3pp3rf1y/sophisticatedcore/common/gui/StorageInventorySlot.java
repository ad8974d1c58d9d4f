// Stand-in for the backpack mod's core library (not available here): a storage slot, in row order from 8, 18; rows past the visible ones are scrolled away.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class StorageInventorySlot extends Slot {
    private final boolean shown;

    StorageInventorySlot(StorageWrapper storage, int index, int visibleRows) {
        super(storage, index, 8 + index % storage.slotsOnLine * 18, 18 + index / storage.slotsOnLine * 18);
        shown = index / storage.slotsOnLine < visibleRows;
    }

    @Override public boolean m_6659_() { return shown; }

    static void addAll(AbstractContainerMenu menu, StorageWrapper storage, int visibleRows) { for (int i = 0; i < storage.size; i++) menu.addSlot(new StorageInventorySlot(storage, i, visibleRows)); }
}

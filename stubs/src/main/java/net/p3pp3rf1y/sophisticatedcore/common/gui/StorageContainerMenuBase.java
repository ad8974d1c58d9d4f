// Stand-in for the backpack mod's core library (not available here): a storage menu: storage slots, upgrade slots (placed by the screen), then the player's inventory under the visible rows.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class StorageContainerMenuBase extends AbstractContainerMenu {
    public final StorageWrapper storage;
    public final int visibleRows;

    public StorageContainerMenuBase(StorageWrapper storage, Inventory player, int visibleRows) {
        this.storage = storage; this.visibleRows = visibleRows;
        StorageInventorySlot.addAll(this, storage, visibleRows);
        for (int i = 0; i < getNumberOfUpgradeSlots(); i++) addSlot(new Slot(storage.upgrades, i, 0, 0));
        addPlayerSlots(player, 8 + (storage.slotsOnLine - 9) * 9, 31 + visibleRows * 18);
    }

    public int getColumnsTaken() { return storage.columnsTaken; }
    public int getNumberOfRows() { return storage.rows(); }
    public int getFirstUpgradeSlot() { return storage.size; }
    public int getNumberOfUpgradeSlots() { return storage.upgradeSlots; }
    public int getTotalSlotsNumber() { return f_38839_.size(); }
}

// Stand-in for the backpack mod (not available here): the backpack's settings screen, its category tabs right of the storage.
package net.p3pp3rf1y.sophisticatedbackpacks.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.p3pp3rf1y.sophisticatedcore.client.gui.SettingsScreen;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SettingsContainerMenu;
import net.p3pp3rf1y.sophisticatedcore.settings.StorageSettingsTabControlBase;

public class BackpackSettingsScreen extends SettingsScreen {
    public BackpackSettingsScreen(SettingsContainerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

    @Override protected StorageSettingsTabControlBase initializeTabControl() { return new StorageSettingsTabControlBase(new Position(leftPos + imageWidth, topPos + 4), menu.getStorageWrapper().getSettingsHandler()); }
}

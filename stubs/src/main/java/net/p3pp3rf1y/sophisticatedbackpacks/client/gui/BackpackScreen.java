// Stand-in for the backpack mod (not available here): the backpack's storage screen.
package net.p3pp3rf1y.sophisticatedbackpacks.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

public class BackpackScreen extends StorageScreenBase {
    public BackpackScreen(StorageContainerMenuBase menu, Inventory inventory, Component title) { super(menu, inventory, title); }
}

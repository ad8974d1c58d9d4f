// Stand-in client's scenes (own code of the stand-in host): the screens the start command opens by name.
package stubs.scenes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.client.gui.BackpackScreen;
import net.p3pp3rf1y.sophisticatedbackpacks.client.gui.BackpackSettingsScreen;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SettingsContainerMenu;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory;
import net.p3pp3rf1y.sophisticatedcore.settings.nosort.NoSortSettingsCategory;

public final class Backpacks {
    private Backpacks() {}

    /** The screen the start command opens for this name, or null when the name is not one of these. */
    public static Screen create(String name) {
        Inventory inventory = Minecraft.m_91087_().f_91074_.m_150109_();
        StorageWrapper backpack = backpack(81, 9, 3);
        return switch (name) {
            case "backpack" -> new BackpackScreen(new StorageContainerMenuBase(backpack, inventory, visibleRows(backpack)), inventory, Component.m_237113_("Backpack"));
            case "backpack_settings" -> new BackpackSettingsScreen(new SettingsContainerMenu(backpack, visibleRows(backpack)), inventory, Component.m_237113_("Backpack settings"));
            default -> null;
        };
    }

    /** A backpack holding a few stacks, slot 1 kept out of sorting and slots 2 (empty) and 10 remembering an item. */
    public static StorageWrapper backpack(int size, int slotsOnLine, int upgradeSlots) {
        StorageWrapper backpack = new StorageWrapper(size, slotsOnLine, upgradeSlots);
        backpack.setItem(0, new ItemStack(Vanilla.APPLE, 12));
        backpack.setItem(1, new ItemStack(Vanilla.IRON_INGOT, 5));
        backpack.setItem(10, new ItemStack(Vanilla.EMERALD, 3));
        backpack.setItem(size - 1, new ItemStack(Vanilla.APPLE, 1));
        backpack.getSettingsHandler().getTypeCategory(NoSortSettingsCategory.class).selectSlot(1);
        backpack.getSettingsHandler().getTypeCategory(MemorySettingsCategory.class).selectSlot(2, new ItemStack(Vanilla.APPLE, 1));
        backpack.getSettingsHandler().getTypeCategory(MemorySettingsCategory.class).selectSlot(10, new ItemStack(Vanilla.EMERALD, 1));
        return backpack;
    }

    /** The storage rows that fit the window's GUI height under the header and the player's inventory. */
    public static int visibleRows(StorageWrapper storage) { return Math.min(storage.rows(), (Minecraft.m_91087_().m_91268_().guiHeight() - 114) / 18); }
}

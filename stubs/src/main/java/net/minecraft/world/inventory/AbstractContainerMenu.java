// Stand-in for the game (not available here): a container menu, its slots in order and the carried stack.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public ItemStack carried = ItemStack.f_41583_;

    /** A menu of station slots at the given x, y pairs, then the player's inventory at px, py. */
    public static AbstractContainerMenu of(Inventory inventory, int px, int py, int... xy) {
        AbstractContainerMenu menu = new AbstractContainerMenu() {};
        menu.addSlots(new SimpleContainer(xy.length / 2), xy);
        menu.addPlayerSlots(inventory, px, py);
        return menu;
    }

    public Slot addSlot(Slot slot) { f_38839_.add(slot); return slot; }
    public void addSlots(Container container, int... xy) { for (int i = 0; i < xy.length; i += 2) addSlot(new Slot(container, i / 2, xy[i], xy[i + 1])); }
    /** The 27 main slots (indexes 9-35) in rows from y, then the hotbar (0-8) 58 below. */
    public void addPlayerSlots(Inventory inventory, int x, int y) {
        for (int i = 9; i < 36; i++) addSlot(new Slot(inventory, i, x + i % 9 * 18, y + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, x + i * 18, y + 58));
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }
    public ItemStack m_142621_() { return carried; }
}

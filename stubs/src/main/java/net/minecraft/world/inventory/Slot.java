// Stand-in for the game (not available here): a slot showing one stack of a container at a position in its screen.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;
    public final int f_40220_, f_40221_;

    public Slot(Container container, int index, int x, int y) { f_40218_ = container; slot = index; f_40220_ = x; f_40221_ = y; }

    public int m_150661_() { return slot; }
    public boolean m_6659_() { return true; }
    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }
    /** The guide sprite drawn while the slot is empty, or null. */
    public ResourceLocation getNoItemIcon() { return null; }
}

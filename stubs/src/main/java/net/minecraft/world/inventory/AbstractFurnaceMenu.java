// Stand-in for the game (not available here): the furnace, blast furnace and smoker menu: input, fuel, result.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class AbstractFurnaceMenu extends AbstractContainerMenu {
    public boolean lit;
    /** The cooking progress arrow's width, 0-24. */
    public int burnProgress;

    public AbstractFurnaceMenu(Inventory inventory) { addSlots(new SimpleContainer(3), 56, 17, 56, 53, 116, 35); addPlayerSlots(inventory, 8, 84); }

    public boolean m_38997_() { return lit; }
}

// Stand-in for the game (not available here): the brewing stand menu: three bottles, ingredient, fuel.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class BrewingStandMenu extends AbstractContainerMenu {
    public int brewingTicks, fuel = 20;

    public BrewingStandMenu(Inventory inventory) { addSlots(new SimpleContainer(5), 56, 51, 79, 58, 102, 51, 79, 17, 17, 17); addPlayerSlots(inventory, 8, 84); }

    public int m_39103_() { return brewingTicks; }
}

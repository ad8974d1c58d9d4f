// Stand-in for the game client (not available here): the blast furnace screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractFurnaceMenu;

public class BlastFurnaceScreen extends AbstractFurnaceScreen<AbstractFurnaceMenu> {
    public BlastFurnaceScreen(AbstractFurnaceMenu menu, Inventory inventory, Component title) { super(menu, inventory, title, "blast_furnace"); }
}

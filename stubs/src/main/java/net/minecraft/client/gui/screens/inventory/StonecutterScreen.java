// Stand-in for the game client (not available here): the stonecutter screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class StonecutterScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public StonecutterScreen(AbstractContainerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); f_97729_--; }

    /**
     * Background only; the game also draws the recipe list and scroller.
     */
    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { background(graphics, "stonecutter"); }
}

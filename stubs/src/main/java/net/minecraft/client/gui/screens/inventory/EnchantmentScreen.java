// Stand-in for the game client (not available here): the enchanting table screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class EnchantmentScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public EnchantmentScreen(AbstractContainerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

    /**
     * Background only; the game also draws the book and offers.
     */
    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { background(graphics, "enchanting_table"); }
}

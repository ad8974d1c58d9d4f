// Stand-in for the game client (not available here): the dispenser and dropper screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class DispenserScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public DispenserScreen(AbstractContainerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

    @Override protected void init() { super.init(); f_97728_ = (imageWidth - font.m_92852_(title)) / 2; }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { background(graphics, "dispenser"); }
}

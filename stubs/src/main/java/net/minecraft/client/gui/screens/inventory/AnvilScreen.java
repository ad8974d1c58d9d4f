// Stand-in for the game client (not available here): the anvil screen and its name box.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class AnvilScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public AnvilScreen(AbstractContainerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); f_97728_ = 60; }

    /**
     * No responder, unlike the game's box, which passes each typed name to the menu.
     */
    @Override protected void init() { super.init(); addRenderableWidget(new EditBox(font, leftPos + 62, topPos + 24, 103, 12, Component.m_237115_("container.repair"))); }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { background(graphics, "anvil"); }
}

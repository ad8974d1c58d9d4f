// Stand-in for the game client (not available here): the creative inventory on its inventory tab: main slots and hotbar.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public CreativeModeInventoryScreen(Player player) { super(AbstractContainerMenu.of(player.m_150109_(), 9, 54), player.m_150109_(), Component.m_237113_("")); imageWidth = 195; imageHeight = 136; }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { background(graphics, "creative_inventory/tab_inventory"); }

    @Override protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {}
}

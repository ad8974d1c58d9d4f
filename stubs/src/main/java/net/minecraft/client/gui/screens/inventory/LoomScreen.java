// Stand-in for the game client (not available here): the loom screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class LoomScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public LoomScreen(AbstractContainerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); f_97729_ -= 2; }

    /**
     * Background only; the game also draws patterns and banner preview.
     */
    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { background(graphics, "loom"); }
}

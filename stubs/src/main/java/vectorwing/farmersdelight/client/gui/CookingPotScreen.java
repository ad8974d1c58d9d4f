// Stand-in for the Farmer's Delight mod (not available here): the cooking pot screen, 176 x 166, with the heat sprite while heated.
package vectorwing.farmersdelight.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

public class CookingPotScreen extends AbstractContainerScreen<CookingPotMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("farmersdelight", "textures/gui/cooking_pot.png");

    public CookingPotScreen(CookingPotMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

    /**
     * Only the background and the heat sprite are drawn; the Farmer's Delight screen also draws
     * the cooking progress arrow.
     */
    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280163_(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        if (menu.isHeated()) graphics.m_280163_(TEXTURE, leftPos + 47, topPos + 55, 176, 0, 17, 15, 256, 256);
    }
}

// Stand-in for the game client (not available here): the brewing stand screen: the fuel bar at 60, 44 and the brewing arrow.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.BrewingStandMenu;

public class BrewingStandScreen extends AbstractContainerScreen<BrewingStandMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/brewing_stand.png");

    public BrewingStandScreen(BrewingStandMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }

    @Override protected void init() { super.init(); f_97728_ = (imageWidth - font.m_92852_(title)) / 2; }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int i = leftPos, j = topPos;
        graphics.m_280163_(TEXTURE, i, j, 0, 0, imageWidth, imageHeight, 256, 256);
        int fuel = Math.min(18, (18 * menu.fuel + 19) / 20);
        if (fuel > 0) graphics.m_280163_(TEXTURE, i + 60, j + 44, 176, 29, fuel, 4, 256, 256);
        int arrow = (int) (28 * (1 - menu.m_39103_() / 400f));
        // The game's screen also draws rising bubbles while brewing; they are left out here.
        if (menu.m_39103_() > 0 && arrow > 0) graphics.m_280163_(TEXTURE, i + 97, j + 16, 176, 0, 9, arrow, 256, 256);
    }
}

// Stand-in for the game client (not available here): the chest screen, one to six rows of nine.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ContainerScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");
    private final int rows;

    public ContainerScreen(AbstractContainerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Rows are counted from non-inventory slots; the game's screen takes the row count from
        // the menu.
        rows = (int) menu.f_38839_.stream().filter(slot -> !(slot.f_40218_ instanceof Inventory)).count() / 9;
        imageHeight = 114 + rows * 18;
        f_97731_ = imageHeight - 94;
    }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280163_(TEXTURE, leftPos, topPos, 0, 0, imageWidth, rows * 18 + 17, 256, 256);
        graphics.m_280163_(TEXTURE, leftPos, topPos + rows * 18 + 17, 0, 126, imageWidth, 96, 256, 256);
    }
}

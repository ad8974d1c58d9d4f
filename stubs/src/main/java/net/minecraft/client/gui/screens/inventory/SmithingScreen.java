// Stand-in for the game client (not available here): the smithing screen: slot guides, the error icon at 65, 46 and its tooltip.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class SmithingScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/smithing.png");
    /**
     * Each guide shows one fixed sprite; the game cycles several, chosen by the template in slot
     * 0.
     */
    private final CyclingSlotBackground templateIcons = guide(0, "empty_slot_smithing_template_armor_trim"), baseIcons = guide(1, "empty_armor_slot_chestplate"), additionalIcons = guide(2, "empty_slot_ingot");

    public SmithingScreen(AbstractContainerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); f_97728_ = 44; f_97729_ = 15; }

    private static CyclingSlotBackground guide(int slot, String sprite) { return new CyclingSlotBackground(slot, new ResourceLocation("minecraft", "item/" + sprite)); }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280163_(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        templateIcons.m_266270_(menu, graphics, partialTick, leftPos, topPos);
        baseIcons.m_266270_(menu, graphics, partialTick, leftPos, topPos);
        additionalIcons.m_266270_(menu, graphics, partialTick, leftPos, topPos);
        // The game also draws an armour stand previewing the result; this stub does not.
        m_266390_(graphics, leftPos, topPos);
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_266311_(graphics, mouseX, mouseY);
    }

    /** Template, base and addition given but no result. */
    private boolean hasRecipeError() {
        for (int i = 0; i < 3; i++) if (menu.m_38853_(i).m_7993_().m_41619_()) return false;
        return menu.m_38853_(3).m_7993_().m_41619_();
    }

    private void m_266390_(GuiGraphics graphics, int x, int y) { if (hasRecipeError()) graphics.m_280163_(TEXTURE, x + 65, y + 46, imageWidth, 0, 28, 21, 256, 256); }

    private void m_266311_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (hasRecipeError() && isHovering(65, 46, 28, 21, mouseX, mouseY)) graphics.m_280557_(font, Component.m_237115_("container.upgrade.error_tooltip"), mouseX, mouseY);
    }
}

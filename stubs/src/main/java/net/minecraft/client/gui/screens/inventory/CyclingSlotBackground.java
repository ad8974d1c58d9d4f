// Stand-in for the game client (not available here): the guide sprite drawn in an empty slot (the game cycles several; one here).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class CyclingSlotBackground {
    private final int slotIndex;
    private final ResourceLocation icon;

    public CyclingSlotBackground(int slotIndex, ResourceLocation icon) { this.slotIndex = slotIndex; this.icon = icon; }

    public void m_266270_(AbstractContainerMenu menu, GuiGraphics graphics, float partialTick, int left, int top) {
        Slot slot = menu.m_38853_(slotIndex);
        if (slot.m_7993_().m_41619_()) graphics.m_280163_(icon, left + slot.f_40220_, top + slot.f_40221_, 0, 0, 16, 16, 16, 16);
    }
}

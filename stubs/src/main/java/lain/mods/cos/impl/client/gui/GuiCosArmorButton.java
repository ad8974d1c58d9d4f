// Stand-in for the Cosmetic Armor Reworked mod (not available here): the button switching between the inventory and the cosmetic armour screen.
package lain.mods.cos.impl.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiCosArmorButton extends ImageButton {
    public GuiCosArmorButton(int x, int y) {
        super(x, y, 10, 10, 0, 166, 10, new ResourceLocation("cosmeticarmorreworked", "textures/gui/cosarmorinventory.png"), 256, 256, button -> {
            Minecraft mc = Minecraft.m_91087_();
            mc.setScreen(mc.f_91080_ instanceof GuiCosArmorInventory ? new InventoryScreen(mc.f_91074_) : new GuiCosArmorInventory(mc.f_91074_));
        }, Component.m_237113_(""));
    }
}

// Stand-in for the Curios mod (not available here): the button switching between the inventory and the accessories screen.
package top.theillusivec4.curios.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;

public class CuriosButton extends ImageButton {
    public CuriosButton(int x, int y) {
        super(x, y, 10, 10, 50, 0, 10, CuriosScreen.TEXTURE, 256, 256, button -> {
            Minecraft mc = Minecraft.m_91087_();
            mc.setScreen(mc.f_91080_ instanceof CuriosScreen ? new InventoryScreen(mc.f_91074_) : new CuriosScreen(mc.f_91074_));
        }, Component.m_237113_(""));
    }

    /** Drawn through ImageButton's, the call the mod hooks. */
    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { super.m_87963_(graphics, mouseX, mouseY, partialTick); }
}

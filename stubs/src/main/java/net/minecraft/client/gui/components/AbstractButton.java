// Stand-in for the game client (not available here): a button drawn from widgets.png with its message centred.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractButton extends AbstractWidget {
    private static final ResourceLocation WIDGETS = new ResourceLocation("minecraft", "textures/gui/widgets.png");

    public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public abstract void onPress();

    @Override public void onClick(double mouseX, double mouseY) { onPress(); }

    /**
     * Colours ignore the widget's alpha, which the game applies to both the frame and the message.
     */
    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280260_(WIDGETS, m_252754_(), m_252907_(), width, height, 4, 200, 20, 0, 46 + (!f_93623_ ? 0 : m_198029_() ? 40 : 20));
        m_280138_(graphics, Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + 2, m_252907_(), m_252754_() + width - 2, m_252907_() + height, f_93623_ ? 0xffffff : 0xa0a0a0);
    }
}

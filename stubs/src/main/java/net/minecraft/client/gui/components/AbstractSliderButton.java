// Stand-in for the game client (not available here): a slider with its value 0..1 and its message.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractSliderButton extends AbstractWidget {
    private static final ResourceLocation SLIDER = new ResourceLocation("minecraft", "textures/gui/slider.png");
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) { super(x, y, width, height, message); f_93577_ = value; }

    /**
     * Always plain track and handle rows and white text; the game varies these with focus, hover
     * and activity.
     */
    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280260_(SLIDER, m_252754_(), m_252907_(), width, height, 4, 200, 20, 0, 0);
        graphics.m_280260_(SLIDER, m_252754_() + (int) (f_93577_ * (width - 8)), m_252907_(), 8, height, 4, 200, 20, 0, 40);
        m_280138_(graphics, Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + 2, m_252907_(), m_252754_() + width - 2, m_252907_() + height, 0xffffff);
    }
}

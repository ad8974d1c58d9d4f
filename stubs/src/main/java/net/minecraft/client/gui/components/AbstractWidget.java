// Stand-in for the game client (not available here): a widget at a position and size, drawn and clicked while visible.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    public boolean f_93624_ = true, f_93623_ = true;
    private int x, y;
    protected int width, height;
    protected boolean isHovered;
    private Component message;
    public Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }
    public int m_5711_() { return width; }
    public int m_93694_() { return height; }
    public void m_93674_(int width) { this.width = width; }
    public Component m_6035_() { return message; }
    public boolean m_198029_() { return isHovered; }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        m_87963_(graphics, mouseX, mouseY, partialTick);
        if (isHovered && tooltip != null) graphics.m_280557_(Minecraft.m_91087_().f_91062_, tooltip.message(), mouseX, mouseY);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /** The text centred in the box, or clipped to it from the left when wider. */
    protected static void m_280138_(GuiGraphics graphics, Font font, Component text, int minX, int minY, int maxX, int maxY, int colour) {
        int y = (minY + maxY - 9) / 2 + 1;
        if (font.m_92852_(text) <= maxX - minX) { graphics.m_280137_(font, text.getString(), (minX + maxX) / 2, y, colour); return; }
        // The game's version scrolls overlong text back and forth over time instead of holding it
        // at the left edge.
        graphics.m_280588_(minX, minY, maxX, maxY);
        graphics.m_280056_(font, text.getString(), minX, y, colour, true);
        graphics.m_280618_();
    }

    @Override public boolean m_5953_(double mouseX, double mouseY) { return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        // No click sound plays here, unlike the game's widget, which plays one before onClick.
        onClick(mouseX, mouseY);
        return true;
    }
    public void onClick(double mouseX, double mouseY) {}
}

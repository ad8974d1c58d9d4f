// Stand-in for the Xaero map mods' shared library (not available here): a dropdown showing its selected option, the options listed when open, each cut to the width.
package xaero.lib.client.gui.widget.dropdown;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class DropDownWidget extends AbstractWidget {
    private final String[] options, shown;
    private final int selected;

    public DropDownWidget(int x, int y, int width, int selected, String... options) {
        super(x, y, width, 20, Component.m_237113_(options[selected]));
        this.options = options; this.selected = selected; shown = options.clone();
        shortenOptions();
    }

    private void shortenOptions() {
        Font font = Minecraft.m_91087_().f_91062_;
        for (int i = 0; i < options.length; i++) shown[i] = font.m_92895_(options[i]) <= width - 8 ? options[i] : font.m_92834_(options[i], width - 8 - font.m_92895_("...")) + "...";
    }

    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { render(graphics, mouseX, mouseY, 0, true); }

    /** The box with the selected option; unless closed, the options below it, or above it when they would pass screenHeight. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, int screenHeight, boolean closed) {
        Font font = Minecraft.m_91087_().f_91062_;
        int x = m_252754_(), y = m_252907_();
        graphics.m_280509_(x, y, x + width, y + height, 0xffa0a0a0);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xff000000);
        graphics.m_280056_(font, shown[selected], x + 4, y + 6, 0xffffff, true);
        if (closed) return;
        int top = y + height + options.length * 12 > screenHeight ? y - options.length * 12 : y + height;
        for (int i = 0; i < options.length; i++) {
            graphics.m_280509_(x, top + i * 12, x + width, top + i * 12 + 12, 0xff202020);
            graphics.m_280056_(font, shown[i], x + 4, top + i * 12 + 2, i == selected ? 0xffaa00 : 0xffffff, true);
        }
    }
}

// Stand-in for the backpack mod's core library (not available here): a text field telling its responder each new value.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class TextBox extends WidgetBase {
    private final Consumer<String> responder;
    private String value = "";

    public TextBox(Position position, int width, int height, Consumer<String> responder) { super(position, width, height); this.responder = responder; }

    protected void updateDimensions(int width, int height) { this.width = width; this.height = height; }

    /** What typing into the box does: keeps the text and hands it to the responder. */
    public void setValue(String value) { this.value = value; responder.accept(value); }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.m_91087_().f_91062_;
        graphics.m_280509_(x, y, x + width, y + height, 0xff000000);
        graphics.m_280056_(font, font.m_92834_(value, width - 4), x + 2, y + 1, 0xe0e0e0, true);
    }
}

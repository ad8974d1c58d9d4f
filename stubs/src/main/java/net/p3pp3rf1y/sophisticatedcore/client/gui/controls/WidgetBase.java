// Stand-in for the backpack mod's core library (not available here): a control at a position and size.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public abstract class WidgetBase implements GuiEventListener, Renderable {
    protected int x, y, width, height;

    protected WidgetBase(Position position, int width, int height) { setPosition(position); this.width = width; this.height = height; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void setPosition(Position position) { x = position.x(); y = position.y(); }

    @Override public boolean m_5953_(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + getWidth() && mouseY < y + getHeight(); }
}

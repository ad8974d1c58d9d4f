// Stand-in for the game client (not available here): a list of entries in rows of itemHeight between top and bottom.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerEventHandler implements Renderable {
    protected final int itemHeight;
    protected int x0, y0, x1, y1;
    private final List<E> children = new ArrayList<>();

    public AbstractSelectionList(int width, int height, int top, int bottom, int itemHeight) { x1 = width; y0 = top; y1 = bottom; this.itemHeight = itemHeight; }

    public int getLeft() { return x0; }
    public int getTop() { return y0; }
    public int getRight() { return x1; }
    public int getBottom() { return y1; }
    public void addEntry(E entry) { children.add(entry); }
    @Override public List<E> m_6702_() { return children; }

    /**
     * Every entry renders with no scroll offset and none skipped off the list, at the list's full
     * width from x0 and with no hovered flag, where the game passes its centred row width.
     */
    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280588_(x0, y0, x1, y1);
        for (int i = 0; i < children.size(); i++) {
            int top = y0 + 4 + i * itemHeight;
            children.get(i).render(graphics, i, top, x0, x1 - x0, itemHeight - 4, mouseX, mouseY, partialTick);
        }
        graphics.m_280618_();
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, float partialTick);
    }
}

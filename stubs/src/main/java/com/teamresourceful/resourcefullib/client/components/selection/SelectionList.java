// Stand-in for the Resourceful Lib mod (not available here): a scrolled list of equally tall entries, drawn clipped to its box.
package com.teamresourceful.resourcefullib.client.components.selection;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class SelectionList<T extends GuiEventListener> extends AbstractContainerEventHandler implements Renderable {
    protected int x, y, width, height, itemHeight;
    private final List<T> entries = new ArrayList<>();
    private double scroll;
    private T selected, hovered;

    protected SelectionList(int x, int y, int width, int height, int itemHeight) { this.x = x; this.y = y; this.width = width; this.height = height; this.itemHeight = itemHeight; }

    @Override public List<T> m_6702_() { return entries; }
    public double getScrollAmount() { return scroll; }
    public void setScrollAmount(double amount) { scroll = Math.max(0, Math.min(amount, entries.size() * itemHeight - height)); }
    public T getSelected() { return selected; }
    public void setSelected(T entry) { selected = entry; }
    public T getHovered() { return hovered; }

    protected abstract void renderEntry(GuiGraphics graphics, T entry, int top, boolean hovered, boolean selected);

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = null;
        graphics.m_280588_(x, y, x + width, y + height);
        for (int i = 0; i < entries.size(); i++) {
            int top = y - (int) scroll + i * itemHeight;
            if (top + itemHeight < y || top > y + height) continue;
            T entry = entries.get(i);
            if (mouseX >= x && mouseX < x + width && mouseY >= Math.max(y, top) && mouseY < Math.min(y + height, top + itemHeight)) hovered = entry;
            renderEntry(graphics, entry, top, entry == hovered, entry == selected);
        }
        graphics.m_280618_();
    }
}

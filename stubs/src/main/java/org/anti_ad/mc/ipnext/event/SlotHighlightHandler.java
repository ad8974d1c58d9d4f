// Stand-in for the Inventory Profiles Next mod (not available here): the slots it highlights, those holding the item it looks for.
package org.anti_ad.mc.ipnext.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;

public final class SlotHighlightHandler {
    public static final SlotHighlightHandler INSTANCE = new SlotHighlightHandler();
    /** The item looked for; null highlights nothing. */
    public Item target;

    /** Slot positions relative to the container, by slot. */
    public Map<Slot, Point> getSlotLocations() {
        Map<Slot, Point> found = new LinkedHashMap<>();
        if (target != null && Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> screen)
            for (Slot slot : screen.m_6262_().f_38839_) if (slot.m_7993_().m_41720_() == target) found.put(slot, new Point(slot.f_40220_, slot.f_40221_));
        return found;
    }

    public static final class Point {
        private final int x, y;
        Point(int x, int y) { this.x = x; this.y = y; }
        public int getX() { return x; }
        public int getY() { return y; }
    }
}

// Stand-in for Forge (not available here): a scrollable panel of a screen, its bar at the right edge; the mod only reads its geometry.
package net.minecraftforge.client.gui.widget;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class ScrollPanel extends AbstractContainerEventHandler {
    protected final int width, height, top, left;
    private final int barLeft, barWidth = 6;
    protected float scrollDistance;
    protected final int barBgColor = 0xff000000, barColor = 0xff808080, barBorderColor = 0xffc0c0c0;

    public ScrollPanel(Minecraft client, int width, int height, int top, int left) { this.width = width; this.height = height; this.top = top; this.left = left; barLeft = left + width - barWidth; }

    @Override public List<? extends GuiEventListener> m_6702_() { return List.of(); }
}

// Stand-in for the Inventory Profiles Next mod (not available here): its buttons on a container screen, drawn after the background.
package org.anti_ad.mc.ipnext.gui.inject;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.anti_ad.mc.common.gui.NativeContext;
import org.anti_ad.mc.ipnext.gui.inject.base.InsertableWidget;

public class SortingButtonCollectionWidget {
    private final AbstractContainerScreen<?> screen;
    private final List<InsertableWidget> children;

    public SortingButtonCollectionWidget(AbstractContainerScreen<?> screen, List<InsertableWidget> children) { this.screen = screen; this.children = children; }

    public AbstractContainerScreen<?> getScreen() { return screen; }
    public List<InsertableWidget> getChildren() { return children; }

    public void postBackgroundRender(NativeContext context, int mouseX, int mouseY, float partialTick) {
        for (InsertableWidget child : children) child.render(context, mouseX, mouseY, partialTick);
    }
}

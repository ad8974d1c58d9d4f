// Stand-in for the Inventory Profiles Next mod (not available here): its buttons on a merchant screen, drawn after the background.
package org.anti_ad.mc.ipnext.gui.inject;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.anti_ad.mc.common.gui.NativeContext;
import org.anti_ad.mc.ipnext.gui.inject.base.InsertableWidget;

public class VillagerOverlayWidget extends SortingButtonCollectionWidget {
    public VillagerOverlayWidget(AbstractContainerScreen<?> screen, List<InsertableWidget> children) { super(screen, children); }

    @Override public void postBackgroundRender(NativeContext context, int mouseX, int mouseY, float partialTick) {
        for (InsertableWidget child : getChildren()) child.render(context, mouseX, mouseY, partialTick);
    }
}

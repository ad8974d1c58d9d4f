// Stand-in for the Inventory Profiles Next mod (not available here): a widget it draws over a container screen.
package org.anti_ad.mc.ipnext.gui.inject.base;

import org.anti_ad.mc.common.gui.NativeContext;

public abstract class InsertableWidget {
    public abstract void render(NativeContext context, int mouseX, int mouseY, float partialTick);
}

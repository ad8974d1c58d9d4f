// Stand-in for the Inventory Profiles Next mod (not available here): its drawing context around the game's GuiGraphics.
package org.anti_ad.mc.common.gui;

import net.minecraft.client.gui.GuiGraphics;

public final class NativeContext {
    public final GuiGraphics graphics;

    public NativeContext(GuiGraphics graphics) { this.graphics = graphics; }
}

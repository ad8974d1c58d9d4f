// Stand-in for the Inventory Profiles Next mod (not available here): a small button drawn from its texture at screen coordinates.
package org.anti_ad.mc.ipnext.gui.inject.base;

import net.minecraft.resources.ResourceLocation;

import org.anti_ad.mc.common.gui.NativeContext;

public class TexturedButtonWidget extends InsertableWidget {
    public static final ResourceLocation TEXTURE = new ResourceLocation("inventoryprofilesnext", "textures/gui/gui_buttons.png");
    private final int u;
    private int screenX, screenY;
    public boolean visible = true;

    public TexturedButtonWidget(int u, int screenX, int screenY) { this.u = u; this.screenX = screenX; this.screenY = screenY; }

    public boolean getVisible() { return visible; }
    public int getWidth() { return 10; }
    public int getHeight() { return 10; }
    public int getScreenX() { return screenX; }
    public int getScreenY() { return screenY; }
    public void setScreenX(int x) { screenX = x; }
    public void setScreenY(int y) { screenY = y; }

    @Override public void render(NativeContext context, int mouseX, int mouseY, float partialTick) {
        context.graphics.m_280163_(TEXTURE, screenX, screenY, u, 0, getWidth(), getHeight(), 256, 256);
    }
}

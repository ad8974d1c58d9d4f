// Stand-in for the backpack mod's core library (not available here): draws a storage screen's native background.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public final class StorageGuiHelper {
    private StorageGuiHelper() {}

    public static void renderStorageBackground(Position position, GuiGraphics graphics, int slotsOnLine, int width, int height) {
        graphics.m_280163_(new ResourceLocation("sophisticatedcore", "textures/gui/storage_background_" + slotsOnLine + ".png"), position.x(), position.y(), 0, 0, width, height, 256, 256);
    }
}

// Stand-in for the game client (not available here): a button drawn from a texture region, yDiff lower while hovered.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
    protected final ResourceLocation resourceLocation;
    protected final int xTexStart, yTexStart, yDiffTex, textureWidth, textureHeight;

    public ImageButton(int x, int y, int width, int height, int u, int v, int yDiff, ResourceLocation texture, int textureWidth, int textureHeight, OnPress onPress, Component message) {
        super(x, y, width, height, message, onPress, f_252438_);
        xTexStart = u; yTexStart = v; yDiffTex = yDiff; resourceLocation = texture; this.textureWidth = textureWidth; this.textureHeight = textureHeight;
    }

    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Keyboard focus does not shift the texture here; the game's button also uses yDiff when
        // focused.
        graphics.m_280163_(resourceLocation, m_252754_(), m_252907_(), xTexStart, yTexStart + (!f_93623_ ? 2 * yDiffTex : m_198029_() ? yDiffTex : 0), width, height, textureWidth, textureHeight);
    }
}

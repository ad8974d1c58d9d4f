// Stand-in for the game client (not available here): the recipe book panel, beside the container from 379 GUI px wide, over it below.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.resources.ResourceLocation;

public class RecipeBookComponent implements Renderable, GuiEventListener {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/recipe_book.png");
    public boolean visible;
    private int width, height;

    public void init(int width, int height) { this.width = width; this.height = height; }
    public boolean m_100385_() { return visible; }
    public void toggleVisibility() { visible = !visible; }
    public boolean widthTooNarrow() { return width < 379; }
    /** The container's left edge: moved right of the book while it shows beside it. */
    public int updateScreenPosition(int width, int imageWidth) { return visible && !widthTooNarrow() ? 177 + (width - imageWidth - 200) / 2 : (width - imageWidth) / 2; }

    private int left() { return (width - 147) / 2 - (widthTooNarrow() ? 0 : 86); }
    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { if (visible) graphics.m_280163_(TEXTURE, left(), (height - 166) / 2, 1, 1, 147, 166, 256, 256); }
    @Override public boolean m_6375_(double x, double y, int button) { return visible && x >= left() && x < left() + 147 && y >= (height - 166) / 2 && y < (height + 166) / 2; }
}

// Stand-in for the game client (not available here): draws nothing but records each draw, positions moved by the pose translation.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * Draws nothing: each call appends to drawn, and positions take only the pose's translation, so
 * any scale or rotation the game would apply is ignored.
 */
public class GuiGraphics {
    /** kind: fill, blit (colour: the tint), text, item, tooltip, scissor (not moved by the pose), tint (what: the r, g, b, a floats), entity. */
    public record Drawn(String kind, Object what, int x, int y, int width, int height, int colour, float z) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private int scissors, tint = -1;

    public PoseStack m_280168_() { return pose; }

    public void record(String kind, Object what, int x, int y, int width, int height, int colour) {
        Matrix4f m = pose.m_85850_().m_252922_();
        drawn.add(new Drawn(kind, what, x + (int) m.m30(), y + (int) m.m31(), width, height, colour, m.m32()));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { record("fill", null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), argb); }

    public void m_280588_(int x1, int y1, int x2, int y2) { scissors++; drawn.add(new Drawn("scissor", null, x1, y1, x2 - x1, y2 - y1, 0, 0)); }
    public void m_280618_() { if (scissors-- == 0) throw new IllegalStateException("Scissor stack underflow"); }

    public void m_280246_(float r, float g, float b, float a) {
        tint = channel(a) << 24 | channel(r) << 16 | channel(g) << 8 | channel(b);
        record("tint", new float[] {r, g, b, a}, 0, 0, 0, 0, tint);
    }
    private static int channel(float c) { return Math.max(0, Math.min(255, Math.round(c * 255))); }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { record("blit", texture, x, y, width, height, tint); }
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) { record("blit", texture, x, y, width, height, tint); }
    /**
     * Blits record texture, place, size and tint only; texture offsets, texture size and
     * nine-slice slicing are dropped.
     */
    public void m_280260_(ResourceLocation texture, int x, int y, int width, int height, int slice, int uWidth, int vHeight, int u, int v) { record("blit", texture, x, y, width, height, tint); }

    public void m_280137_(Font font, String text, int x, int y, int colour) { m_280056_(font, text, x - font.m_92895_(text) / 2, y, colour, true); }
    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) { return text(font, text, x, y, colour, shadow); }
    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) { return m_280649_(font, text.getVisualOrderText(), x, y, colour, shadow); }
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int colour, boolean shadow) { return text(font, FormattedCharSequence.plain(text), x, y, colour, shadow); }
    private int text(Font font, String text, int x, int y, int colour, boolean shadow) {
        if (text == null) return 0;
        record("text", text, x, y, font.m_92895_(text), 9, colour);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public void m_280480_(ItemStack stack, int x, int y) { if (!stack.m_41619_()) record("item", stack, x, y, 16, 16, -1); }
    /** The count, lifted above the item, as the game draws it. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() < 2) return;
        String count = String.valueOf(stack.m_41613_());
        pose.m_85836_(); pose.m_252880_(0, 0, 200);
        record("text", count, x + 17 - font.m_92895_(count), y + 9, font.m_92895_(count), 9, 0xffffff);
        pose.m_85849_();
    }

    /**
     * Tooltips record the given point, not the game's spot offset from the mouse, and an item's
     * tooltip records no text or size.
     */
    public void m_280153_(Font font, ItemStack stack, int x, int y) { record("tooltip", stack, x, y, 0, 0, -1); }
    public void m_280557_(Font font, Component text, int x, int y) { record("tooltip", text.getString(), x, y, font.m_92852_(text), 9, -1); }
}

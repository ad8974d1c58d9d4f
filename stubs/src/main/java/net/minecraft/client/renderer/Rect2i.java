// Stand-in for the game client (not available here): a rectangle.
package net.minecraft.client.renderer;

public record Rect2i(int m_110085_, int m_110086_, int m_110090_, int m_110091_) {}

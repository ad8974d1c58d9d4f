// Stand-in for the game client (not available here): a texture made from pixels in memory; uploads are counted.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;
    public int uploads;

    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; m_117985_(); }

    public NativeImage m_117991_() { return pixels; }
    public void m_117985_() { uploads++; }
    @Override public void close() { if (pixels != null) pixels.close(); pixels = null; }
}

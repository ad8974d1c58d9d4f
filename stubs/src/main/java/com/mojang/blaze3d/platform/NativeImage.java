// Stand-in for the game client (not available here): a decoded image whose pixels are ABGR ints (red in the low byte).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width, height;
    private int[] pixels;

    public NativeImage(int width, int height) { this.width = width; this.height = height; pixels = new int[width * height]; }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage png = ImageIO.read(in);
        if (png == null) throw new IOException("not an image");
        NativeImage image = new NativeImage(png.getWidth(), png.getHeight());
        for (int y = 0; y < image.height; y++) for (int x = 0; x < image.width; x++) {
            int argb = png.getRGB(x, y);
            image.m_84988_(x, y, argb & 0xff00ff00 | (argb & 0xff) << 16 | argb >> 16 & 0xff);
        }
        return image;
    }

    public int m_84982_() { return width; }
    public int m_85084_() { return height; }
    public int m_84985_(int x, int y) { return pixels()[index(x, y)]; }
    public void m_84988_(int x, int y, int abgr) { pixels()[index(x, y)] = abgr; }
    public boolean closed() { return pixels == null; }
    /**
     * Drops the Java pixel array; the game's NativeImage frees native memory here instead, and in
     * both a later pixel read throws IllegalStateException.
     */
    @Override public void close() { pixels = null; }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds " + width + "x" + height);
        return y * width + x;
    }
    private int[] pixels() { if (pixels == null) throw new IllegalStateException("Image is not allocated."); return pixels; }
}

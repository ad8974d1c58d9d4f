// Stand-in for the game client (not available here): the window, its framebuffer size and GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    public int width = 854, height = 480;
    public double scale = 2;
    public boolean fullscreen;

    public double m_85449_() { return scale; }
    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
    public boolean m_85440_() { return fullscreen; }
    public int m_85445_() { return (int) Math.ceil(width / scale); }
    public int guiHeight() { return (int) Math.ceil(height / scale); }
}

// Stand-in for the game client (not available here): the render state, which nothing here draws with.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}
    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
}

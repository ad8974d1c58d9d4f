// Stand-in for the game (not available here): text style; the stand-in draws unstyled text.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();
    private Style() {}
}

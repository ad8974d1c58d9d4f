// Stand-in for the game (not available here): what a text component holds.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}

// Stand-in for the game (not available here): text that can be measured and split.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}

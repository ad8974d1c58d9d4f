// Stand-in for the game (not available here): receives the characters of a FormattedCharSequence.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSink {
    boolean accept(int index, Style style, int codepoint);
}

// Stand-in for the game (not available here): a line of text handed out character by character.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
    boolean m_13731_(FormattedCharSink sink);

    static FormattedCharSequence forward(String text) {
        return sink -> {
            for (int i = 0, c; i < text.length(); i += Character.charCount(c)) if (!sink.accept(i, Style.EMPTY, c = text.codePointAt(i))) return false;
            return true;
        };
    }

    /** The plain text, styles dropped. */
    static String plain(FormattedCharSequence text) {
        StringBuilder out = new StringBuilder();
        text.m_13731_((i, style, c) -> { out.appendCodePoint(c); return true; });
        return out.toString();
    }
}

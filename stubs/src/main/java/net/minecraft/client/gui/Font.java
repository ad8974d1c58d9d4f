// Stand-in for the game client (not available here): a font with a fixed advance of 6 px per character and 9 px lines.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int m_92895_(String text) { return text.codePointCount(0, text.length()) * 6; }
    public int m_92852_(FormattedText text) { return m_92895_(text.getString()); }

    public String m_92834_(String text, int width) {
        return text.substring(0, text.offsetByCodePoints(0, Math.min(text.codePointCount(0, text.length()), Math.max(0, width) / 6)));
    }

    /** Word-wrapped lines at most width wide, unless one word alone is wider. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = null;
        for (String word : text.getString().split(" ")) {
            if (line != null && m_92895_(line + " " + word) > width) { lines.add(FormattedCharSequence.forward(line)); line = null; }
            line = line == null ? word : line + " " + word;
        }
        lines.add(FormattedCharSequence.forward(line));
        return lines;
    }
}

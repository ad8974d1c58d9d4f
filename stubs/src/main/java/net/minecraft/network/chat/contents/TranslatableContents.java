// Stand-in for the game (not available here): a translation key, looked up in the language table.
package net.minecraft.network.chat.contents;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String m_237508_) implements ComponentContents {
    @Override public String text() { return Language.get(m_237508_); }
}

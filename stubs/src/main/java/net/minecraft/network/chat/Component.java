// Stand-in for the game (not available here): a text component.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(new LiteralContents(text)); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(new TranslatableContents(key)); }

    ComponentContents m_214077_();

    /**
     * Styles and bidirectional reordering are dropped here; the game keeps both.
     */
    default FormattedCharSequence getVisualOrderText() { return FormattedCharSequence.forward(getString()); }
}

// Stand-in for the game (not available here): a component with appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();

    public MutableComponent(ComponentContents contents) { this.contents = contents; }

    @Override public ComponentContents m_214077_() { return contents; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String text) { return append(Component.m_237113_(text)); }

    @Override public String getString() {
        StringBuilder text = new StringBuilder(contents.text());
        for (Component sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }
    /**
     * Gives the plain text; the game's components print their structure instead.
     */
    @Override public String toString() { return getString(); }
}

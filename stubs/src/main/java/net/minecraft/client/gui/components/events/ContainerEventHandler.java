// Stand-in for the game client (not available here): a listener with children; a click goes to the first child taking it.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> m_6702_();

    void setFocused(GuiEventListener focused);

    @Override default boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : m_6702_()) if (child.m_6375_(mouseX, mouseY, button)) { setFocused(child); return true; }
        return false;
    }
}

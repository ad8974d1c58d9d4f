// Stand-in for the game client (not available here): something taking mouse input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
    default boolean m_5953_(double mouseX, double mouseY) { return false; }
}

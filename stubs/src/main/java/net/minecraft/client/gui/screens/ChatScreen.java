// Stand-in for the game client (not available here): the chat screen and its input line.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    private final String initial;

    public ChatScreen(String initial) { super(Component.m_237115_("chat_screen.title")); this.initial = initial; }

    @Override protected void init() { addRenderableWidget(new EditBox(font, 4, f_96544_ - 12, f_96543_ - 4, 12, Component.m_237115_("chat.editBox"))).value = initial; }
}

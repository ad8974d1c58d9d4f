// Stand-in for Forge (not available here): raw input events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    /** A key changed: GLFW key code and action (press 1, release 0, repeat 2). */
    public static class Key extends InputEvent {
        private final int key, action;

        public Key(int key, int action) { this.key = key; this.action = action; }

        public int getKey() { return key; }
        public int getAction() { return action; }
    }
}

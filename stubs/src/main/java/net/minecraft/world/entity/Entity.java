// Stand-in for the game (not available here): an entity, with the custom name its name tag shows.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public class Entity {
    public boolean removed;
    public Component customName;

    public boolean m_6084_() { return !removed; }
}

// Stand-in for the game client (not available here): draws an entity (recorded as kind "entity") and, over it, the name tag of an entity with a custom name.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class EntityRenderer<T extends Entity> {
    public void render(T entity, GuiGraphics graphics, int x, int y, int scale) {
        graphics.record("entity", entity, x, y, scale, scale, -1);
        if (entity.customName != null && entity != Minecraft.m_91087_().f_91074_) m_7649_(entity, entity.customName, graphics, x, y - 2 * scale - 9);
    }

    protected void m_7649_(T entity, Component name, GuiGraphics graphics, int x, int y) {
        int width = Minecraft.m_91087_().f_91062_.m_92852_(name);
        graphics.record("text", name.getString(), x - width / 2, y, width, 9, 0x20ffffff);
    }
}

// Stand-in for the game (not available here): a living entity, alive while not removed and with health left.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float health = 20;

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
}

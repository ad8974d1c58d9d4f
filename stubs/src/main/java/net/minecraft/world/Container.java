// Stand-in for the game (not available here): something holding item stacks by index.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack m_8020_(int index);
    void setItem(int index, ItemStack stack);
}

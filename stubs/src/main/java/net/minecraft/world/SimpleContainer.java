// Stand-in for the game (not available here): a plain container of a fixed size.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) { Arrays.fill(items = new ItemStack[size], ItemStack.f_41583_); }

    @Override public ItemStack m_8020_(int index) { return items[index]; }
    @Override public void setItem(int index, ItemStack stack) { items[index] = stack; }
}

// Stand-in for the game (not available here): a stack of an item.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    private static final Item AIR = new Item(new ResourceLocation("minecraft", "air"));
    public static final ItemStack f_41583_ = new ItemStack(AIR, 0);
    private final Item item;
    /**
     * The count is fixed in this stub, unlike the game's ItemStack, which changes it through
     * setCount, grow and shrink.
     */
    private final int count;
    public CompoundTag tag;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_41619_() { return item == AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? AIR : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public CompoundTag m_41783_() { return tag; }
}

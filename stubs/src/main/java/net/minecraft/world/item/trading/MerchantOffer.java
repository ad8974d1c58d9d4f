// Stand-in for the game (not available here): one trade of a merchant.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int uses, int maxUses) {
    public boolean isOutOfStock() { return uses >= maxUses; }
}

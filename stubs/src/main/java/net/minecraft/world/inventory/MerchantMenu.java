// Stand-in for the game (not available here): the trading menu: two payments, the result, the trader's offers and level.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.trading.MerchantOffer;

public class MerchantMenu extends AbstractContainerMenu {
    public final List<MerchantOffer> offers = new ArrayList<>();
    public int traderLevel = 1, traderXp;

    public MerchantMenu(Inventory inventory) { addSlots(new SimpleContainer(3), 136, 37, 162, 37, 220, 37); addPlayerSlots(inventory, 108, 84); }
}

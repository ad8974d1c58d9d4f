// Stand-in for the game client (not available here): the trading screen: offer buttons, the offers' items, the level bar (y 16), the out-of-stock marker (y 35) and its tooltip.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;

public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/villager2.png");
    private final TradeOfferButton[] tradeOfferButtons = new TradeOfferButton[7];
    public int shopItem;

    public MerchantScreen(MerchantMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); imageWidth = 276; f_97730_ = 107; }

    @Override protected void init() {
        super.init();
        // Pressing only stores the index; the game adds the scroll offset and sends the choice to
        // the server.
        for (int i = 0; i < 7; i++) tradeOfferButtons[i] = addRenderableWidget(new TradeOfferButton(leftPos + 5, topPos + 18 + i * 20, i, button -> shopItem = ((TradeOfferButton) button).index));
    }

    @Override protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        Component name = menu.traderLevel > 0 && menu.traderLevel <= 5 ? Component.m_237113_("").append(title).append(" - ").append(Component.m_237115_("merchant.level." + menu.traderLevel)) : title;
        graphics.m_280614_(font, name, 49 + imageWidth / 2 - font.m_92852_(name) / 2, 6, 0x404040, false);
        graphics.m_280614_(font, playerInventoryTitle, f_97730_, f_97731_, 0x404040, false);
        Component trades = Component.m_237115_("merchant.trades");
        graphics.m_280614_(font, trades, 5 - font.m_92852_(trades) / 2 + 48, 6, 0x404040, false);
    }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280163_(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight, 512, 256);
        if (shopItem < menu.offers.size() && menu.offers.get(shopItem).isOutOfStock()) graphics.m_280163_(TEXTURE, leftPos + 83 + 99, topPos + 35, 311, 0, 28, 21, 512, 256);
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        List<MerchantOffer> offers = menu.offers;
        if (offers.isEmpty()) return;
        int i = leftPos, j = topPos, y = j + 19;
        // Shows the first seven offers with no scrolling, unlike the game, which scrolls longer
        // lists.
        for (int k = 0; k < offers.size() && k < 7; k++, y += 20) {
            MerchantOffer offer = offers.get(k);
            graphics.m_280480_(offer.costA(), i + 5 + 5, y);
            graphics.m_280370_(font, offer.costA(), i + 5 + 5, y);
            if (!offer.costB().m_41619_()) {
                graphics.m_280480_(offer.costB(), i + 5 + 35, y);
                graphics.m_280370_(font, offer.costB(), i + 5 + 35, y);
            }
            graphics.m_280480_(offer.result(), i + 5 + 68, y);
        }
        MerchantOffer selected = offers.get(Math.min(shopItem, offers.size() - 1));
        m_280298_(graphics, i, j, selected);
        if (selected.isOutOfStock() && isHovering(186, 35, 22, 21, mouseX, mouseY)) graphics.m_280557_(font, Component.m_237115_("merchant.deprecated"), mouseX, mouseY);
        for (TradeOfferButton button : tradeOfferButtons) button.f_93624_ = button.index < offers.size();
    }

    /** The experience bar below the title, while the trader can still level up. */
    private void m_280298_(GuiGraphics graphics, int x, int y, MerchantOffer offer) {
        if (menu.traderLevel >= 5) return;
        graphics.m_280163_(TEXTURE, x + 136, y + 16, 0, 186, 102, 5, 512, 256);
        // Fill is raw xp capped at 100; the game scales xp within the current level and also shows
        // pending xp.
        if (menu.traderXp > 0) graphics.m_280163_(TEXTURE, x + 136, y + 16, 0, 191, Math.min(menu.traderXp, 100) + 1, 5, 512, 256);
    }

    class TradeOfferButton extends Button {
        final int index;

        TradeOfferButton(int x, int y, int index, OnPress onPress) { super(x, y, 88, 20, Component.m_237113_(""), onPress, f_252438_); this.index = index; }
    }
}

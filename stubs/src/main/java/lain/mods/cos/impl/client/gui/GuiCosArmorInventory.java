// Stand-in for the Cosmetic Armor Reworked mod (not available here): its wardrobe screen: the inventory's slots and player model, and a row of four cosmetic armour slots with their guides.
package lain.mods.cos.impl.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class GuiCosArmorInventory extends AbstractContainerScreen<AbstractContainerMenu> {
    private static final String[] ARMOUR = {"helmet", "chestplate", "leggings", "boots"};

    public GuiCosArmorInventory(Player player) {
        super(new InventoryScreen(player).m_6262_(), player.m_150109_(), Component.m_237115_("container.crafting"));
        // Each build makes a new empty four-slot cosmetic container, so its items go with the
        // screen, unlike the mod, which keeps each player's cosmetic armour.
        SimpleContainer cosmetic = new SimpleContainer(4);
        for (int i = 0; i < 4; i++) {
            ResourceLocation icon = new ResourceLocation("minecraft", "item/empty_armor_slot_" + ARMOUR[i]);
            menu.addSlot(new Slot(cosmetic, i, 98 + i * 18, 62) { @Override public ResourceLocation getNoItemIcon() { return icon; } });
        }
    }

    @Override protected void init() { super.init(); addRenderableWidget(new GuiCosArmorButton(leftPos + 62, topPos + 67)); }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        background(graphics, "inventory");
        InventoryScreen.m_274545_(graphics, leftPos + 51, topPos + 75, 30, leftPos + 51 - mouseX, topPos + 25 - mouseY, minecraft.f_91074_);
    }
}

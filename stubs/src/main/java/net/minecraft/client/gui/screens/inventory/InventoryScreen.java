// Stand-in for the game client (not available here): the player's inventory screen: 2x2 crafting, armour and offhand slots with their guides, the player model, the recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> implements RecipeUpdateListener {
    private static final String[] ARMOUR = {"helmet", "chestplate", "leggings", "boots"};

    /**
     * Builds a fresh menu with its own empty crafting grid each time, while the game reuses the
     * player's lasting inventory menu.
     */
    public InventoryScreen(Player player) { super(menu(player.m_150109_()), player.m_150109_(), Component.m_237115_("container.crafting")); f_97728_ = 97; book = new RecipeBookComponent(); }

    /** Result, 2x2 grid, armour (inventory 39 down to 36), main and hotbar, offhand (40). */
    private static AbstractContainerMenu menu(Inventory inventory) {
        AbstractContainerMenu menu = new AbstractContainerMenu() {};
        menu.addSlots(new SimpleContainer(5), 154, 28, 98, 18, 116, 18, 98, 36, 116, 36);
        for (int i = 0; i < 4; i++) menu.addSlot(guided(inventory, 39 - i, 8, 8 + i * 18, "empty_armor_slot_" + ARMOUR[i]));
        menu.addPlayerSlots(inventory, 8, 84);
        menu.addSlot(guided(inventory, 40, 77, 62, "empty_armor_slot_shield"));
        return menu;
    }

    private static Slot guided(Inventory inventory, int index, int x, int y, String sprite) {
        ResourceLocation icon = new ResourceLocation("minecraft", "item/" + sprite);
        return new Slot(inventory, index, x, y) { @Override public ResourceLocation getNoItemIcon() { return icon; } };
    }

    @Override protected void init() { super.init(); recipeButton(104, 22); }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        background(graphics, "inventory");
        m_274545_(graphics, leftPos + 51, topPos + 75, 30, leftPos + 51 - mouseX, topPos + 25 - mouseY, minecraft.f_91074_);
    }

    @Override protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { graphics.m_280614_(font, title, f_97728_, f_97729_, 0x404040, false); }

    /** Draws the entity at x, y (its feet), scale pixels per block, turned towards the mouse. */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        // The mouse arguments are ignored, so the entity is drawn unturned; the game turns it to
        // face the mouse.
        new EntityRenderer<LivingEntity>().render(entity, graphics, x, y, scale);
    }
}

// Stand-in for the game client (not available here): the furnace screens: flame while lit, the cooking arrow at x 79, the recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractFurnaceMenu;

public abstract class AbstractFurnaceScreen<T extends AbstractFurnaceMenu> extends AbstractContainerScreen<T> implements RecipeUpdateListener {
    private final ResourceLocation texture;

    public AbstractFurnaceScreen(T menu, Inventory inventory, Component title, String texture) {
        super(menu, inventory, title);
        this.texture = new ResourceLocation("minecraft", "textures/gui/container/" + texture + ".png");
        book = new RecipeBookComponent();
    }

    @Override protected void init() { super.init(); f_97728_ = (imageWidth - font.m_92852_(title)) / 2; recipeButton(20, 49); }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int i = leftPos, j = topPos;
        graphics.m_280163_(texture, i, j, 0, 0, imageWidth, imageHeight, 256, 256);
        // The flame is drawn whole while lit; the game's screen shrinks it from the top as fuel
        // burns down.
        if (menu.m_38997_()) graphics.m_280163_(texture, i + 56, j + 36, 176, 0, 14, 13, 256, 256);
        graphics.m_280163_(texture, i + 79, j + 34, 176, 14, menu.burnProgress + 1, 16, 256, 256);
    }
}

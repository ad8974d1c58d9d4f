// Stand-in for the game client (not available here): the crafting table screen, with its recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CraftingScreen extends AbstractContainerScreen<AbstractContainerMenu> implements RecipeUpdateListener {
    /**
     * The title's x of 29 is set once here, in the constructor, while the game's CraftingScreen
     * sets it at the end of each init.
     */
    public CraftingScreen(AbstractContainerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); f_97728_ = 29; book = new RecipeBookComponent(); }

    @Override protected void init() { super.init(); recipeButton(5, 49); }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { background(graphics, "crafting_table"); }
}

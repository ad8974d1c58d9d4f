// Stand-in for the game client (not available here): a screen with a recipe book.
package net.minecraft.client.gui.screens.recipebook;

public interface RecipeUpdateListener {
    RecipeBookComponent m_5564_();
}

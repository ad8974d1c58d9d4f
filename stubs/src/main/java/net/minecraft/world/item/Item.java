// Stand-in for the game (not available here): an item, registered under its id when made.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Item {
    public Item(ResourceLocation id) { BuiltInRegistries.f_257033_.register(id, this); }
}

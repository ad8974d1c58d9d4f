// Stand-in for the game (not available here): the built-in registries; only items.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new Registry<>(new ResourceLocation("minecraft", "air"));
    private BuiltInRegistries() {}
}

// Stand-in for the game (not available here): a registry of ids; an unregistered value has the default id.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    private final ResourceLocation fallback;

    public Registry(ResourceLocation fallback) { this.fallback = fallback; }

    public void register(ResourceLocation id, T value) { keys.put(value, id); }
    public ResourceLocation m_7981_(T value) { return keys.getOrDefault(value, fallback); }
}

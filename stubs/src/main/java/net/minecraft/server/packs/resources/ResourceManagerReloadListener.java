// Stand-in for the game (not available here): a reload listener that just gets the new resources.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void m_6213_(ResourceManager manager);
    @Override default void reload(ResourceManager manager) { m_6213_(manager); }
}

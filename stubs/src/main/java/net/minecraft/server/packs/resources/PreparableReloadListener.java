// Stand-in for the game (not available here): a listener the client runs on each resource reload.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}

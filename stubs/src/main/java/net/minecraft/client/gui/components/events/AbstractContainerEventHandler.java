// Stand-in for the game client (not available here): a container listener keeping its focused child (f_94673_).
package net.minecraft.client.gui.components.events;

public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
    private GuiEventListener f_94673_;

    public GuiEventListener getFocused() { return f_94673_; }
    @Override public void setFocused(GuiEventListener focused) { f_94673_ = focused; }
}

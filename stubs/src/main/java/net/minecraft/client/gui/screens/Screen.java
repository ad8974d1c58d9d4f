// Stand-in for the game client (not available here): a screen with its widgets; init builds them for the given GUI size.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int f_96543_, f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component m_96636_() { return title; }

    public static boolean m_96638_() { return Minecraft.m_91087_().keys.contains(340) || Minecraft.m_91087_().keys.contains(344); }

    /** Rebuilds the widgets for this size, then posts Init.Post. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft; font = minecraft.f_91062_; f_96543_ = width; f_96544_ = height;
        children.clear(); renderables.clear(); setFocused(null);
        init();
        // Only Init.Post is posted; Forge also posts Init.Pre before init() and skips init() when
        // it is cancelled.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    protected void init() {}

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) { renderables.add(widget); return addWidget(widget); }
    protected <T extends GuiEventListener> T addWidget(T listener) { children.add(listener); return listener; }
    protected void removeWidget(GuiEventListener listener) { renderables.remove(listener); children.remove(listener); }
    /** Forge's Init.Post.addListener: a widget another mod adds, drawn when it is Renderable. */
    public void addEventWidget(GuiEventListener listener) { if (listener instanceof Renderable r) renderables.add(r); children.add(listener); }

    @Override public List<GuiEventListener> m_6702_() { return children; }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { for (Renderable r : renderables) r.m_88315_(graphics, mouseX, mouseY, partialTick); }
}

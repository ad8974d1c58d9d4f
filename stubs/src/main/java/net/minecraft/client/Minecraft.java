// Stand-in for the game client (not available here): the client loop: screens open, frames render, the mouse clicks, keys press, resources reload.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.locale.Language;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_ = new LocalPlayer();
    public ClientLevel f_91073_ = new ClientLevel();
    public HitResult f_91077_;
    private final Window window = new Window();
    private final TextureManager textures = new TextureManager();
    private final ResourceManager resources = new ResourceManager();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    public final List<Toast> toasts = new ArrayList<>();
    private final ToastComponent toastComponent = new ToastComponent();
    /** Milliseconds the toasts have shown, handed to each toast; 50 more after each frame. */
    public long toastTime;
    /** The keys held down, by GLFW key code. */
    public final Set<Integer> keys = new HashSet<>();

    private Minecraft() {}

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
    public TextureManager m_91097_() { return textures; }
    public ResourceManager m_91098_() { return resources; }

    /** Posts Opening, then builds the screen; null closes it. */
    public void setScreen(Screen screen) {
        if (screen != null) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(f_91080_, screen));
        f_91080_ = screen;
        if (f_91080_ != null) f_91080_.init(this, window.m_85445_(), window.guiHeight());
    }

    /** A frame of the open screen, then the toasts at the top right; returns what was drawn. */
    public GuiGraphics frame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91080_ != null) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(f_91080_, graphics, mouseX, mouseY, 0));
            f_91080_.m_88315_(graphics, mouseX, mouseY, 0);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(f_91080_, graphics, mouseX, mouseY, 0));
        }
        int y = 0;
        for (Iterator<Toast> it = toasts.iterator(); it.hasNext(); ) {
            Toast toast = it.next();
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(window.m_85445_() - toast.m_7828_(), y, 800);
            if (toast.m_7172_(graphics, toastComponent, toastTime) == Toast.Visibility.HIDE) it.remove();
            else y += toast.m_94899_();
            graphics.m_280168_().m_85849_();
        }
        toastTime += 50;
        return graphics;
    }

    /** A press goes to the screen unless MouseButtonPressed.Pre is cancelled; true when taken. */
    public boolean click(double x, double y, int button) {
        if (f_91080_ == null) return false;
        return MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(f_91080_, x, y, button)) || f_91080_.m_6375_(x, y, button);
    }

    public void key(int key, int action) {
        if (action == 1) keys.add(key); else if (action == 0) keys.remove(key);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, action));
    }

    /** Rereads the resources and runs the reload listeners. */
    public void reload() {
        resources.scan();
        Language.reset();
        for (PreparableReloadListener listener : reloadListeners) listener.reload(resources);
    }

    /** A new window size; the open screen is built again for it. */
    public void resize(int framebufferWidth, int framebufferHeight, double scale) {
        window.width = framebufferWidth; window.height = framebufferHeight; window.scale = scale;
        if (f_91080_ != null) f_91080_.init(this, window.m_85445_(), window.guiHeight());
    }
}

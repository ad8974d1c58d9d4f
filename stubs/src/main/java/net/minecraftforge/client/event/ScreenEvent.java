// Stand-in for Forge (not available here): the events the client posts about a screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    /** Before a screen opens. */
    public static class Opening extends ScreenEvent {
        private final Screen newScreen;

        /**
         * This stub leaves Opening not cancelable, so setCanceled throws; Forge's Opening can be
         * cancelled to keep the screen from opening.
         */
        public Opening(Screen current, Screen newScreen) { super(current); this.newScreen = newScreen; }

        public Screen getNewScreen() { return newScreen; }
    }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) { super(screen); }

        public static class Post extends Init {
            public Post(Screen screen) { super(screen); }

            public void addListener(GuiEventListener listener) { getScreen().addEventWidget(listener); }
        }
    }

    public abstract static class Render extends ScreenEvent {
        private final GuiGraphics graphics;
        private final int mouseX, mouseY;
        private final float partialTick;

        protected Render(Screen screen, GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { super(screen); this.graphics = graphics; this.mouseX = mouseX; this.mouseY = mouseY; this.partialTick = partialTick; }

        public GuiGraphics getGuiGraphics() { return graphics; }
        public int getMouseX() { return mouseX; }
        public int getMouseY() { return mouseY; }
        public float getPartialTick() { return partialTick; }

        /**
         * This stub leaves Pre not cancelable, so setCanceled throws; in Forge, cancelling it
         * keeps the screen from rendering.
         */
        public static class Pre extends Render {
            public Pre(Screen screen, GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { super(screen, graphics, mouseX, mouseY, partialTick); }
        }

        public static class Post extends Render {
            public Post(Screen screen, GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { super(screen, graphics, mouseX, mouseY, partialTick); }
        }
    }

    public abstract static class MouseButtonPressed extends ScreenEvent {
        private final double mouseX, mouseY;
        private final int button;

        protected MouseButtonPressed(Screen screen, double mouseX, double mouseY, int button) { super(screen); this.mouseX = mouseX; this.mouseY = mouseY; this.button = button; }

        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
        public int getButton() { return button; }

        /** Cancelling keeps the press from the screen. */
        public static class Pre extends MouseButtonPressed {
            public Pre(Screen screen, double mouseX, double mouseY, int button) { super(screen, mouseX, mouseY, button); }

            @Override public boolean isCancelable() { return true; }
        }
    }
}

// Stand-in for the game client (not available here): the beacon screen, its confirm and cancel buttons and its two centred labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class BeaconScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/beacon.png");

    public BeaconScreen(AbstractContainerMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); imageWidth = 230; imageHeight = 219; }

    @Override protected void init() {
        super.init();
        addRenderableWidget(new BeaconScreenButton(leftPos + 164, topPos + 107, 90));
        addRenderableWidget(new BeaconScreenButton(leftPos + 190, topPos + 107, 112));
    }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { background(graphics, "beacon"); }

    @Override protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280137_(font, Component.m_237115_("block.minecraft.beacon.primary").getString(), 62, 10, 0xe0e0e0);
        graphics.m_280137_(font, Component.m_237115_("block.minecraft.beacon.secondary").getString(), 169, 10, 0xe0e0e0);
    }

    /** Confirm or cancel, drawn from the beacon texture at u; either closes the screen. */
    class BeaconScreenButton extends AbstractButton {
        private final int u;

        BeaconScreenButton(int x, int y, int u) { super(x, y, 22, 22, Component.m_237113_("")); this.u = u; }

        /**
         * Both buttons only close; the game's confirm button first sends the chosen effects to the
         * server.
         */
        @Override public void onPress() { minecraft.setScreen(null); }

        @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.m_280163_(TEXTURE, m_252754_(), m_252907_(), u, 219, width, height, 256, 256); }
    }
}

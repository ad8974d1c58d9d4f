// Stand-in for the Curios mod (not available here): the small button beside an accessory slot toggling whether it renders.
package top.theillusivec4.curios.client.gui;

import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.network.chat.Component;

public class RenderButton extends ImageButton {
    /** Read by the mod for the tooltip. */
    private final CurioSlot slot;

    public RenderButton(CurioSlot slot, int x, int y) { super(x, y, 8, 8, 75, 0, 8, CuriosScreen.TEXTURE, 256, 256, button -> slot.render = !slot.render, Component.m_237113_("")); this.slot = slot; }
}

/*
 * Swaps the slot hover highlight for a small outline wherever StationLayouts.hideHighlight accepts
 * the slot position, and leaves the normal highlight everywhere else. The static hook runs at the
 * start of renderSlotHighlight and cancels it after drawing its own shape.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.StationLayouts;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractContainerScreen.class,
       remap = false)
public abstract class QuietWorkSurface
{
    @Inject(method = "renderSlotHighlight(Lnet/minecraft/" +
            "client/gui/GuiGraphics;IIII)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1)
    private static void brumaSurfaceHover(
            GuiGraphics graphics,
            int x,
            int y,
            int z,
            int colour,
            CallbackInfo ci
    )
    {
        if (StationLayouts.hideHighlight(x, y))
        {
            // Replace the full slot highlight with a small marker at the bottom of the slot
            graphics.m_280168_().m_85836_();
            // Translates by the z the highlight was given; m_85849_ right after the fills closes
            // the block opened by m_85836_.
            graphics.m_280168_().m_252880_(0.0F, 0.0F, z);
            // The four fills form a ring. With x = 0 and y = 0, the top bar spans 4..12 at row 12,
            // the sides span 2..4 and 12..14 over rows 13..15, and the bottom bar spans 4..12 at
            // row 15.
            graphics.m_280509_(x + 4, y + 12, x + 12, y + 13, 0x90D6AA62);
            graphics.m_280509_(x + 2, y + 13, x + 4, y + 15, 0x90D6AA62);
            graphics.m_280509_(x + 12, y + 13, x + 14, y + 15, 0x90D6AA62);
            graphics.m_280509_(x + 4, y + 15, x + 12, y + 16, 0x90D6AA62);
            graphics.m_280168_().m_85849_();
            ci.cancel();
        }
    }
}

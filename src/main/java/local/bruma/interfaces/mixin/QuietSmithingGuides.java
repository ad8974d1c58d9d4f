/*
 * Stops CyclingSlotBackground from drawing while the current screen is a SmithingScreen by
 * cancelling its render method at the start. Other screens that use the same background keep
 * drawing it, because the check reads the game's current screen on each call.
 */
package local.bruma.interfaces.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CyclingSlotBackground;
import net.minecraft.client.gui.screens.inventory.SmithingScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CyclingSlotBackground.class,
       remap = false)
public abstract class QuietSmithingGuides
{
    @Inject(
            method = {
                    "m_266270_(Lnet/minecraft/world/inventory/" +
                            "AbstractContainerMenu;Lnet/minecraft/" +
                            "client/gui/GuiGraphics;FII)V",
                    "render(Lnet/minecraft/world/inventory/" +
                            "AbstractContainerMenu;Lnet/minecraft/" +
                            "client/gui/GuiGraphics;FII)V"},
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1)
    private void brumaEmptySurface(CallbackInfo ci)
    {
        // Read fresh on every call, so leaving the smithing screen brings the drawing back without
        // any reset.
        if (Minecraft.m_91087_().f_91080_ instanceof SmithingScreen)
        {
            ci.cancel();
        }
    }
}

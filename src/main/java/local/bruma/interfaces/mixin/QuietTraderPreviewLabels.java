/*
 * Cancels entity name-tag rendering while WorkshopTheme.rendersTraderPreview() is true or any
 * AbstractContainerScreen is open. The hook sits at the start of EntityRenderer's name-tag method,
 * so it applies to every renderer subclass that reaches it, not only traders.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.WorkshopTheme;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.EntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntityRenderer.class,
       remap = false)
public abstract class QuietTraderPreviewLabels
{
    @Inject(
            method = {"m_7649_", "renderNameTag"},
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1)
    private void brumaPreviewName(CallbackInfo ci)
    {
        // WorkshopTheme is asked first, and the screen check runs only when it returns false.
        if (WorkshopTheme.rendersTraderPreview()
                || Minecraft.m_91087_().f_91080_
                instanceof AbstractContainerScreen)
        {
            ci.cancel();
        }
    }
}

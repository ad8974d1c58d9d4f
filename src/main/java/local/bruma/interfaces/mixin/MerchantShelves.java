/*
 * Replaces how merchant trade-offer buttons are drawn with a textured shelf and leaves every other
 * button type alone. The hook runs at the start of the shared button rendering method and checks
 * the concrete class by name. It then draws the shelf image over the button's bounds and cancels
 * the original rendering.
 */
package local.bruma.interfaces.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractButton.class,
       remap = false)
public abstract class MerchantShelves
{
    private static final ResourceLocation SHELF =
            new ResourceLocation("bruma_interfaces",
                    "textures/gui/stations/trade_shelf.png");

    @Inject(
            method = {
                    "m_87963_(Lnet/minecraft/client/gui/GuiGraphics;IIF)V",
                    "renderWidget(Lnet/minecraft/client/gui/GuiGraphics;IIF)V"},
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1)
    private void brumaTradeShelf(
            GuiGraphics g,
            int mouseX,
            int mouseY,
            float partial,
            CallbackInfo ci
    )
    {
        AbstractButton button = (AbstractButton) (Object) this;

        // The runtime class name must match exactly, so subclasses of this button do not match and
        // are drawn normally.
        if (!button.getClass().getName().equals(
                "net.minecraft.client.gui.screens.inventory." +
                        "MerchantScreen$TradeOfferButton"))
        {
            return;
        }

        // When m_198029_() is true, red, green and blue are raised to 1.13 before the shelf is
        // drawn.
        if (button.m_198029_())
        {
            g.m_280246_(1.13F,
                    1.13F,
                    1.13F,
                    1.0F);
        }

        RenderSystem.enableBlend();

        // Draws SHELF from texture origin 0,0 over the button's position and size, with 88 and 20
        // passed as the last two arguments.
        g.m_280163_(SHELF,
                button.m_252754_(),
                button.m_252907_(),
                0.0F,
                0.0F,
                button.m_5711_(),
                button.m_93694_(),
                88,
                20);

        // Sets the colour back to 1.0 so that the 1.13 tint applies only to this shelf.
        g.m_280246_(1.0F,
                1.0F,
                1.0F,
                1.0F);

        // Cancelling skips the method's own body, so the shelf is the only thing drawn for this
        // button.
        ci.cancel();
    }
}

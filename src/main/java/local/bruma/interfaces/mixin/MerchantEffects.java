/*
 * Moves drawn elements of the merchant screen by swapping integer literals inside three of its
 * methods. Each handler ignores the original value and returns a fixed one. Each target is named
 * twice so that one name matches whichever mapping is active, and require = 1 fails loading if no
 * literal is replaced.
 */
package local.bruma.interfaces.mixin;

import net.minecraft.client.gui.screens.inventory.MerchantScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = MerchantScreen.class,
       remap = false)
public abstract class MerchantEffects
{
    /**
     * No ordinal narrows the match, so every 16 literal in the progress-bar method becomes 73.
     */
    @ModifyConstant(
            method = {
                    "m_280298_(Lnet/minecraft/client/gui/GuiGraphics;IILnet/minecraft/world/item/trading/MerchantOffer;)V",
                    "renderProgressBar(Lnet/minecraft/client/gui/GuiGraphics;IILnet/minecraft/world/item/trading/MerchantOffer;)V"},
            constant = @Constant(intValue = 16),
            remap = false,
            require = 1)
    private int brumaTraderProgressY(int original)
    {
        return 73;
    }

    @ModifyConstant(
            method = {
                    "m_7286_(Lnet/minecraft/client/gui/GuiGraphics;FII)V",
                    "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V"},
            constant = @Constant(intValue = 35),
            remap = false,
            require = 1)
    private int brumaStockStatusY(int original)
    {
        return 51;
    }

    /**
     * ordinal = 2 counts from zero, so only the third 35 literal in render becomes 51 and the
     * first two keep their value.
     */
    @ModifyConstant(
            method = {
                    "m_88315_(Lnet/minecraft/client/gui/GuiGraphics;IIF)V",
                    "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V"},
            constant = @Constant(intValue = 35,
                                 ordinal = 2),
            remap = false,
            require = 1)
    private int brumaStockTooltipY(int original)
    {
        return 51;
    }
}

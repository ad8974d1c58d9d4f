/*
 * Changes SmithingScreen by replacing every int literal 65 with 83 and every 46 with 48 inside the
 * four listed methods. No ordinal is given, so all matching literals in those methods change.
 * require = 1 only demands that each handler make at least one replacement.
 */
package local.bruma.interfaces.mixin;

import net.minecraft.client.gui.screens.inventory.SmithingScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = SmithingScreen.class,
        remap = false)
public abstract class SmithingErrorSurface
{
    @ModifyConstant(method = {
            "m_266390_",
            "renderErrorIcon",
            "m_266311_",
            "renderOnboardingTooltips"
    },
            constant = @Constant(intValue = 65),
            remap = false,
            require = 1)
    private int brumaErrorX(int original)
    {
        return 83;
    }

    @ModifyConstant(method = {
            "m_266390_",
            "renderErrorIcon",
            "m_266311_",
            "renderOnboardingTooltips"
    },
            constant = @Constant(intValue = 46),
            remap = false,
            require = 1)
    private int brumaErrorY(int original)
    {
        return 48;
    }
}

/*
 * Swaps int literals in BrewingStandScreen's background method, under whichever of its two listed
 * names is present: 60 becomes 25 and 44 becomes 30.
 */
package local.bruma.interfaces.mixin;

import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Moves the brewing stand screen's fuel indicator to a new position. */
@Mixin(value = BrewingStandScreen.class, remap = false)
public abstract class BrewingEffects {
	@ModifyConstant(
		method = {
			"m_7286_(Lnet/minecraft/client/gui/GuiGraphics;FII)V",
			"renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V"
		},
		constant = @Constant(intValue = 60), remap = false, require = 1)
	private int brumaFuelX(int original) {
		return 25;
	}

	@ModifyConstant(
		method = {
			"m_7286_(Lnet/minecraft/client/gui/GuiGraphics;FII)V",
			"renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V"
		},
		constant = @Constant(intValue = 44), remap = false, require = 1)
	private int brumaFuelY(int original) {
		return 30;
	}

}

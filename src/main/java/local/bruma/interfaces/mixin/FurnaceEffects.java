/*
 * Replaces every int literal 79 in AbstractFurnaceScreen's background method, under either listed
 * name, with 87. This 8-unit increase reaches each subclass that inherits that method.
 */
package local.bruma.interfaces.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Shifts the furnace screen's progress drawing horizontally. */
@Mixin(value = AbstractFurnaceScreen.class, remap = false)
public abstract class FurnaceEffects {
	@ModifyConstant(
		method = {
			"m_7286_(Lnet/minecraft/client/gui/GuiGraphics;FII)V",
			"renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V"
		},
		constant = @Constant(intValue = 79), remap = false, require = 1)
	private int brumaHeatX(int original) {
		return 87;
	}

}

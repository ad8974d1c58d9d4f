/*
 * Just before CuriosButton's m_87963_ calls ImageButton's m_87963_, hands the open container
 * screen to ControlDock.prepare, so the dock runs ahead of that drawing call.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.ControlDock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lets the control dock prepare the Curios button before it is drawn, outside creative mode. */
@Pseudo
@Mixin(targets = "top.theillusivec4.curios.client.gui.CuriosButton", remap = false)
public abstract class CuriosControlDock {
	@Inject(method = "m_87963_",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/ImageButton;m_87963_(Lnet/minecraft/client/gui/GuiGraphics;IIF)V"),
		remap = false, require = 1)
	private void brumaCuriosAnchor(CallbackInfo ci) {
		// The screen comes from f_91080_, not from the button. Creative inventory screens,
		// non-container screens and a null f_91080_ all skip the call.
		if (Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> screen &&
			!(screen instanceof CreativeModeInventoryScreen))
			ControlDock.prepare(screen);
	}
}

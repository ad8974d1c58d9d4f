/*
 * Cancels StorageGuiHelper.renderStorageBackground at its start whenever f_91080_ holds a
 * container screen that BackpackSettingsLayout.applies accepts; other screens keep the native
 * background.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.BackpackSettingsLayout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Skips the storage background on settings screens that Bruma lays out itself. */
@Pseudo
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.client.gui.StorageGuiHelper",
	remap = false)
public abstract class BackpackSettingsSurface {
	@Inject(method = "renderStorageBackground", at = @At("HEAD"), cancellable = true,
		remap = false, require = 1)
	private static void brumaSettingsBackground(CallbackInfo ci) {
		// The decision rests on f_91080_ rather than the call's arguments, and null fails the
		// instanceof test, so no screen means no cancel. BackpackSilhouette cancels the same
		// method under its own condition.
		if (Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> screen &&
			BackpackSettingsLayout.applies(screen))
			ci.cancel();
	}

}

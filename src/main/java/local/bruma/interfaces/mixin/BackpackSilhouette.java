/*
 * Cancels StorageGuiHelper.renderStorageBackground at its start while f_91080_ holds an instance
 * of exactly net.p3pp3rf1y.sophisticatedbackpacks.client.gui.BackpackScreen.
 */
package local.bruma.interfaces.mixin;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips the storage background while the Sophisticated Backpacks backpack screen is open.
 */
@Pseudo
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.client.gui.StorageGuiHelper",
	remap = false)
public abstract class BackpackSilhouette {
	@Inject(method = "renderStorageBackground", at = @At("HEAD"),
		cancellable = true, remap = false, require = 0)
	private static void brumaFrame(CallbackInfo ci) {
		// getName compares the runtime class only, so subclasses of BackpackScreen keep the
		// background. require = 0 lets loading continue even if the method is absent.
		if (Minecraft.m_91087_().f_91080_ != null &&
			Minecraft.m_91087_().f_91080_.getClass().getName()
				.equals("net.p3pp3rf1y.sophisticatedbackpacks.client.gui.BackpackScreen"))
			ci.cancel();
	}
}

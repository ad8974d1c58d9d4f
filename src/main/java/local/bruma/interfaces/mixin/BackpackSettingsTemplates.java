/*
 * Rewrites the Position arguments inside SettingsScreen.initializeTemplatePersistanceControl. It
 * uses BackpackSettingsLayout.templateX and templateY when BackpackSettingsLayout.applies accepts
 * the screen, and the native values otherwise.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.BackpackSettingsLayout;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Moves the settings screen's template control to the position chosen by Bruma's layout. */
@Pseudo
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.client.gui.SettingsScreen",
	remap = false)
public abstract class BackpackSettingsTemplates {
	/**
	 * Casts this, which at runtime is the SettingsScreen instance, to AbstractContainerScreen for
	 * the layout calls.
	 */
	@Unique
	private AbstractContainerScreen<?> brumaTemplateScreen() {
		return (AbstractContainerScreen<?>) (Object) this;
	}

	@ModifyArg(
		method = "initializeTemplatePersistanceControl()Lnet/p3pp3rf1y/sophisticatedcore/client/gui/TemplatePersistanceControl;",
		at = @At(value = "INVOKE", target = "Lnet/p3pp3rf1y/sophisticatedcore/client/gui/utils/Position;<init>(II)V"),
		index = 0, remap = false, require = 1)
	private int brumaTemplateX(int nativeX) {
		AbstractContainerScreen<?> screen = brumaTemplateScreen();
		return BackpackSettingsLayout.applies(screen) ?
			BackpackSettingsLayout.templateX(screen) : nativeX;
	}

	@ModifyArg(
		method = "initializeTemplatePersistanceControl()Lnet/p3pp3rf1y/sophisticatedcore/client/gui/TemplatePersistanceControl;",
		at = @At(value = "INVOKE", target = "Lnet/p3pp3rf1y/sophisticatedcore/client/gui/utils/Position;<init>(II)V"),
		index = 1, remap = false, require = 1)
	private int brumaTemplateY(int nativeY) {
		AbstractContainerScreen<?> screen = brumaTemplateScreen();
		// Each hook checks applies on its own, so a screen it rejects keeps both native
		// coordinates.
		return BackpackSettingsLayout.applies(screen) ?
			BackpackSettingsLayout.templateY(screen) : nativeY;
	}
}

/*
 * Rewrites both arguments of the Position built in BackpackSettingsScreen.initializeTabControl so
 * the tab control is anchored to BackpackSettingsLayout's pouch. x is 2 left of the pouch's right
 * edge and y is the pouch's top, offset by getGuiLeft and getGuiTop.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.BackpackSettingsLayout;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Positions the backpack settings tab control beside Bruma's pouch, changing only its
 * coordinates.
 */
@Pseudo
@Mixin(targets = "net.p3pp3rf1y.sophisticatedbackpacks.client.gui.BackpackSettingsScreen",
	remap = false)
public abstract class BackpackSettingsTabs {
	@Unique
	private AbstractContainerScreen<?> brumaSettingsScreen() {
		return (AbstractContainerScreen<?>) (Object) this;
	}

	/**
	 * Unlike the template hooks, neither hook checks BackpackSettingsLayout.applies, so every
	 * BackpackSettingsScreen gets pouch coordinates. require = 1 makes a missing Position call
	 * fail Mixin application.
	 */
	@ModifyArg(
		method = "initializeTabControl()Lnet/p3pp3rf1y/sophisticatedcore/settings/StorageSettingsTabControlBase;",
		at = @At(value = "INVOKE", target = "Lnet/p3pp3rf1y/sophisticatedcore/client/gui/utils/Position;<init>(II)V"),
		index = 0, remap = false, require = 1)
	private int brumaSettingsTabX(int nativeX) {
		AbstractContainerScreen<?> screen = brumaSettingsScreen();
		// Uses the same x rule as the upgrade settings control in BackpackAttachments.
		return screen.getGuiLeft() + BackpackSettingsLayout.pouch(screen).right() - 2;
	}

	@ModifyArg(
		method = "initializeTabControl()Lnet/p3pp3rf1y/sophisticatedcore/settings/StorageSettingsTabControlBase;",
		at = @At(value = "INVOKE", target = "Lnet/p3pp3rf1y/sophisticatedcore/client/gui/utils/Position;<init>(II)V"),
		index = 1, remap = false, require = 1)
	private int brumaSettingsTabY(int nativeY) {
		AbstractContainerScreen<?> screen = brumaSettingsScreen();
		return screen.getGuiTop() + BackpackSettingsLayout.pouch(screen).y();
	}

}

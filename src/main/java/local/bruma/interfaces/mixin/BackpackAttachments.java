/*
 * Hooks StorageScreenBase so that, whenever BackpackLayout.applies accepts the screen, the upgrade
 * settings control, the upgrade switches, the rail background and the rail rectangle follow
 * BackpackLayout's positions. Coordinates change by rewriting the two Position constructor
 * arguments. The background changes by bracketing drawUpgradeBackground with an offset, and the
 * rectangle by rewriting the returned value. Socket placement goes to
 * BackpackLayout.positionSockets after the native update. Every hook uses require = 1, so a target
 * that no longer matches fails Mixin application instead of being skipped.
 */
package local.bruma.interfaces.mixin;

import java.util.Optional;

import local.bruma.interfaces.BackpackLayout;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Moves Sophisticated Backpacks' attached controls as one unit, including the rectangle
 * used for the upgrade rail.
 */
@Pseudo
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase",
	remap = false)
public abstract class BackpackAttachments {
	@Unique
	private AbstractContainerScreen<?> brumaScreen() {
		// The double cast compiles because the mixin class is unrelated to the target; at runtime
		// this is the StorageScreenBase instance.
		return (AbstractContainerScreen<?>) (Object) this;
	}

	@Inject(method = "updateUpgradeSlotsPositions()V", at = @At("RETURN"),
		remap = false, require = 1)
	private void brumaSockets(CallbackInfo ci) {
		// Runs at RETURN so it overrides whatever slot positions the native update just set.
		BackpackLayout.positionSockets(brumaScreen());
	}

	@ModifyArg(
		method = "initUpgradeSettingsControl()V",
		at = @At(value = "INVOKE", target = "Lnet/p3pp3rf1y/sophisticatedcore/client/gui/utils/Position;<init>(II)V"),
		index = 0, remap = false, require = 1)
	private int brumaSettingsX(int nativeX) {
		AbstractContainerScreen<?> screen = brumaScreen();
		// Each hook checks applies again, so a screen that BackpackLayout does not lay out keeps
		// the native value.
		if (!BackpackLayout.applies(screen))
			return nativeX;
		BackpackLayout.Pouch pouch = BackpackLayout.pouch(screen);
		// The settings control sits 2 left of the pouch's right edge and POUCH_TOP below getGuiTop().
		return screen.getGuiLeft() + pouch.right() - 2;
	}

	@ModifyArg(
		method = "initUpgradeSettingsControl()V",
		at = @At(value = "INVOKE", target = "Lnet/p3pp3rf1y/sophisticatedcore/client/gui/utils/Position;<init>(II)V"),
		index = 1, remap = false, require = 1)
	private int brumaSettingsY(int nativeY) {
		AbstractContainerScreen<?> screen = brumaScreen();
		return BackpackLayout.applies(screen) ? screen.getGuiTop() + BackpackLayout.POUCH_TOP : nativeY;
	}

	/**
	 * The switches, the rail drawing and the rail rectangle all shift by the same RAIL_SHIFT_X and
	 * POUCH_TOP, so the attached controls move as one unit.
	 */
	@ModifyArg(
		method = "addUpgradeSwitches()V",
		at = @At(value = "INVOKE", target = "Lnet/p3pp3rf1y/sophisticatedcore/client/gui/utils/Position;<init>(II)V"),
		index = 0, remap = false, require = 1)
	private int brumaUpgradeSwitchX(int nativeX) {
		return BackpackLayout.applies(brumaScreen()) ? nativeX + BackpackLayout.RAIL_SHIFT_X : nativeX;
	}

	@ModifyArg(
		method = "addUpgradeSwitches()V",
		at = @At(value = "INVOKE", target = "Lnet/p3pp3rf1y/sophisticatedcore/client/gui/utils/Position;<init>(II)V"),
		index = 1, remap = false, require = 1)
	private int brumaUpgradeSwitchY(int nativeY) {
		return BackpackLayout.applies(brumaScreen()) ? nativeY + BackpackLayout.POUCH_TOP : nativeY;
	}

	@Inject(method = "drawUpgradeBackground(Lnet/minecraft/client/gui/GuiGraphics;)V",
		at = @At("HEAD"), remap = false, require = 1)
	private void brumaRailBegin(GuiGraphics graphics, CallbackInfo ci) {
		// applies must give the same answer here and at RETURN, or m_85836_ and m_85849_ stop
		// being paired.
		if (!BackpackLayout.applies(brumaScreen()))
			return;
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(BackpackLayout.RAIL_SHIFT_X, BackpackLayout.POUCH_TOP, 0.0f);
	}

	@Inject(method = "drawUpgradeBackground(Lnet/minecraft/client/gui/GuiGraphics;)V",
		at = @At("RETURN"), remap = false, require = 1)
	private void brumaRailEnd(GuiGraphics graphics, CallbackInfo ci) {
		if (BackpackLayout.applies(brumaScreen()))
			graphics.m_280168_().m_85849_();
	}

	@Inject(method = "getUpgradeSlotsRectangle()Ljava/util/Optional;",
		at = @At("RETURN"), cancellable = true, remap = false, require = 1)
	private void brumaRailRectangle(CallbackInfoReturnable<Optional<Rect2i>> ci) {
		if (!BackpackLayout.applies(brumaScreen()))
			return;
		// An empty Optional stays empty. A present rectangle keeps its m_110090_ and m_110091_,
		// and its first two values shift by RAIL_SHIFT_X and POUCH_TOP, the same offset the drawn
		// rail gets.
		ci.setReturnValue(ci.getReturnValue().map(rect -> new Rect2i(
			rect.m_110085_() + BackpackLayout.RAIL_SHIFT_X, rect.m_110086_() + BackpackLayout.POUCH_TOP,
			rect.m_110090_(), rect.m_110091_())));
	}
}

/*
 * Before each InsertableWidget.render call in SortingButtonCollectionWidget.postBackgroundRender,
 * passes the widget itself to ControlDock.ipn.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.ControlDock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hands Inventory Profiles Next's sorting buttons to the control dock before they render. */
@Pseudo
@Mixin(targets = "org.anti_ad.mc.ipnext.gui.inject.SortingButtonCollectionWidget",
	remap = false)
public abstract class IpnControlDock {
	@Inject(
		method = "postBackgroundRender",
		at = @At(value = "INVOKE", target = "Lorg/anti_ad/mc/ipnext/gui/inject/base/InsertableWidget;render(Lorg/anti_ad/mc/common/gui/NativeContext;IIF)V"),
		remap = false, require = 0)
	private void brumaDock(CallbackInfo ci) {
		// this is the SortingButtonCollectionWidget instance. With require = 0, a missing call
		// site only leaves the dock without this hook.
		ControlDock.ipn(this);
	}
}

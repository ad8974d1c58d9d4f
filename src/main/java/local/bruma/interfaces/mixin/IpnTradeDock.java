/*
 * Hooks an optional external widget's postBackgroundRender so that, just before it calls
 * InsertableWidget.render, ControlDock.ipn receives the widget instance. @Pseudo lets the game
 * load without the target class; when that class is present, require = 1 makes a missing call site
 * a load error.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.ControlDock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "org.anti_ad.mc.ipnext.gui.inject.VillagerOverlayWidget",
        remap = false)
public abstract class IpnTradeDock
{
    @Inject(
            method = "postBackgroundRender",
            at = @At(
                    value = "INVOKE",
                    target = "Lorg/anti_ad/mc/ipnext/gui/inject/base/InsertableWidget;render(Lorg/anti_ad/mc/common/gui/NativeContext;IIF)V"),
            remap = false,
            require = 1)
    private void brumaTradeDock(CallbackInfo ci)
    {
        // Passes the mixed-in widget itself, so ControlDock can work on the live instance.
        ControlDock.ipn(this);
    }
}

/*
 * Filters the slot locations returned by an optional external highlight handler, dropping each
 * entry whose position StationLayouts.hideHighlight accepts. The value type is not known at
 * compile time, so getX and getY are called reflectively. A LinkedHashMap keeps the remaining
 * entries in their original iteration order.
 */
package local.bruma.interfaces.mixin;

import java.util.LinkedHashMap;
import java.util.Map;

import local.bruma.interfaces.StationLayouts;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "org.anti_ad.mc.ipnext.event.SlotHighlightHandler",
        remap = false)
public abstract class WorkSurfaceFocusColours
{
    @Inject(method = "getSlotLocations",
            at = @At("RETURN"),
            cancellable = true,
            remap = false,
            require = 1)
    private void brumaFocusLocations(
            CallbackInfoReturnable<Map<Object, Object>> cir
    )
    {
        LinkedHashMap<Object, Object> visible = new LinkedHashMap<>();

        for (Map.Entry<Object, Object> entry
                : cir.getReturnValue().entrySet())
        {
            Object point = entry.getValue();

            // If the point has no getX or getY, or the reflective call fails, the exception is
            // swallowed and the entry is kept, so unrecognised point types are never filtered out.
            try
            {
                int x = ((Number) point.getClass().getMethod("getX")
                        .invoke(point)).intValue();
                int y = ((Number) point.getClass().getMethod("getY")
                        .invoke(point)).intValue();

                if (StationLayouts.hideHighlight(x, y))
                {
                    continue;
                }
            }
            catch (ReflectiveOperationException ignored)
            {
            }

            visible.put(entry.getKey(), point);
        }

        // Replaces the result with the filtered copy; the original map is only read.
        cir.setReturnValue(visible);
    }
}

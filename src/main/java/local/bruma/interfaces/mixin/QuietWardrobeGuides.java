/*
 * In wardrobe layouts, skips drawing a slot when both the slot's m_7993_() stack and the menu's
 * m_142621_() stack report m_41619_(). The slot must also be a player Inventory slot with
 * m_150661_() of 36 or more, or a slot class from the lain.mods.cos. package. The hook cancels
 * renderSlot at its start, so such slots show nothing, while all other slots draw as usual.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.StationLayouts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractContainerScreen.class,
       remap = false)
public abstract class QuietWardrobeGuides
{
    @Inject(
            method = {
                    "m_280092_(Lnet/minecraft/client/gui/GuiGraphics;" +
                            "Lnet/minecraft/world/inventory/Slot;)V",
                    "renderSlot(Lnet/minecraft/client/gui/GuiGraphics;" +
                            "Lnet/minecraft/world/inventory/Slot;)V"},
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1)
    private void brumaEmptyHook(
            GuiGraphics g,
            Slot slot,
            CallbackInfo ci
    )
    {
        // All conditions must hold, and screen is in scope only after the instanceof succeeds, so
        // StationLayouts.wardrobe never receives null. For example, an Inventory slot with
        // m_150661_() of 36 qualifies, while one with 35 qualifies only if its class name matches
        // the package prefix.
        if (Minecraft.m_91087_().f_91080_
                instanceof AbstractContainerScreen<?> screen
                && StationLayouts.wardrobe(screen)
                && slot.m_7993_().m_41619_()
                && screen.m_6262_().m_142621_().m_41619_()
                && ((slot.f_40218_ instanceof Inventory
                && slot.m_150661_() >= 36)
                || slot.getClass().getName().startsWith("lain.mods.cos.")))
        {
            ci.cancel();
        }
    }
}

package local.bruma.interfaces.mixin;

import local.bruma.interfaces.StationLayouts;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Places the player model that wardrobe screens draw in their background at the mod's position. */
@Pseudo
@Mixin(targets = {"net.minecraft.client.gui.screens.inventory.InventoryScreen",
	"top.theillusivec4.curios.client.gui.CuriosScreen", "lain.mods.cos.impl.client.gui.GuiCosArmorInventory"},
	remap = false)
public abstract class WardrobePreview {
	/** index 1 and 2 are the x and y of m_274545_; its scale (index 3) passes through. */
	@ModifyArg(method = "m_7286_",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/InventoryScreen;m_274545_(Lnet/minecraft/client/gui/GuiGraphics;IIIFFLnet/minecraft/world/entity/LivingEntity;)V"),
		index = 1, remap = false, require = 1)
	private int brumaPreviewX(int x) {
		return StationLayouts.previewX(x);
	}

	@ModifyArg(method = "m_7286_",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/InventoryScreen;m_274545_(Lnet/minecraft/client/gui/GuiGraphics;IIIFFLnet/minecraft/world/entity/LivingEntity;)V"),
		index = 2, remap = false, require = 1)
	private int brumaPreviewY(int y) {
		return StationLayouts.previewY(y);
	}
}

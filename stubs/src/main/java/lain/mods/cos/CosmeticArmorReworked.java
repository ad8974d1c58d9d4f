// Stand-in for the Cosmetic Armor Reworked mod (not available here): the mod, which adds its button to the player's inventory screen.
package lain.mods.cos;

import lain.mods.cos.impl.client.gui.GuiCosArmorButton;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("cosmeticarmorreworked")
@Mod.EventBusSubscriber(modid = "cosmeticarmorreworked", value = Dist.CLIENT)
public final class CosmeticArmorReworked {
    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen s) event.addListener(new GuiCosArmorButton(s.getGuiLeft() + 62, s.getGuiTop() + 67));
    }
}

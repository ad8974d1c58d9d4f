// Stand-in for the Curios mod (not available here): the mod, which adds its button to the player's inventory screen.
package top.theillusivec4.curios;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.client.gui.CuriosButton;

@Mod("curios")
@Mod.EventBusSubscriber(modid = "curios", value = Dist.CLIENT)
public final class Curios {
    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen s) event.addListener(new CuriosButton(s.getGuiLeft() + 62, s.getGuiTop() + 10));
    }
}

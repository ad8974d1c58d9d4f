// Stand-in for the Inventory Profiles Next mod (not available here): the mod, which puts its buttons on chest, crafting and merchant screens, draws them after each background, and highlights the slots holding the item it looks for.
package org.anti_ad.mc.ipnext;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.anti_ad.mc.common.gui.NativeContext;
import org.anti_ad.mc.ipnext.event.SlotHighlightHandler;
import org.anti_ad.mc.ipnext.gui.inject.SortingButtonCollectionWidget;
import org.anti_ad.mc.ipnext.gui.inject.VillagerOverlayWidget;
import org.anti_ad.mc.ipnext.gui.inject.base.CheckBoxWidget;
import org.anti_ad.mc.ipnext.gui.inject.base.SortButtonWidget;
import org.anti_ad.mc.ipnext.gui.inject.base.TexturedButtonWidget;

@Mod("inventoryprofilesnext")
@Mod.EventBusSubscriber(modid = "inventoryprofilesnext", value = Dist.CLIENT)
public final class InventoryProfiles {
    private static final Map<AbstractContainerScreen<?>, SortingButtonCollectionWidget> WIDGETS = new WeakHashMap<>();

    /** Made once per screen; a row at the container's top right until something moves them. */
    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> s) || WIDGETS.containsKey(s)) return;
        int x = s.getGuiLeft() + s.getXSize() - 15, y = s.getGuiTop() + 5;
        if (s instanceof MerchantScreen) WIDGETS.put(s, new VillagerOverlayWidget(s, List.of(new TexturedButtonWidget(40, x - 24, y), new TexturedButtonWidget(50, x - 12, y), new CheckBoxWidget(60, x, y))));
        if (s instanceof ContainerScreen) WIDGETS.put(s, new SortingButtonCollectionWidget(s, List.of(new SortButtonWidget(0, x - 48, y), new SortButtonWidget(10, x - 36, y), new SortButtonWidget(20, x - 24, y), new CheckBoxWidget(30, x - 12, y), new TexturedButtonWidget(40, x, y))));
        if (s instanceof CraftingScreen) WIDGETS.put(s, new SortingButtonCollectionWidget(s, List.of(new SortButtonWidget(0, x - 24, y), new SortButtonWidget(10, x - 12, y), new SortButtonWidget(20, x, y))));
    }

    @SubscribeEvent
    public static void background(ContainerScreenEvent.Render.Background event) {
        AbstractContainerScreen<?> s = event.getContainerScreen();
        GuiGraphics g = event.getGuiGraphics();
        if (WIDGETS.containsKey(s)) WIDGETS.get(s).postBackgroundRender(new NativeContext(g), event.getMouseX(), event.getMouseY(), 0);
        for (SlotHighlightHandler.Point p : SlotHighlightHandler.INSTANCE.getSlotLocations().values()) {
            int x = s.getGuiLeft() + p.getX(), y = s.getGuiTop() + p.getY();
            g.m_280509_(x, y, x + 16, y + 16, 0x6040c040);
        }
    }
}

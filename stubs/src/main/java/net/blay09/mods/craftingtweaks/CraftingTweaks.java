// Stand-in for the Crafting Tweaks mod (not available here): the mod, which adds its small buttons, drawn from its gui.png, beside the crafting table's grid.
package net.blay09.mods.craftingtweaks;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("craftingtweaks")
@Mod.EventBusSubscriber(modid = "craftingtweaks", value = Dist.CLIENT)
public final class CraftingTweaks {
    private static final ResourceLocation TEXTURE = new ResourceLocation("craftingtweaks", "gui.png");

    /** Rotate, balance and clear, in a column left of the grid. */
    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof CraftingScreen s) for (int i = 0; i < 3; i++) event.addListener(new TweakButton(s.getGuiLeft() + 10, s.getGuiTop() + 17 + i * 18, i * 16));
    }

    public static final class TweakButton extends Button {
        private final int u;

        TweakButton(int x, int y, int u) { super(x, y, 16, 16, Component.m_237113_(""), button -> {}, f_252438_); this.u = u; }

        @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.m_280163_(TEXTURE, m_252754_(), m_252907_(), u, m_198029_() ? 16 : 0, 16, 16, 256, 256); }
    }
}

// Stand-in client's scenes (own code of the stand-in host): the screens the start command opens by name.
package stubs.scenes;

import lain.mods.cos.impl.client.gui.GuiCosArmorInventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import top.theillusivec4.curios.client.gui.CuriosScreen;

public final class Accessories {
    private Accessories() {}

    /** The screen the start command opens for this name, or null when the name is not one of these; the optional mods' buttons join the vanilla screens by themselves. */
    public static Screen create(String name) {
        return switch (name) {
            case "curios" -> new CuriosScreen(Minecraft.m_91087_().f_91074_);
            case "cosmetic" -> new GuiCosArmorInventory(Minecraft.m_91087_().f_91074_);
            default -> null;
        };
    }
}

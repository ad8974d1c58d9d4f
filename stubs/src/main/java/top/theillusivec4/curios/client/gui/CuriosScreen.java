// Stand-in for the Curios mod (not available here): its wardrobe screen: the inventory's slots and player model, a column of accessory slots left of the panel, each with a button toggling whether it renders.
package top.theillusivec4.curios.client.gui;

import java.util.Arrays;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class CuriosScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    static final ResourceLocation TEXTURE = new ResourceLocation("curios", "textures/gui/inventory_revamp.png");

    public CuriosScreen(Player player) { this(player, "head", "necklace", "ring", "ring"); }

    /** One accessory slot per identifier, top down at x -22. */
    public CuriosScreen(Player player, String... identifiers) {
        super(new InventoryScreen(player).m_6262_(), player.m_150109_(), Component.m_237115_("container.crafting"));
        SimpleContainer curios = new SimpleContainer(identifiers.length);
        for (int i = 0; i < identifiers.length; i++)
            menu.addSlot(new CurioSlot(curios, i, -22, 8 + i * 18, identifiers[i], (int) Arrays.stream(identifiers, 0, i).filter(identifiers[i]::equals).count()));
    }

    @Override protected void init() {
        super.init();
        addRenderableWidget(new CuriosButton(leftPos + 62, topPos + 10));
        for (Slot slot : menu.f_38839_) if (slot instanceof CurioSlot curio) addRenderableWidget(new RenderButton(curio, leftPos + slot.f_40220_ + 11, topPos + slot.f_40221_ - 3));
    }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        background(graphics, "inventory");
        InventoryScreen.m_274545_(graphics, leftPos + 51, topPos + 75, 30, leftPos + 51 - mouseX, topPos + 25 - mouseY, minecraft.f_91074_);
    }
}

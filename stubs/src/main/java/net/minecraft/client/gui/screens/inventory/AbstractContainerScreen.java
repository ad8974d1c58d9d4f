// Stand-in for the game client (not available here): a container screen: background, widgets, then its menu's slots, the hovered slot's highlight and the labels, moved to leftPos, topPos.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private static final ResourceLocation RECIPE_BUTTON = new ResourceLocation("minecraft", "textures/gui/recipe_button.png");
    protected final T menu;
    protected final Component playerInventoryTitle = Component.m_237115_("container.inventory");
    protected int imageWidth = 176, imageHeight = 166, leftPos, topPos;
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_ = 72;
    protected Slot hoveredSlot;
    /** The recipe book of the screens that have one. */
    protected RecipeBookComponent book;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); this.menu = menu; }

    public T m_6262_() { return menu; }
    public int getGuiLeft() { return leftPos; }
    public int getGuiTop() { return topPos; }
    public int getXSize() { return imageWidth; }
    public int getYSize() { return imageHeight; }
    public RecipeBookComponent m_5564_() { return book; }

    @Override protected void init() {
        if (book != null) book.init(f_96543_, f_96544_);
        leftPos = book != null ? book.updateScreenPosition(f_96543_, imageWidth) : (f_96543_ - imageWidth) / 2;
        topPos = (f_96544_ - imageHeight) / 2;
    }

    /** The 20 x 18 recipe book button at leftPos + dx, height / 2 - dy, and the book it toggles. */
    protected void recipeButton(int dx, int dy) {
        addWidget(book);
        addRenderableWidget(new ImageButton(leftPos + dx, f_96544_ / 2 - dy, 20, 18, 0, 0, 19, RECIPE_BUTTON, 256, 256, button -> {
            book.toggleVisibility();
            leftPos = book.updateScreenPosition(f_96543_, imageWidth);
            button.m_252865_(leftPos + dx); button.m_253211_(f_96544_ / 2 - dy);
        }, Component.m_237113_("")));
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void background(GuiGraphics graphics, String name) {
        graphics.m_280163_(new ResourceLocation("minecraft", "textures/gui/container/" + name + ".png"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // With the book open over a narrow screen only the background and the book are drawn.
        if (book != null && book.visible && book.widthTooNarrow()) { m_7286_(graphics, partialTick, mouseX, mouseY); book.m_88315_(graphics, mouseX, mouseY, partialTick); return; }
        if (book != null) book.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_7286_(graphics, partialTick, mouseX, mouseY);
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Background(this, graphics, mouseX, mouseY));
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(leftPos, topPos, 0);
        hoveredSlot = null;
        for (Slot slot : menu.f_38839_) {
            if (!slot.m_6659_()) continue;
            m_280092_(graphics, slot);
            if (isHovering(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) renderSlotHighlight(graphics, (hoveredSlot = slot).f_40220_, slot.f_40221_, 0, 0x80ffffff);
        }
        // Forge posts ContainerScreenEvent.Render.Foreground at this point in the game; this stub
        // posts no such event.
        renderLabels(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
        // The carried stack is not drawn at the cursor here, unlike the game's screen.
        if (menu.m_142621_().m_41619_() && hoveredSlot != null && !hoveredSlot.m_7993_().m_41619_()) graphics.m_280153_(font, hoveredSlot.m_7993_(), mouseX, mouseY);
    }

    private void m_280092_(GuiGraphics graphics, Slot slot) {
        ItemStack stack = slot.m_7993_();
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0, 0, 100);
        if (stack.m_41619_() && slot.getNoItemIcon() != null) graphics.m_280163_(slot.getNoItemIcon(), slot.f_40220_, slot.f_40221_, 0, 0, 16, 16, 16, 16);
        graphics.m_280480_(stack, slot.f_40220_, slot.f_40221_);
        graphics.m_280370_(font, stack, slot.f_40220_, slot.f_40221_);
        graphics.m_280168_().m_85849_();
    }

    public static void renderSlotHighlight(GuiGraphics graphics, int x, int y, int z, int colour) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0, 0, z);
        graphics.m_280509_(x, y, x + 16, y + 16, colour);
        graphics.m_280168_().m_85849_();
    }

    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(font, title, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(font, playerInventoryTitle, f_97730_, f_97731_, 0x404040, false);
    }

    protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
        double mx = mouseX - leftPos, my = mouseY - topPos;
        return mx >= x - 1 && mx < x + width + 1 && my >= y - 1 && my < y + height + 1;
    }

    /**
     * Slots take no clicks in this stub; the game's screen sends a click on a slot to the server.
     */
    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (book != null && book.visible && book.widthTooNarrow()) { if (!book.m_6375_(mouseX, mouseY, button)) return false; setFocused(book); return true; }
        return super.m_6375_(mouseX, mouseY, button);
    }
}

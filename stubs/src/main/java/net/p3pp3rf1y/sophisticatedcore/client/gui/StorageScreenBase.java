// Stand-in for the backpack mod's core library (not available here): a storage screen: storage rows (scrolled past what the screen height holds, with a rail for the bar), header sort buttons and search box, upgrade sockets, switches and settings tabs on the left and right.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import java.lang.reflect.Field;
import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.Button;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.Label;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.SearchBox;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.TabControlBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

public class StorageScreenBase extends AbstractContainerScreen<StorageContainerMenuBase> {
    private static final Field SLOT_X = ObfuscationReflectionHelper.findField(Slot.class, "f_40220_"), SLOT_Y = ObfuscationReflectionHelper.findField(Slot.class, "f_40221_");
    public Button sortButton, sortByButton, transferToStorageButton;
    public SearchBox searchBox;
    public TabControlBase settingsTabControl;
    private Label noResults;

    public StorageScreenBase(StorageContainerMenuBase menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = Math.max(176, (getSlotsOnLine() + menu.getColumnsTaken()) * 18 + 14 + (menu.getNumberOfRows() > menu.visibleRows ? 14 : 0));
        imageHeight = 114 + menu.visibleRows * 18;
        f_97731_ = imageHeight - 94;
    }

    public int getSlotsOnLine() { return menu.storage.slotsOnLine; }

    @Override protected void init() {
        super.init();
        updateUpgradeSlotsPositions();
        initUpgradeSettingsControl();
        addUpgradeSwitches();
        int right = leftPos + 8 + getSlotsOnLine() * 18;
        sortButton = addRenderableWidget(new Button(new Position(right - 12, topPos + 4), 11, 11));
        sortByButton = addRenderableWidget(new Button(new Position(right - 24, topPos + 4), 11, 11));
        transferToStorageButton = addRenderableWidget(new Button(new Position(right - 12, topPos + f_97731_ - 2), 11, 11));
        searchBox = addRenderableWidget(new SearchBox(new Position(right - 90, topPos + 5), 60, this::search));
        noResults = null;
    }

    /** Sockets down the left edge, 16 apart. */
    protected void updateUpgradeSlotsPositions() {
        try {
            for (int i = 0; i < menu.getNumberOfUpgradeSlots(); i++) {
                Slot slot = menu.m_38853_(menu.getFirstUpgradeSlot() + i);
                SLOT_X.setInt(slot, -15);
                SLOT_Y.setInt(slot, 6 + i * 16);
            }
        } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }

    protected void initUpgradeSettingsControl() { settingsTabControl = addRenderableWidget(new TabControlBase(new Position(leftPos + imageWidth, topPos + 4), menu.getNumberOfUpgradeSlots())); }

    /** An on/off switch left of each socket. */
    protected void addUpgradeSwitches() { for (int i = 0; i < menu.getNumberOfUpgradeSlots(); i++) addRenderableWidget(new Button(new Position(leftPos - 23, topPos + 9 + i * 16), 4, 10)); }

    private Rect2i rail() { return new Rect2i(leftPos - 19, topPos + 2, 24, menu.getNumberOfUpgradeSlots() * 16 + 8); }

    protected void drawUpgradeBackground(GuiGraphics graphics) {
        if (menu.getNumberOfUpgradeSlots() == 0) return;
        Rect2i r = rail();
        graphics.m_280509_(r.m_110085_(), r.m_110086_(), r.m_110085_() + r.m_110090_(), r.m_110086_() + r.m_110091_(), 0xffc6c6c6);
    }

    public Optional<Rect2i> getUpgradeSlotsRectangle() { return menu.getNumberOfUpgradeSlots() == 0 ? Optional.empty() : Optional.of(rail()); }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        StorageGuiHelper.renderStorageBackground(new Position(leftPos, topPos), graphics, getSlotsOnLine(), imageWidth, imageHeight);
        drawUpgradeBackground(graphics);
    }

    /** A text no stored item's id holds gets the no-results label over the storage. */
    private void search(String text) {
        if (noResults != null) removeWidget(noResults);
        noResults = null;
        if (!text.isEmpty() && IntStream.range(0, menu.storage.size).mapToObj(menu.storage::m_8020_)
                .noneMatch(stack -> !stack.m_41619_() && BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_().contains(text)))
            noResults = addRenderableWidget(new Label(new Position(leftPos + 8, topPos + 14 + menu.visibleRows * 9), Component.m_237115_("gui.sophisticatedcore.label.no_search_results"), 0x404040));
    }
}

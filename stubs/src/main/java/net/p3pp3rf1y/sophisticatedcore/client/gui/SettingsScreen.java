// Stand-in for the backpack mod's core library (not available here): a storage's settings screen: ghost storage rows, category tabs and the template buttons.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SettingsContainerMenu;
import net.p3pp3rf1y.sophisticatedcore.settings.StorageSettingsTabControlBase;

public abstract class SettingsScreen extends AbstractContainerScreen<SettingsContainerMenu> {
    public StorageSettingsTabControlBase settingsTabControl;

    protected SettingsScreen(SettingsContainerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = Math.max(176, (getSlotsOnLine() + menu.getColumnsTaken()) * 18 + 14 + (menu.getNumberOfRows() > menu.visibleRows ? 14 : 0));
        imageHeight = 114 + menu.visibleRows * 18;
        f_97731_ = imageHeight - 94;
    }

    public int getSlotsOnLine() { return menu.getStorageWrapper().slotsOnLine; }

    @Override protected void init() {
        super.init();
        settingsTabControl = addRenderableWidget(initializeTabControl());
        addRenderableWidget(initializeTemplatePersistanceControl());
    }

    protected abstract StorageSettingsTabControlBase initializeTabControl();

    protected TemplatePersistanceControl initializeTemplatePersistanceControl() { return new TemplatePersistanceControl(new Position(leftPos + imageWidth, topPos + imageHeight - 58)); }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        StorageGuiHelper.renderStorageBackground(new Position(leftPos, topPos), graphics, getSlotsOnLine(), imageWidth, imageHeight);
    }
}

// Stand-in for the backpack mod's core library (not available here): the settings screen's tabs, one per settings category.
package net.p3pp3rf1y.sophisticatedcore.settings;

import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.TabControlBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class StorageSettingsTabControlBase extends TabControlBase {
    public StorageSettingsTabControlBase(Position position, SettingsHandler settings) { super(position, settings.categories.size()); }
}

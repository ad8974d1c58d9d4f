// Stand-in for the Xaero map mods' shared library (not available here): a settings page laid out as theirs are: two columns of 200-wide controls, a 400-wide one, paging buttons and the footer.
package xaero.lib.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import xaero.lib.client.gui.widget.dropdown.DropDownWidget;

public class SettingsScreen extends ScreenBase {
    public SettingsScreen() { super(Component.m_237113_("Map Settings")); }

    @Override protected void init() {
        int left = f_96543_ / 2 - 205, right = f_96543_ / 2 + 5, top = f_96544_ / 7;
        tooltips.put(button(left, top, 200, "Minimap: On"), Component.m_237113_("Shows the minimap in the corner of the screen"));
        button(right, top, 200, "Zoom: 1.0");
        button(left, top + 24, 200, "Cave Maps: Auto");
        addRenderableWidget(new DropDownWidget(right, top + 24, 200, 0, "Names: on the minimap and world", "Names: world map only", "Names: hidden"));
        button(left, top + 48, 400, "Reset the map cache of this world");
        button(left, f_96544_ - 52, 75, "Previous");
        button(right + 125, f_96544_ - 52, 75, "Next");
        button(f_96543_ / 2 - 100, f_96544_ - 28, 200, "Done");
    }

    private Button button(int x, int y, int width, String label) { return addRenderableWidget(new Button(x, y, width, 20, Component.m_237113_(label), button -> {}, message -> message.get())); }
}

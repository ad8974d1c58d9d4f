// Stand-in for the Heracles quests mod (not available here): the quests screen with its groups list down the left and, at times, a temporary widget over it.
package earth.terrarium.heracles.client.screens.quests;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class QuestsScreen extends Screen {
    private final List<String> groups;
    public GroupsList groupsList;
    /** A widget shown over the screen (a group's name being edited, say), or null. */
    public Renderable temporaryWidget;

    public QuestsScreen(List<String> groups) { super(Component.m_237113_("Quests")); this.groups = groups; }

    @Override protected void init() {
        groupsList = addRenderableWidget(new GroupsList(0, 15, 80, f_96544_ - 15, groups));
        groupsList.setSelected(groupsList.m_6702_().get(0));
    }

    public boolean isTemporaryWidgetVisible() { return temporaryWidget != null; }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        if (temporaryWidget != null) temporaryWidget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}

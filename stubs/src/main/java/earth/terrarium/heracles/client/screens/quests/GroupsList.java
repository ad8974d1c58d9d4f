// Stand-in for the Heracles quests mod (not available here): the quest groups list, each group's name centred on its row.
package earth.terrarium.heracles.client.screens.quests;

import com.teamresourceful.resourcefullib.client.components.selection.SelectionList;

import earth.terrarium.heracles.api.client.theme.QuestsScreenTheme;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

public class GroupsList extends SelectionList<GroupsList.Entry> {
    public GroupsList(int x, int y, int width, int height, List<String> groups) {
        super(x, y, width, height, 20);
        for (String group : groups) m_6702_().add(new Entry(group));
    }

    @Override protected void renderEntry(GuiGraphics graphics, Entry entry, int top, boolean hovered, boolean selected) {
        if (selected || hovered) graphics.m_280509_(x, top, x + width, top + itemHeight, selected ? 0x80ffffff : 0x40ffffff);
        graphics.m_280137_(Minecraft.m_91087_().f_91062_, entry.name(), x + width / 2, top + itemHeight / 2 - 4, QuestsScreenTheme.getGroupName());
    }

    public record Entry(String name) implements GuiEventListener {}
}

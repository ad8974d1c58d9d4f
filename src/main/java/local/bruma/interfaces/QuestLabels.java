/*
 * Overlays shortened group names on a quests screen matched by class name, reaching its list
 * fields and methods through reflection. render resolves all members once into an Access record.
 * Then, for each group list child, it redraws entries whose names are too wide, ends them with an
 * ellipsis, and shows the full name as a tooltip under the mouse. Any reflective or runtime
 * failure clears access, and because attempted stays true the overlay stays off for the rest of
 * the session.
 */
package local.bruma.interfaces;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.LoggerFactory;

final class QuestLabels {
    private static final ResourceLocation HEADING =
            new ResourceLocation("heracles", "textures/gui/heading.png");
    /**
     * Handles are resolved in one expression; if any lookup throws, none is stored.
     */
    private record Access(
            Field x, Field y, Field width, Field height, Field itemHeight,
            Method scroll, Method selected, Method hovered, Method name,
            Method colour, Method modal) {
    }

    private static Access access;
    private static boolean attempted;

    private QuestLabels() {
    }

    private static Field field(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void render(Screen screen, GuiGraphics graphics, int mouseX, int mouseY) {
        if (!screen.getClass().getName().equals("earth.terrarium.heracles.client.screens.quests.QuestsScreen")) {
            return;
        }
        try {
            if (!attempted) {
                // Set before the lookups, so a failed resolution is never retried.
                attempted = true;
                Class<?> list = Class.forName("com.teamresourceful.resourcefullib.client.components.selection.SelectionList");
                Class<?> entry = Class.forName("earth.terrarium.heracles.client.screens.quests.GroupsList$Entry");
                access = new Access(field(list, "x"), field(list, "y"), field(list, "width"),
                        field(list, "height"), field(list, "itemHeight"), list.getMethod("getScrollAmount"),
                        list.getMethod("getSelected"), list.getMethod("getHovered"), entry.getMethod("name"),
                        Class.forName("earth.terrarium.heracles.api.client.theme.QuestsScreenTheme")
                                .getMethod("getGroupName"), screen.getClass().getMethod("isTemporaryWidgetVisible"));
            }
            // Nothing is drawn while the screen reports its temporary widget as visible.
            if (access == null || Boolean.TRUE.equals(access.modal.invoke(screen))) {
                return;
            }
            Font font = Minecraft.m_91087_().f_91062_;
            String tooltip = null;
            for (var child : screen.m_6702_()) {
                if (!child.getClass().getName().equals("earth.terrarium.heracles.client.screens.quests.GroupsList")
                        || !(child instanceof ContainerEventHandler list)) {
                    continue;
                }
                int x = access.x.getInt(child);
                int y = access.y.getInt(child);
                int width = access.width.getInt(child);
                int height = access.height.getInt(child);
                int itemHeight = access.itemHeight.getInt(child);
                int scroll = ((Number) access.scroll.invoke(child)).intValue();
                Object selected = access.selected.invoke(child);
                Object hovered = access.hovered.invoke(child);
                // Invoked with a null receiver, so the colour getter must be static.
                int colour = ((Number) access.colour.invoke(null)).intValue();
                // The set-up calls before the try are undone in finally, even when a reflective
                // call throws mid-loop.
                graphics.m_280168_().m_85836_();
                try {
                    // The z offset of 200 places the overlay in front of whatever the list drew at
                    // lower depth.
                    graphics.m_280168_().m_252880_(0.0F, 0.0F, 200.0F);
                    graphics.m_280588_(x, y, x + width, y + height);
                    int index = 0;
                    for (var entry : list.m_6702_()) {
                        // Example: y 40, scroll 30, itemHeight 20, index 3 gives top = 40 - 30 +
                        // 60 = 70.
                        int top = y - scroll + index++ * itemHeight;
                        // Entries lying wholly above or below the list area are skipped.
                        if (top + itemHeight < y || top > y + height) {
                            continue;
                        }
                        String name = (String) access.name.invoke(entry);
                        // Names fitting within width minus 8 are left as drawn; with width 100
                        // only names wider than 92 pixels are redrawn.
                        if (font.m_92895_(name) <= width - 8) {
                            continue;
                        }
                        graphics.m_280509_(x, top, x + width, top + itemHeight,
                                entry == selected ? 0xFF33504C : 0xFF142624);
                        // The last argument depends on state, with hover checked first: 55 when
                        // hovered, 35 when selected, 15 otherwise.
                        graphics.m_280260_(HEADING, x, top, width, itemHeight, 5, 64, 20, 192,
                                entry == hovered ? 55 : entry == selected ? 35 : 15);
                        // The cut leaves room for the ellipsis, and Math.max keeps the limit
                        // non-negative for very narrow lists.
                        String fitted = font.m_92834_(name,
                                Math.max(0, width - 8 - font.m_92895_("…"))) + "…";
                        graphics.m_280137_(font, fitted,
                                x + width / 2, top + itemHeight / 2 - 4, colour);
                        // The hit test uses the entry rectangle clipped to the list bounds, so a
                        // partly scrolled entry reacts only on its visible part.
                        if (mouseX >= x && mouseX < x + width
                                && mouseY >= Math.max(y, top)
                                && mouseY < Math.min(y + height, top + itemHeight)) {
                            tooltip = name;
                        }
                    }
                } finally {
                    graphics.m_280618_();
                    graphics.m_280168_().m_85849_();
                }
            }
            // Drawn after every list is done; if several entries match, the last one wins.
            if (tooltip != null) {
                graphics.m_280557_(font, Component.m_237113_(tooltip), mouseX, mouseY);
            }
        } catch (ReflectiveOperationException | RuntimeException error) {
            access = null;
            LoggerFactory.getLogger("Create_Bruma").warn("Keeping native quest labels", error);
        }
    }
}

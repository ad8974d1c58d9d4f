/*
 * Sizes and draws a reward toast that names the claimed quests, reading each quest's title
 * reflectively through display().title(). width and height size the box from the longest name, and
 * render shows one entry at a time, rotating through them as time advances. When the
 * era_vapor.verify system property is true, render also logs a JSON summary whenever it differs
 * from the last one logged.
 */
package local.bruma.interfaces;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.slf4j.LoggerFactory;

public final class QuestToastLabels {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/gui/toasts.png");

    private static String previous = "";

    private QuestToastLabels() {
    }

    /**
     * Reflection failures become IllegalStateException, which propagates out of width, height and
     * render.
     */
    public static Component name(Object quest) {
        try {
            Object display = quest.getClass().getMethod("display").invoke(quest);
            return (Component) display.getClass().getMethod("title").invoke(display);
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Cannot resolve toast mission name", error);
        }
    }

    /**
     * Each candidate adds 38 pixels to the text width; the result is at least 160 and at most
     * min(320, screen width - 8) unless that limit is below 160. With a 250-wide screen and a
     * desired 300, the result is 242.
     */
    public static int width(Collection<?> quests) {
        var client = Minecraft.m_91087_();
        int desired = client.f_91062_.m_92852_(Component.m_237115_("rewards.heracles.toast")) + 38;
        for (Object quest : quests) {
            desired = Math.max(desired, client.f_91062_.m_92852_(name(quest)) + 38);
        }
        return Math.min(Math.max(160, Math.min(320, client.m_91268_().m_85445_() - 8)),
                Math.max(160, desired));
    }

    /**
     * Names are wrapped at width - 38 and the largest line count wins: one line gives max(32, 32)
     * = 32, two lines give 42.
     */
    public static int height(Collection<?> quests, int width) {
        int lines = 1;
        for (Object quest : quests) {
            lines = Math.max(lines, Minecraft.m_91087_().f_91062_
                    .m_92923_(name(quest), width - 38).size());
        }
        return Math.max(32, 18 + 10 * lines + 4);
    }

    public static void render(
            GuiGraphics g, List<? extends Pair<?, ItemStack>> entries,
            int questCount, long time, int width, int height) {
        // Also prevents the modulo below from running on an empty list.
        if (entries == null || entries.isEmpty() || questCount == 0) {
            return;
        }
        // Each entry stays up for 5000 * questCount / entries.size() time units, at least 1; with
        // 2 quests and 4 entries that is 2500, so time 6000 picks 6000 / 2500 % 4 = 2.
        int index = (int) ((time / Math.max(1L, 5000L * questCount / entries.size()))
                % entries.size());
        Pair<?, ItemStack> pair = entries.get(index);
        var title = name(pair.getFirst());
        var font = Minecraft.m_91087_().f_91062_;
        var lines = font.m_92923_(title, width - 38);
        g.m_280260_(TEXTURE, 0, 0, width, height, 4, 160, 32, 0, 0);
        int colour;
        try {
            colour = ((Number) Class.forName("earth.terrarium.heracles.api.client.theme.ToastsTheme")
                    .getMethod("getClaimedTitle").invoke(null)).intValue();
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Cannot resolve native toast colour", error);
        }
        g.m_280614_(font, Component.m_237115_("rewards.heracles.toast"), 30, 7, colour, false);
        for (int i = 0; i < lines.size(); i++) {
            g.m_280649_(font, lines.get(i), 30, 18 + i * 10, 0xFFE8DBC2, false);
        }
        // Centres the item vertically but never above 8: height 32 gives 8, height 42 gives 13.
        g.m_280480_(pair.getSecond(), 8, Math.max(8, (height - 16) / 2));
        if (Boolean.getBoolean("era_vapor.verify")) {
            JsonObject state = new JsonObject();
            state.addProperty("mission", title.getString());
            state.addProperty("width", width);
            state.addProperty("height", height);
            state.addProperty("lines", lines.size());
            state.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(pair.getSecond().m_41720_()).toString());
            String value = state.toString();
            // previous starts empty, so the first state is always logged and later ones only when
            // something changed.
            if (!value.equals(previous)) {
                previous = value;
                LoggerFactory.getLogger("Bruma Interfaces").info(
                        "BRUMA_NAMED_REWARD_TOAST {}", value);
            }
        }
    }
}

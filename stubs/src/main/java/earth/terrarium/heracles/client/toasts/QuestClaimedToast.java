// Stand-in for the Heracles quests mod (not available here): the toast after claiming quest rewards, showing each reward item in turn.
package earth.terrarium.heracles.client.toasts;

import com.mojang.datafixers.util.Pair;

import earth.terrarium.heracles.api.client.theme.ToastsTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class QuestClaimedToast implements Toast {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/toasts.png");
    private final Map<Object, Set<Item>> questItems;
    private List<Pair<Object, ItemStack>> renderItems;

    public QuestClaimedToast(Map<Object, Set<Item>> questItems) {
        this.questItems = questItems;
        renderItems = new ArrayList<>();
        questItems.forEach((quest, items) -> items.forEach(item -> renderItems.add(Pair.of(quest, new ItemStack(item, 1)))));
    }

    @Override public Visibility m_7172_(GuiGraphics graphics, ToastComponent component, long time) {
        graphics.m_280163_(TEXTURE, 0, 0, 0, 0, m_7828_(), m_94899_(), 256, 256);
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("rewards.heracles.toast"), 30, 7, ToastsTheme.getClaimedTitle(), false);
        if (!renderItems.isEmpty()) graphics.m_280480_(renderItems.get((int) (time / 1000 % renderItems.size())).getSecond(), 8, 8);
        return time >= 5000L * questItems.size() ? Visibility.HIDE : Visibility.SHOW;
    }
}

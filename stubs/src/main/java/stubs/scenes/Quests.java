// Stand-in client's scenes (own code of the stand-in host): the screens the start command opens by name.
package stubs.scenes;

import earth.terrarium.heracles.api.quests.Quest;
import earth.terrarium.heracles.client.screens.quests.QuestsScreen;
import earth.terrarium.heracles.client.toasts.QuestClaimedToast;
import earth.terrarium.heracles.client.toasts.QuestCompletedToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;

import vectorwing.farmersdelight.client.gui.CookingPotScreen;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import xaero.lib.client.gui.SettingsScreen;

public final class Quests {
    private static final Item BREAD = Vanilla.item("bread"), TORCH = Vanilla.item("torch");

    private Quests() {}

    /** The screen the start command opens for this name, or null when the name is not one of these; quests also shows a claimed-rewards and a completed toast. */
    public static Screen create(String name) {
        Minecraft mc = Minecraft.m_91087_();
        Inventory inventory = mc.f_91074_.m_150109_();
        return switch (name) {
            case "quests" -> {
                Map<Object, Set<Item>> claimed = new LinkedHashMap<>();
                claimed.put(Quest.titled("Bake your first loaf of bread for the long winter"), Set.of(BREAD));
                claimed.put(Quest.titled("Light the way"), Set.of(TORCH));
                mc.toasts.add(new QuestClaimedToast(claimed));
                mc.toasts.add(new QuestCompletedToast(Quest.titled("Light the way")));
                yield new QuestsScreen(List.of("Getting Started", "Farming and Cooking in the Frozen North", "Exploration"));
            }
            case "xaero" -> new SettingsScreen();
            case "cooking_pot" -> new CookingPotScreen(new CookingPotMenu(inventory, true), inventory, Component.m_237115_("container.cooking_pot"));
            default -> null;
        };
    }
}

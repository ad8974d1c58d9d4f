// Stand-in for the Heracles quests mod (not available here): the toast when a quest is completed: its name, then a hint on claiming the rewards.
package earth.terrarium.heracles.client.toasts;

import earth.terrarium.heracles.api.quests.Quest;

import java.util.List;

import net.minecraft.network.chat.Component;

public class QuestCompletedToast extends WrappingHintToast {
    public QuestCompletedToast(Quest quest) {
        super(Component.m_237115_("quest.heracles.completed"), List.of(quest.display().title()), List.of(Component.m_237113_("Open the quest book to claim the rewards")), 5000);
    }
}

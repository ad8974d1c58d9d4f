// Stand-in for the Heracles quests mod (not available here): a quest and how it is shown.
package earth.terrarium.heracles.api.quests;

import net.minecraft.network.chat.Component;

public record Quest(Quest.Display display) {
    public record Display(Component title) {}

    public static Quest titled(String title) { return new Quest(new Display(Component.m_237113_(title))); }
}

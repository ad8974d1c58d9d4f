// Stand-in for the Heracles quests mod (not available here): the quests screen's theme colours.
package earth.terrarium.heracles.api.client.theme;

public final class QuestsScreenTheme {
    private QuestsScreenTheme() {}

    public static int getGroupName() { return 0xffffff; }
}

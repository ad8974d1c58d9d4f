// Stand-in for the Heracles quests mod (not available here): the toasts' theme colours.
package earth.terrarium.heracles.api.client.theme;

public final class ToastsTheme {
    private ToastsTheme() {}

    public static int getClaimedTitle() { return 0xffff00; }
}

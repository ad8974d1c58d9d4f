/*
 * Covers the mod's quest screen, the two quest toasts, Xaero settings screens and the cooking pot,
 * all on the shared client. Tests render frames and look for exact Drawn records, often at a set z
 * such as 200 for overlays, or read widget geometry, slot offsets and atlas pixels. logged runs a
 * step with era_vapor.verify on and returns what went to System.err. close clears the screen and
 * the toasts and restores 854 x 480 at scale 2 after each test, since several tests resize. One
 * test reloads the Xaero classes with a field name rewritten to check the fallback to native
 * controls.
 */
package local.bruma.interfaces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import earth.terrarium.heracles.api.quests.Quest;
import earth.terrarium.heracles.client.screens.quests.QuestsScreen;
import earth.terrarium.heracles.client.toasts.QuestClaimedToast;
import earth.terrarium.heracles.client.toasts.QuestCompletedToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubs.Client;
import stubs.scenes.Vanilla;
import vectorwing.farmersdelight.client.gui.CookingPotScreen;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import xaero.lib.client.gui.SettingsScreen;

/** Quests, map settings and the cooking pot through the stand-in client; the cooking pot atlas and its scene art come from src/test/resources. */
class QuestMapCookingTest {
    private static final Minecraft mc = Client.boot();
    /**
     * A group name too long for the 80 px list less its 8 px padding, so it gets the ellipsis.
     */
    private static final String LONG = "Farming and Cooking in the Frozen North";
    /**
     * The flame texture the mod blits on a heated pot.
     */
    private static final ResourceLocation FIRE = new ResourceLocation("bruma_interfaces", "textures/gui/stations/furnace_fire.png");

    @AfterEach
    void close() { mc.setScreen(null); mc.toasts.clear(); mc.resize(854, 480, 2); }

    /** Runs with era_vapor.verify set; returns what the mod logged. */
    private static String logged(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setProperty("era_vapor.verify", "true");
        System.setErr(new PrintStream(log, true));
        try { run.run(); } finally { System.setErr(err); System.clearProperty("era_vapor.verify"); }
        return log.toString(StandardCharsets.UTF_8);
    }

    /**
     * Matches kind, target (null-safe through Objects.equals) and z only, ignoring position and
     * size.
     */
    private static boolean drew(GuiGraphics g, String kind, Object what, float z) { return g.drawn.stream().anyMatch(d -> d.kind().equals(kind) && Objects.equals(what, d.what()) && d.z() == z); }

    /**
     * Opens a quests screen listing the given group names in order.
     */
    private static QuestsScreen quests(String... groups) { QuestsScreen screen = new QuestsScreen(List.of(groups)); mc.setScreen(screen); return screen; }

    /**
     * The first child whose message starts with the label; orElseThrow fails the test when none
     * matches.
     */
    private static AbstractWidget widget(Screen screen, String label) {
        return screen.m_6702_().stream().map(AbstractWidget.class::cast).filter(w -> w.m_6035_().getString().startsWith(label)).findFirst().orElseThrow();
    }

    @Test
    void overWideGroupNamesGetAnEllipsisedLabelAndTheFullNameAsTooltip() {
        // 140 px tall at scale 2 leaves a 70 px GUI, short enough for the group list to scroll.
        mc.resize(854, 140, 2);
        quests("Getting Started", "Exploration", "Mining", LONG).groupsList.setScrollAmount(20);
        GuiGraphics g = mc.frame(10, 60);
        // The list is 55 tall; row 3 starts at 15 - 20 + 3 * 20 = 55; 80 wide less 8 padding and the ellipsis leaves 11 characters.
        assertTrue(g.drawn.contains(new Drawn("text", LONG.substring(0, 11) + "…", 4, 61, 72, 9, 0xffffff, 200)), g.drawn::toString);
        // The row's background at z 200 spans the list's full 80 px width and the 20 px row.
        assertTrue(g.drawn.contains(new Drawn("fill", null, 0, 55, 80, 20, 0xff142624, 200)));
        // The mouse at y 60 lies inside that row, so the full name appears as a tooltip at z 0.
        assertTrue(drew(g, "tooltip", LONG, 0));
    }

    @Test
    void namesThatFitKeepTheirNativeLabelAndNothingIsDrawnUnderTheTemporaryWidget() {
        QuestsScreen screen = quests("Exploration", LONG);
        GuiGraphics g = mc.frame(10, 20);
        assertTrue(drew(g, "text", "Exploration", 0));
        // Exactly one label is drawn at z 200, the long name's, while Exploration keeps its native
        // text at z 0 and gets no tooltip.
        assertEquals(1, g.drawn.stream().filter(d -> d.kind().equals("text") && d.z() == 200).count());
        assertFalse(drew(g, "tooltip", "Exploration", 0));
        // With a temporary widget set, the next frame draws nothing at z 200 and no tooltip.
        screen.temporaryWidget = (graphics, x, y, partialTick) -> {};
        assertTrue(mc.frame(10, 40).drawn.stream().noneMatch(d -> d.z() == 200 || d.kind().equals("tooltip")));
    }

    @Test
    void theClaimedToastSizesToQuestNamesAndTheCompletedToastLosesItsHints() {
        String name = "Bake your first loaf of bread for the long winter";
        mc.toasts.add(new QuestClaimedToast(Map.of(Quest.titled(name), Set.of(Vanilla.APPLE))));
        mc.toasts.add(new QuestCompletedToast(Quest.titled("Light the way")));
        mc.toastTime = 0;
        GuiGraphics[] g = new GuiGraphics[1];
        // The one-element array lets the lambda hand back the frame's graphics.
        String log = logged(() -> g[0] = mc.frame(0, 0));
        // 49 characters need 294 + 38 px: clamped to 320, wrapped in two lines under the header, the item centred.
        assertTrue(log.contains("BRUMA_NAMED_REWARD_TOAST {\"mission\":\"" + name + "\",\"width\":320,\"height\":42,\"lines\":2,\"item\":\"minecraft:apple\"}"), log);
        // Lines start at x 137, 10 px apart (18 and 28), at z 800; the first wrapped line is 252
        // px wide.
        assertTrue(g[0].drawn.contains(new Drawn("text", "Bake your first loaf of bread for the long", 137, 18, 252, 9, 0xffe8dbc2, 800)));
        assertTrue(g[0].drawn.contains(new Drawn("text", "winter", 137, 28, 36, 9, 0xffe8dbc2, 800)));
        // The reward item is drawn at 115, 13.
        assertTrue(g[0].drawn.stream().anyMatch(d -> d.kind().equals("item") && d.x() == 115 && d.y() == 13));
        // The completed toast, 32 tall below it, keeps its quest name but no hint line.
        assertTrue(g[0].drawn.contains(new Drawn("text", "Light the way", 297, 60, 78, 9, 0xffffff, 800)));
        assertEquals(32, mc.toasts.get(1).m_94899_());
        assertTrue(g[0].drawn.stream().noneMatch(d -> String.valueOf(d.what()).startsWith("Open the quest book")));
    }

    @Test
    void toastWidthIsClampedTo160Through320AndTheWindowAndGrowsTenPerWrappedLine() {
        Supplier<Integer> wide = () -> QuestToastLabels.width(List.of(Quest.titled("x".repeat(60))));
        // 30 characters at 6 px each plus 38 gives 218, inside the bounds; the 60-character name
        // needs 398 and is capped at 320.
        assertEquals(218, QuestToastLabels.width(List.of(Quest.titled("x".repeat(30)), Quest.titled("Mine"))));
        assertEquals(320, wide.get());
        mc.resize(500, 480, 2);
        // The upper bound follows the window: 242 at 500 px wide, and at 200 px the 160 floor
        // applies.
        assertEquals(242, wide.get());
        mc.resize(200, 480, 2);
        assertEquals(160, wide.get());
        // One line gives 32 and each wrapped line adds 10, so three lines give 52.
        assertEquals(32, QuestToastLabels.height(List.of(Quest.titled("Mine")), 320));
        // Six six-letter words fit in 320 - 38 px, so eighteen take three lines.
        assertEquals(52, QuestToastLabels.height(List.of(Quest.titled(String.join(" ", Collections.nCopies(18, "quests")))), 320));
    }

    @Test
    void narrowXaeroScreensFitTheirColumnsShortenDropdownsAndRedrawOverlaysAbove() {
        SettingsScreen screen = new SettingsScreen();
        mc.setScreen(screen);
        // 427 wide: columns of (427 - 42) / 2 = 192 at 16 and 218, the 400-wide control 394, Next at its right edge.
        for (String label : List.of("Minimap", "Zoom", "Names")) assertEquals(192, widget(screen, label).m_5711_());
        assertEquals(16, widget(screen, "Minimap").m_252754_());
        assertEquals(218, widget(screen, "Zoom").m_252754_());
        assertEquals(394, widget(screen, "Reset").m_5711_());
        assertEquals(335, widget(screen, "Next").m_252754_());
        // The click lands in the right column at 220, 60; in the next frame its overlay text is
        // redrawn at z 250 with a fill at z 200.
        mc.click(220, 60, 0);
        GuiGraphics g = mc.frame(20, 40);
        // 31 characters fitted 200 - 8 px natively but not 192 - 8: cut, and drawn again over the brass buttons (z 200).
        assertTrue(drew(g, "text", "Names: on the minimap and w...", 250));
        assertTrue(drew(g, "text", "Names: hidden", 250));
        assertTrue(drew(g, "fill", null, 200));
        // The hovered control's tooltip goes at z 300, above the redrawn overlay.
        assertTrue(drew(g, "tooltip", "Shows the minimap in the corner of the screen", 300));
    }

    @Test
    void wideXaeroScreensStayNativeAndPagedNarrowOnesRecentreTheFooter() {
        mc.resize(1000, 480, 2);
        SettingsScreen screen = new SettingsScreen();
        mc.setScreen(screen);
        // At 1000 px wide the controls keep their native x 45 and width 200, and Done keeps x 150
        // and width 200.
        assertEquals(List.of(45, 200, 150, 200), List.of(widget(screen, "Minimap").m_252754_(), widget(screen, "Minimap").m_5711_(), widget(screen, "Done").m_252754_(), widget(screen, "Done").m_5711_()));
        mc.resize(600, 480, 2);
        // 300 wide: columns of 129; the footer is 268 - 162 = 106 wide, centred at 97.
        assertEquals(List.of(16, 155, 106, 97), List.of(widget(screen, "Minimap").m_252754_(), widget(screen, "Zoom").m_252754_(), widget(screen, "Done").m_5711_(), widget(screen, "Done").m_252754_()));
    }

    @Test
    void aXaeroScreenWhoseOverlayHandlesDoNotResolveKeepsItsNativeControls() throws Exception {
        // The same screen classes, loaded again with the openDropdown field renamed.
        ClassLoader renamed = new ClassLoader(getClass().getClassLoader()) {
            // Classes outside xaero load from the parent as usual; each xaero class is defined
            // here once, from bytes with the field name replaced.
            @Override protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("xaero.")) return super.loadClass(name, resolve);
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                try (var in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    // ISO-8859-1 maps every byte to one char and back unchanged, so only the
                    // name's bytes differ; both names are 12 characters long, so the class file's
                    // length fields stay correct.
                    byte[] bytes = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).replace("openDropdown", "shutDropdown").getBytes(StandardCharsets.ISO_8859_1);
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (java.io.IOException e) { throw new ClassNotFoundException(name, e); }
            }
        };
        Screen screen = (Screen) renamed.loadClass("xaero.lib.client.gui.SettingsScreen").getConstructor().newInstance();
        String log = logged(() -> { mc.setScreen(screen); mc.frame(20, 40); });
        // When the overlay handle cannot be resolved, the mod logs that it keeps the native
        // controls and draws nothing at z 200 or above.
        assertTrue(log.contains("Keeping native Xaero controls to preserve their overlays"), log);
        assertTrue(mc.frame(20, 40).drawn.stream().noneMatch(d -> d.z() >= 200));
    }

    @Test
    void theCookingPotAtlasIsRewrittenItsSlotsMovedAndItsFlameDrawnOnlyWhenHeated() {
        Inventory inventory = mc.f_91074_.m_150109_();
        // The boolean true gives a heated pot; the same menu with false, further down, is
        // unheated.
        CookingPotScreen screen = new CookingPotScreen(new CookingPotMenu(inventory, true), inventory, Component.m_237113_("Cooking Pot"));
        GuiGraphics[] g = new GuiGraphics[1];
        String log = logged(() -> { mc.setScreen(screen); g[0] = mc.frame(0, 0); });
        assertTrue(log.contains("BRUMA_UI_LAYOUT_PASS cooking_pot 176x166; 9 native slot IDs retained"), log);
        // The meal display and the container and output slots move up; the ingredients stay.
        assertEquals(List.of(30, 17, 124, 9, 92, 33, 124, 33), List.of(slot(screen, 0)[0], slot(screen, 0)[1], slot(screen, 6)[0], slot(screen, 6)[1], slot(screen, 7)[0], slot(screen, 7)[1], slot(screen, 8)[0], slot(screen, 8)[1]));
        // The 27 x 9 flame is drawn at left + 57, top + 39, at z 0.
        assertTrue(g[0].drawn.contains(new Drawn("blit", FIRE, screen.getGuiLeft() + 57, screen.getGuiTop() + 39, 27, 9, -1, 0)));
        // The atlas: the scene art from the test resources, cleared below it, the heat bar painted amber.
        var pixels = assertInstanceOf(DynamicTexture.class, mc.m_91097_().textures.get(new ResourceLocation("farmersdelight", "textures/gui/cooking_pot.png"))).m_117991_();
        assertEquals(List.of(0xff5a3c1e, 0, 0, 0xff43a9ea, 0xff2878c8), List.of(pixels.m_84985_(10, 10), pixels.m_84985_(10, 100), pixels.m_84985_(180, 5), pixels.m_84985_(180, 20), pixels.m_84985_(240, 240)));
        mc.setScreen(new CookingPotScreen(new CookingPotMenu(inventory, false), inventory, Component.m_237113_("Cooking Pot")));
        // An unheated pot draws no flame at all.
        assertTrue(mc.frame(0, 0).drawn.stream().noneMatch(d -> FIRE.equals(d.what())));
    }

    /**
     * The x,y of a menu slot relative to the container.
     */
    private static int[] slot(CookingPotScreen screen, int index) { var slot = screen.m_6262_().f_38839_.get(index); return new int[] {slot.f_40220_, slot.f_40221_}; }
}

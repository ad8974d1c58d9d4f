/*
 * Checks how the mod reshapes backpack and backpack-settings screens: atlas recolouring, socket
 * and control placement, the pouch frame and its cells, the empty-search text, and the geometry
 * records logged under era_vapor.verify. Screens are built from Backpacks.backpack(size, 9, 3)
 * with a chosen number of visible rows, opened on the shared client and rendered once. Assertions
 * then look for exact Drawn records, widget coordinates or slot offsets. close clears the screen
 * after each test, and the last test uses an anonymous subclass to show that a subclass keeps its
 * native layout.
 */
package local.bruma.interfaces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.client.gui.BackpackScreen;
import net.p3pp3rf1y.sophisticatedbackpacks.client.gui.BackpackSettingsScreen;
import net.p3pp3rf1y.sophisticatedcore.client.gui.TemplatePersistanceControl;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.Button;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.Label;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.WidgetBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SettingsContainerMenu;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubs.Client;
import stubs.scenes.Backpacks;
import stubs.scenes.Vanilla;

/** The mod on the backpack mod's screens, through the stand-in client: 9 columns, 3 upgrade sockets, 7 of the rows shown. */
class BackpackScreensTest {
    private static final Minecraft mc = Client.boot();
    /**
     * The pouch texture blitted for the frame's corner pieces; drew compares it by equality.
     */
    private static final ResourceLocation BAG = new ResourceLocation("bruma_interfaces", "textures/gui/stations/backpack.png");
    /**
     * Fill colour of each framed storage cell.
     */
    private static final int CELL = 0xff805943;
    /**
     * The shared player's inventory: the player side of every menu here, and the settings test
     * puts apples into it.
     */
    private static final Inventory inventory = mc.f_91074_.m_150109_();

    /**
     * Clearing the screen keeps one test's screen from receiving the next test's frames or clicks.
     */
    @AfterEach
    void close() { mc.setScreen(null); }

    /**
     * size is the storage slot count and visibleRows the rows shown, so 81 slots in 9 columns make
     * 9 rows of which 7 are shown.
     */
    private static StorageContainerMenuBase menu(int size, int visibleRows) { return new StorageContainerMenuBase(Backpacks.backpack(size, 9, 3), inventory, visibleRows); }
    private static BackpackScreen backpack(int size, int visibleRows) { return new BackpackScreen(menu(size, visibleRows), inventory, Component.m_237113_("Backpack")); }
    private static BackpackSettingsScreen settings(int size, int visibleRows) { return new BackpackSettingsScreen(new SettingsContainerMenu(Backpacks.backpack(size, 9, 3), visibleRows), inventory, Component.m_237113_("Settings")); }

    private static GuiGraphics frame(Screen screen, int mouseX, int mouseY) { mc.setScreen(screen); return mc.frame(mouseX, mouseY); }
    private static List<Integer> at(WidgetBase w) { return List.of(w.getX(), w.getY()); }
    /**
     * Matches a whole record exactly, including width, height, colour and z 0, so a draw of
     * another size or depth does not count.
     */
    private static boolean drew(GuiGraphics g, String kind, Object what, int x, int y, int width, int height, int colour) { return g.drawn.contains(new Drawn(kind, what, x, y, width, height, colour, 0)); }
    /**
     * True when any of the backpack mod's own storage_background_ textures was blitted in the
     * frame.
     */
    private static boolean nativeBackground(GuiGraphics g) { return g.drawn.stream().anyMatch(d -> d.kind().equals("blit") && d.what().toString().startsWith("sophisticatedcore:textures/gui/storage_background_")); }

    /**
     * Pixels of a sophisticatedcore GUI atlas; the cast assumes the mod holds it as a
     * DynamicTexture.
     */
    private static NativeImage atlas(String name) { return ((DynamicTexture) mc.m_91097_().textures.get(new ResourceLocation("sophisticatedcore", "textures/gui/" + name + ".png"))).m_117991_(); }

    @Test
    void theBackpackAtlasesAreRetonedAndTheirSlotCellsFramed() {
        mc.reload();
        frame(backpack(27, 3), 0, 0);
        // Samples: controls (0,0) and (1,0), storage (0,0) and (1,0); in slots_background (0,0)
        // and (18,0) are cell edges, (1,1) a top line, (5,5) a cell's inside, while (38,5) and
        // (5,19) fall in the partial column and row.
        NativeImage controls = atlas("gui_controls"), storage = atlas("storage_background_9"), slots = atlas("slots_background");
        // Bright warm controls and pale storage pixels take new tones; other colours stay.
        assertEquals(List.of(0xff507cad, 0xff32c864, 0xff2e314e, 0xfff6a078), List.of(controls.m_84985_(0, 0), controls.m_84985_(1, 0), storage.m_84985_(0, 0), storage.m_84985_(1, 0)));
        // Whole 18 px cells get an edge, a top line and a dark inside; the partial column and row stay.
        assertEquals(List.of(0xff435980, 0xff181c21, 0xff1d212d, 0xff435980, 0xff0ac80a, 0xff0ac80a),
                List.of(slots.m_84985_(0, 0), slots.m_84985_(1, 1), slots.m_84985_(5, 5), slots.m_84985_(18, 0), slots.m_84985_(38, 5), slots.m_84985_(5, 19)));
    }

    @Test
    void backpackSocketsStackAtTheLeftAndTheAttachedControlsMoveAsOneUnit() {
        BackpackScreen screen = backpack(81, 7);
        GuiGraphics g = frame(screen, 0, 0);
        int left = screen.getGuiLeft(), top = screen.getGuiTop();
        StorageContainerMenuBase menu = screen.m_6262_();
        // Upgrade slots follow the 81 storage slots, so menu indices 81 to 83 are the sockets: x
        // -12 and y 19, 35, 51, which is the native -15 and 6, 22, 38 moved by 3, 13.
        for (int i = 0; i < 3; i++) assertEquals(List.of(-12, 19 + i * 16), List.of(menu.m_38853_(81 + i).f_40220_, menu.m_38853_(81 + i).f_40221_));
        // Switches (native left - 23, top + 9 + 16 i), rail drawing and rail rectangle all move by 3, 13.
        assertEquals(List.of(List.of(left - 20, top + 22), List.of(left - 20, top + 38), List.of(left - 20, top + 54)),
                screen.m_6702_().stream().filter(c -> c instanceof Button b && b.getWidth() == 4).map(b -> at((Button) b)).toList());
        // The rail rectangle is the native left - 19, top + 2, 24 x 56, shifted by the same 3, 13.
        Rect2i rail = screen.getUpgradeSlotsRectangle().orElseThrow();
        assertEquals(new Rect2i(left - 16, top + 15, 24, 56), rail);
        // The grey rail fill covers exactly that rectangle, so what is drawn and what the screen
        // reports agree.
        assertTrue(drew(g, "fill", null, left - 16, top + 15, 24, 56, 0xffc6c6c6));
        // The settings control: 2 left of the pouch's right edge (3 + 176), 13 down.
        assertEquals(List.of(left + 177, top + 13), at(screen.settingsTabControl));
        // No native storage background is blitted in this frame.
        assertFalse(nativeBackground(g));
    }

    @Test
    void backpackPouchFramesTheVisibleRowsAndTheRail() {
        BackpackScreen screen = backpack(81, 7);
        GuiGraphics g = frame(screen, 0, 0);
        int left = screen.getGuiLeft(), top = screen.getGuiTop();
        // 176 x 134 from (3, 13): its first and last corners.
        assertTrue(drew(g, "blit", BAG, left + 3, top + 13, 5, 5, -1));
        assertTrue(drew(g, "blit", BAG, left + 174, top + 142, 5, 5, -1));
        // Cells for the shown storage rows only.
        assertTrue(drew(g, "fill", null, left + 7, top + 17, 18, 18, CELL));
        assertTrue(drew(g, "fill", null, left + 151, top + 125, 18, 18, CELL));
        // An eighth row would start at 17 + 7 * 18 = 143, which lies outside the seven rows shown,
        // so no cell is drawn there.
        assertFalse(drew(g, "fill", null, left + 7, top + 143, 18, 18, CELL));
    }

    @Test
    void settingsScreenDrawsPouchCellsAndPreviewAndPlacesTabsAndTemplatesBesideThePouch() {
        // Twelve apples in hotbar slot 0 give the preview an item to draw and hover.
        inventory.setItem(0, new ItemStack(Vanilla.APPLE, 12));
        BackpackSettingsScreen screen = settings(81, 7);
        // The screen is set on its own so that the frame below can be rendered with the mouse over
        // the preview.
        mc.setScreen(screen);
        int left = screen.getGuiLeft(), top = screen.getGuiTop();
        // The mouse over the preview's hotbar slot 0: (190 - 160) / 2 = 15, 240 - 82 + 58 = 216.
        GuiGraphics g = mc.frame(left + 15, top + 216);
        assertTrue(drew(g, "blit", BAG, left + 3, top + 13, 5, 5, -1));
        assertTrue(drew(g, "fill", null, left + 7, top + 17, 18, 18, CELL));
        assertFalse(nativeBackground(g));
        assertEquals(List.of(left + 177, top + 13), at(screen.settingsTabControl));
        // Templates 18 left of the pouch, their 54 px bottom-aligned with its 134.
        assertEquals(List.of(left - 15, top + 93), at((TemplatePersistanceControl) screen.m_6702_().stream().filter(c -> c instanceof TemplatePersistanceControl).findFirst().orElseThrow()));
        // The hovered preview cell takes a different fill one px up and left of the item at 15,
        // 216.
        assertTrue(drew(g, "fill", null, left + 14, top + 215, 18, 18, 0xff75452f));
        assertTrue(drew(g, "item", inventory.m_8020_(0), left + 15, top + 216, 16, 16, -1));
        // Hovering the item also draws its tooltip.
        assertTrue(g.drawn.stream().anyMatch(d -> d.kind().equals("tooltip") && d.what() == inventory.m_8020_(0)));
    }

    @Test
    void settingsCellsReachingThePouchEdgeAreSkipped() {
        BackpackSettingsScreen screen = settings(81, 7);
        GuiGraphics g = frame(screen, 0, 0);
        int left = screen.getGuiLeft(), top = screen.getGuiTop();
        // The pouch ends at 13 + 134: row 6 (y 126) ends 5 above it, row 7 (y 144) is past it though its slot exists.
        assertEquals(81, screen.m_6262_().getStorageInventorySlots().size());
        assertTrue(drew(g, "fill", null, left + 151, top + 125, 18, 18, CELL));
        // Row 8's cell would span 143 to 161, past the pouch's bottom edge at 147, so it is
        // skipped.
        assertFalse(drew(g, "fill", null, left + 7, top + 143, 18, 18, CELL));
    }

    @Test
    void anEmptySearchShowsTheModsTextInItsColour() {
        BackpackScreen screen = backpack(81, 7);
        mc.setScreen(screen);
        // A query that matches nothing brings up the screen's empty-search label, which the mod
        // draws in its own text and colour.
        screen.searchBox.setValue("diamond");
        GuiGraphics g = mc.frame(0, 0);
        assertTrue(g.drawn.stream().anyMatch(d -> d.kind().equals("text") && d.what().equals("Nothing matches") && d.colour() == 0xf3d9a1));
    }

    @Test
    void onlyNoSearchResultsKeysAreReplacedWhateverTheirPrefix() {
        // A bare GuiGraphics records the label draws without any screen.
        GuiGraphics g = new GuiGraphics();
        // Only a translatable key ending in label.no_search_results is replaced, whatever comes
        // before it; another key and a literal holding that text keep their own text and the
        // label's 0x404040.
        for (Component text : List.of(Component.m_237115_("any.mod.label.no_search_results"), Component.m_237115_("any.mod.label.other"), Component.m_237113_("x.label.no_search_results")))
            new Label(new Position(0, 0), text, 0x404040).m_88315_(g, 0, 0, 0);
        // Both sides join text and colour as a decimal int, so the expected strings are built the
        // same way.
        assertEquals(List.of("Nothing matches " + 0xf3d9a1, "any.mod.label.other " + 0x404040, "x.label.no_search_results " + 0x404040),
                g.drawn.stream().map(d -> d.what() + " " + d.colour()).toList());
    }

    @Test
    void backpackHeaderAndSortButtonsDockAndTheSearchBoxAndEmptyLabelArePlaced() {
        BackpackScreen screen = backpack(81, 7);
        frame(screen, 0, 0);
        int left = screen.getGuiLeft(), top = screen.getGuiTop();
        // Sort buttons fill the top-left sorting grid.
        assertEquals(List.of(List.of(26, 10), List.of(42, 10)), List.of(at(screen.sortButton), at(screen.sortByButton)));
        // The other header button docks in one 16 px column 6 left of the edge 25 left of the container, ending 10 above the player rows (top + 157).
        int x = left - 25 - 6 - 16, y = top + 131;
        // y is top + 131, so the 16 px button ends at 147, 10 above the player rows at top + 157.
        assertEquals(List.of(x, y), at(screen.transferToStorageButton));
        // The search box, 3 under the grid and 30 wide when expanded, waits minimized (12) at its right end.
        assertEquals(List.of(x + 18, y + 19, 12), List.of(screen.searchBox.getX(), screen.searchBox.getY(), screen.searchBox.getWidth()));
        // Clicking inside the minimized box expands it to 30 px and moves its x back by 18,
        // keeping its right end at x + 30; the next frame lays it out.
        mc.click(x + 20, y + 20, 0);
        mc.frame(0, 0);
        assertEquals(List.of(x, y + 19, 30), List.of(screen.searchBox.getX(), screen.searchBox.getY(), screen.searchBox.getWidth()));
        // The empty-search label ("Nothing matches", 90 px) is centred over the 9 columns, halfway down the 7 rows.
        screen.searchBox.setValue("diamond");
        mc.frame(0, 0);
        // x is 8 + (162 - 90) / 2 = 44, the 90 px label centred over 9 * 18 = 162; y is 18 + 126 /
        // 2 - 4, half of 7 * 18 rows, less 4.
        assertEquals(List.of(left + 8 + 36, top + 18 + 63 - 4), at((Label) screen.m_6702_().stream().filter(c -> c instanceof Label).findFirst().orElseThrow()));
    }

    @Test
    void geometryRecordsUpgradeSocketsNativeTabsAndSettingsGhostSlots() {
        BackpackScreen screen = backpack(81, 7);
        // Captures three states in order: the backpack, the same screen after a click on the
        // settings control and a key press, and then a settings screen. Records 0, 1 and 2 are
        // read as those states.
        List<JsonObject> records = geometry(() -> {
            mc.setScreen(screen);
            mc.click(screen.settingsTabControl.getX() + 1, screen.settingsTabControl.getY() + 1, 0);
            mc.key(291, 1);
            mc.setScreen(settings(81, 7));
        });
        int left = screen.getGuiLeft(), top = screen.getGuiTop();
        // Only slot entries carrying an upgrade field are sockets; their offsets match the menu
        // offsets checked in the socket test.
        assertEquals(List.of("-12,19", "-12,35", "-12,51"), records.get(0).getAsJsonArray("slots").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(s -> s.has("upgrade")).map(s -> s.get("x") + "," + s.get("y")).toList());
        // Three tabs down the settings control, the first open after the click.
        assertEquals(List.of(tab(left + 177, top + 13, false), tab(left + 177, top + 37, false), tab(left + 177, top + 61, false)), records.get(0).getAsJsonArray("nativeTabs").asList());
        assertEquals(tab(left + 177, top + 13, true), records.get(1).getAsJsonArray("nativeTabs").get(0));
        // The settings screen's record lists only two native tabs.
        assertEquals(2, records.get(2).getAsJsonArray("nativeTabs").size());
        // The scene's backpack: slot 1 kept out of sorting, 2 (empty) remembering an apple, 10 its emerald.
        List<String> ghosts = records.get(2).getAsJsonArray("settingsGhostSlots").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(s -> s.get("index").getAsInt() < 11).map(s -> s.get("noSort") + " " + s.get("memory") + " " + s.get("memoryItem").getAsString()).toList();
        // Ghost slot 0 has neither flag and no remembered item, so its memoryItem reads as air.
        assertEquals("false false minecraft:air", ghosts.get(0));
        assertEquals("true false minecraft:air", ghosts.get(1));
        assertEquals("false true minecraft:apple", ghosts.get(2));
        assertEquals("false true minecraft:emerald", ghosts.get(10));
    }

    /**
     * The exact object expected for a 21 x 24 native tab; JsonObject equality compares it member
     * by member with the logged one.
     */
    private static JsonObject tab(int x, int y, boolean open) {
        return JsonParser.parseString("{\"type\":\"net.p3pp3rf1y.sophisticatedcore.client.gui.controls.Tab\",\"x\":" + x + ",\"y\":" + y + ",\"width\":21,\"height\":24,\"open\":" + open + "}").getAsJsonObject();
    }

    /**
     * Runs the steps with era_vapor.verify set and System.err buffered, restoring both in finally,
     * then parses each BRUMA_UI_GEOMETRY line as JSON starting from its first brace.
     */
    private static List<JsonObject> geometry(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setProperty("era_vapor.verify", "true");
        System.setErr(new PrintStream(log, true));
        try { run.run(); } finally { System.setErr(err); System.clearProperty("era_vapor.verify"); }
        return log.toString().lines().filter(l -> l.contains("BRUMA_UI_GEOMETRY ")).map(l -> JsonParser.parseString(l.substring(l.indexOf('{'))).getAsJsonObject()).toList();
    }

    @Test
    void pouchRowsAreCappedByTheScreenHeightAndTheRailClampedToSix() {
        // 9 rows on a screen holding 7; 190 - 162 - 14 = 14 px spare beside the columns, clamped to 6.
        assertEquals(new BackpackLayout.Pouch(3, 13, 176, 134), BackpackLayout.pouch(backpack(81, 7)));
        // The settings layout gives the same pouch for the same size and rows. Height is 18 per
        // shown row plus 8: 7 rows give 134 and 3 rows give 62.
        assertEquals(new BackpackLayout.Pouch(3, 13, 176, 134), BackpackSettingsLayout.pouch(settings(81, 7)));
        // 3 rows all shown in 176: no spare width, no rail.
        assertEquals(new BackpackLayout.Pouch(3, 13, 170, 62), BackpackLayout.pouch(backpack(27, 3)));
    }

    @Test
    void aSubclassOfTheBackpackScreenIsLeftNative() {
        // The empty braces make an anonymous subclass, which the mod leaves on its native layout.
        BackpackScreen screen = new BackpackScreen(menu(81, 7), inventory, Component.m_237113_("Other")) {};
        GuiGraphics g = frame(screen, 0, 0);
        int left = screen.getGuiLeft(), top = screen.getGuiTop();
        // Native socket offsets: x -15 at y 6, 22 and 38.
        assertEquals(List.of(-15, 6, -15, 22, -15, 38), IntStream.range(81, 84).boxed()
                .flatMap(i -> List.of(screen.m_6262_().m_38853_(i).f_40220_, screen.m_6262_().m_38853_(i).f_40221_).stream()).toList());
        // The control, the rail and its fill keep their native places, and the native background
        // is drawn.
        assertEquals(List.of(left + 190, top + 4), at(screen.settingsTabControl));
        assertEquals(new Rect2i(left - 19, top + 2, 24, 56), screen.getUpgradeSlotsRectangle().orElseThrow());
        assertTrue(drew(g, "fill", null, left - 19, top + 2, 24, 56, 0xffc6c6c6));
        assertTrue(nativeBackground(g));
    }
}

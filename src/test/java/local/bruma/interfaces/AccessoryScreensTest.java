/*
 * Drives the mod's effects on Curios, cosmetic-armour, inventory-profiles and crafting-tweaks
 * screens through one client from Client.boot, shared by every test. Each check opens a screen
 * with show, which sets it and renders one frame with the mouse at 0,0. It then reads the
 * GuiGraphics draw log, the screen's child widgets or the pixels of a DynamicTexture atlas. The
 * drawn and at helpers turn draws or widgets into "x,y" strings, so expected positions compare as
 * ordered lists. The client, its player, the window size and the highlight target are shared
 * state, so tests that change the size or the target restore them in finally blocks.
 */
package local.bruma.interfaces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lain.mods.cos.impl.client.gui.GuiCosArmorButton;
import lain.mods.cos.impl.client.gui.GuiCosArmorInventory;

import net.blay09.mods.craftingtweaks.CraftingTweaks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.anti_ad.mc.ipnext.event.SlotHighlightHandler;
import org.junit.jupiter.api.Test;

import stubs.Client;
import stubs.scenes.Vanilla;
import top.theillusivec4.curios.client.gui.CuriosButton;
import top.theillusivec4.curios.client.gui.CuriosScreen;
import top.theillusivec4.curios.client.gui.RenderButton;

/** The mod on the accessory, cosmetic-armour, inventory-profiles and crafting-tweaks stand-ins, through the stand-in client. */
class AccessoryScreensTest {
    /**
     * Booted once for the class; its player field supplies the owner of every inventory screen
     * built below.
     */
    private static final Minecraft mc = Client.boot();
    private static final LocalPlayer player = mc.f_91074_;

    /**
     * Sets the screen, renders one frame at mouse 0,0 and returns the GuiGraphics that recorded
     * it.
     */
    private static GuiGraphics show(Screen screen) {
        mc.setScreen(screen);
        return mc.frame(0, 0);
    }

    /** Where the draws of this kind (and texture) were made, as "x,y". */
    private static List<String> drawn(GuiGraphics g, String kind, String path) {
        // A null path keeps every draw of the kind; otherwise the target, stringified with
        // String.valueOf so a null target cannot throw, must contain the path.
        return g.drawn.stream().filter(d -> d.kind().equals(kind) && (path == null || String.valueOf(d.what()).contains(path))).map(d -> d.x() + "," + d.y()).toList();
    }

    /**
     * Lists the x,y of each child of the given type in the screen's child order, so expected lists
     * must follow that order.
     */
    private static List<String> at(Screen screen, Class<?> type) {
        return screen.m_6702_().stream().filter(type::isInstance).map(w -> ((AbstractWidget) w).m_252754_() + "," + ((AbstractWidget) w).m_252907_()).toList();
    }

    private static String xy(int x, int y) { return x + "," + y; }

    @Test
    void curiosAndCosmeticWriteTheirOwnVariantIntoTheInventoryAtlas() {
        // This first frame makes the vanilla inventory atlas readable; the cast assumes the mod
        // holds it as a DynamicTexture.
        show(new InventoryScreen(player));
        DynamicTexture atlas = (DynamicTexture) mc.m_91097_().textures.get(new ResourceLocation("minecraft", "textures/gui/container/inventory.png"));
        List<Integer> marks = new ArrayList<>();
        // A mark survives only while the atlas already shows the screen's variant.
        for (Screen screen : List.of(new CuriosScreen(player), new CuriosScreen(player), new GuiCosArmorInventory(player), new InventoryScreen(player))) {
            atlas.m_117991_().m_84988_(1, 1, -1);
            show(screen);
            marks.add(atlas.m_117991_().m_84985_(1, 1));
        }
        // Traced: the first Curios screen rewrites the atlas (0), the second finds the Curios
        // variant already there (-1), then the cosmetic and plain inventory screens each switch it
        // again (0).
        assertEquals(List.of(0, -1, 0, 0), marks);
    }

    @Test
    void theCuriosAndCosmeticAtlasesAreClearedForTheirScenes() {
        // The reload comes before the frame, so the pixels read below are the ones written after
        // it.
        mc.reload();
        show(new InventoryScreen(player));
        var curios = ((DynamicTexture) mc.m_91097_().textures.get(new ResourceLocation("curios", "textures/gui/inventory_revamp.png"))).m_117991_();
        var cosmetic = ((DynamicTexture) mc.m_91097_().textures.get(new ResourceLocation("cosmeticarmorreworked", "textures/gui/cosarmorinventory.png"))).m_117991_();
        // Curios: the panel strip, the slot column and one cell go; the rest stays. Cosmetic: its 166 px scene band is replaced.
        assertEquals(List.of(0, 0, 0, 0xff1e1ec8, 0, 0xff1e1ec8), List.of(curios.m_84985_(100, 10), curios.m_84985_(7, 150), curios.m_84985_(40, 55),
                curios.m_84985_(60, 10), cosmetic.m_84985_(10, 165), cosmetic.m_84985_(10, 166)));
    }

    @Test
    void accessoryPouchFramesTheCuriosSlots() {
        CuriosScreen screen = new CuriosScreen(player);
        GuiGraphics g = show(screen);
        int l = screen.getGuiLeft(), t = screen.getGuiTop();
        // Slots at x -22, y 8..62: the pouch reaches 6 px around them.
        assertTrue(drawn(g, "blit", "stations/backpack.png").containsAll(List.of(xy(l - 28, t + 2), xy(l - 5, t + 79))));
        // Slots at y 8, 26, 44 and 62 give four cells, each a fill in the cell colour starting one
        // px left of the slot column at x -22.
        assertEquals(4, g.drawn.stream().filter(d -> d.kind().equals("fill") && d.colour() == 0xff805943 && d.x() == l - 23).count());
    }

    @Test
    void ipnSortingControlsTakeTheTopLeftGridAndItsOtherButtonTheDock() {
        AbstractContainerScreen<?> chest = (AbstractContainerScreen<?>) Vanilla.create("chest");
        // The sort grid sits at absolute coordinates starting at 26,10 and stepping 16, while the
        // remaining button is placed relative to guiLeft and guiTop.
        GuiGraphics g = show(chest);
        // Three sort buttons and the checkbox in the grid; the plain button 6 px left of the container, ending 10 px above its player rows.
        assertEquals(List.of("26,10", "42,10", "58,10", "74,10", xy(chest.getGuiLeft() - 22, chest.getGuiTop() + 59)), drawn(g, "blit", "gui_buttons.png"));
    }

    @Test
    void merchantTrayTakesTheOverlayButtonsCheckboxIncluded() {
        AbstractContainerScreen<?> merchant = (AbstractContainerScreen<?>) Vanilla.create("merchant");
        GuiGraphics g = show(merchant);
        // Three buttons 14 px apart end 6 px before the container, so the tray starts 6 + 3 * 14 =
        // 48 px left of guiLeft, at guiTop + 16.
        int start = merchant.getGuiLeft() - 6 - 42, y = merchant.getGuiTop() + 16;
        assertEquals(List.of(xy(start, y), xy(start + 14, y), xy(start + 28, y)), drawn(g, "blit", "gui_buttons.png"));
    }

    @Test
    void wardrobeButtonsStandOnTheirScreensColumn() {
        for (AbstractContainerScreen<?> screen : List.of(new InventoryScreen(player), new CuriosScreen(player), new GuiCosArmorInventory(player))) {
            show(screen);
            // Column centres are 64 for Curios, 60 for cosmetic and 66 for the inventory; each
            // button's x is the centre minus 5, the Curios button at top + 16 and the cosmetic one
            // at top + 35. The Curios screen has no cosmetic button and the cosmetic screen no
            // Curios button.
            int l = screen.getGuiLeft(), t = screen.getGuiTop(), centre = screen instanceof CuriosScreen ? 64 : screen instanceof GuiCosArmorInventory ? 60 : 66;
            assertEquals(screen instanceof GuiCosArmorInventory ? List.of() : List.of(xy(l + centre - 5, t + 16)), at(screen, CuriosButton.class));
            assertEquals(screen instanceof CuriosScreen ? List.of() : List.of(xy(l + centre - 5, t + 35)), at(screen, GuiCosArmorButton.class));
        }
    }

    @Test
    void renderButtonTooltipNamesItsSlotOrFallsBackToTheIdentifier() {
        // Two ring slots get a translated name with a counter each; charm shows its raw
        // identifier, counted on its own.
        CuriosScreen screen = new CuriosScreen(player, "ring", "ring", "charm");
        show(screen);
        assertEquals(List.of("Mostrar Ring (1)", "Mostrar Ring (2)", "Mostrar charm (1)"),
                screen.m_6702_().stream().filter(RenderButton.class::isInstance).map(b -> ((AbstractWidget) b).tooltip.message().getString()).toList());
    }

    @Test
    void craftingTweaksButtonsDockBesideTheTableAfterTheRecipeButton() {
        AbstractContainerScreen<?> crafting = (AbstractContainerScreen<?>) Vanilla.create("crafting");
        show(crafting);
        // Cells step by 22 from l - 72, so the last one shown starts at l - 28 and ends at l - 6.
        int l = crafting.getGuiLeft(), y = crafting.getGuiTop() + 52;
        // Four buttons in 22 px cells ending 6 px left of the container and 10 px above its player rows.
        assertEquals(List.of(xy(l - 72, y), xy(l - 50, y), xy(l - 28, y)), at(crafting, CraftingTweaks.TweakButton.class));
    }

    @Test
    void emptyWardrobeGuidesAreHidden() {
        // Neither wardrobe screen blits the empty armour-slot guide texture.
        for (Screen screen : List.of(new CuriosScreen(player), new GuiCosArmorInventory(player)))
            assertEquals(List.of(), drawn(show(screen), "blit", "empty_armor_slot"));
    }

    @Test
    void ipnHighlightsSkipStationSlots() {
        AbstractContainerScreen<?> crafting = (AbstractContainerScreen<?>) Vanilla.create("crafting");
        // Places an apple in the container behind menu slot 1 at container index 1, so a
        // crafting-station slot holds the highlighted item.
        crafting.m_6262_().f_38839_.get(1).f_40218_.setItem(1, new ItemStack(Vanilla.APPLE, 1));
        // The handler's target is global, so the finally clears it before any later frame can
        // highlight.
        SlotHighlightHandler.INSTANCE.target = Vanilla.APPLE;
        try {
            GuiGraphics g = show(crafting);
            // Only the apples in the hotbar's first slot are highlighted, not those in the grid.
            assertEquals(List.of(xy(crafting.getGuiLeft() + 8, crafting.getGuiTop() + 142)),
                    g.drawn.stream().filter(d -> d.kind().equals("fill") && d.colour() == 0x6040c040).map(d -> xy(d.x(), d.y())).toList());
        } finally {
            SlotHighlightHandler.INSTANCE.target = null;
        }
    }

    @Test
    void geometryRecordCarriesTheCuriosRenderFlag() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The property makes the mod write BRUMA_UI_GEOMETRY lines to System.err, which is swapped
        // for a buffer; both are restored in finally even if a step throws.
        System.setProperty("era_vapor.verify", "true");
        try {
            System.setErr(new PrintStream(log, true));
            CuriosScreen screen = new CuriosScreen(player, "back");
            show(screen);
            AbstractWidget button = (AbstractWidget) screen.m_6702_().stream().filter(RenderButton.class::isInstance).findFirst().orElseThrow();
            // Clicks one px inside the render button's corner; the key press and release follow,
            // and the last record must show render false while the first still shows true.
            mc.click(button.m_252754_() + 1, button.m_252907_() + 1, 0);
            mc.key(291, 1);
            mc.key(291, 0);
        } finally {
            System.setErr(err);
            System.clearProperty("era_vapor.verify");
        }
        // Only records naming CuriosScreen are kept, so the first and last entries bracket the
        // click.
        List<String> records = log.toString().lines().filter(l -> l.contains("BRUMA_UI_GEOMETRY") && l.contains("CuriosScreen")).toList();
        assertTrue(records.get(0).contains("\"type\":\"top.theillusivec4.curios.client.gui.CurioSlot\",\"render\":true"));
        assertTrue(records.get(records.size() - 1).contains("\"type\":\"top.theillusivec4.curios.client.gui.CurioSlot\",\"render\":false"));
    }

    @Test
    void playerModelStandsAtTheWardrobeMarkAndTheTraderPreviewStays() {
        // Three wardrobe screens and a merchant screen: each frame must contain exactly one entity
        // draw.
        for (Screen s : List.of(new InventoryScreen(player), new CuriosScreen(player), new GuiCosArmorInventory(player), Vanilla.create("merchant"))) {
            GuiGraphics g = show(s);
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) s;
            int l = screen.getGuiLeft(), t = screen.getGuiTop();
            // The merchant keeps its own preview at l + 235, t + 75; every wardrobe screen draws
            // the model at l + 38, t + 69.
            assertEquals(List.of(s instanceof MerchantScreen ? xy(l + 235, t + 75) : xy(l + 38, t + 69)), drawn(g, "entity", null));
        }
    }

    @Test
    void accessorySlotsPushTheDockAndATooTallGridDropsBelowThem() {
        List<String> first = new ArrayList<>();
        try {
            for (int[] c : new int[][] {{2, 4}, {3, 4}, {3, 7}}) {
                // Window width, height and GUI scale: 854 x 480 gives 427 x 240 at scale 2 and 285
                // x 160 at scale 3.
                mc.resize(854, 480, c[0]);
                CuriosScreen screen = new CuriosScreen(player, Collections.nCopies(c[1], "ring").toArray(String[]::new));
                show(screen);
                // Keeps the first render button, the top-left cell of its grid.
                first.add(at(screen, RenderButton.class).get(0));
            }
        } finally {
            // Restores scale 2 so later tests see the 427 x 240 layout.
            mc.resize(854, 480, 2);
        }
        // 427 x 240, guiLeft 125: the slots at x -22 move the edge 28 px left; four 16 px cells end 6 px before it.
        // 285 x 160, guiLeft 54, guiTop -3: one column fits left of the slots, its four rows held at y 34; seven rows are too tall for 160 - 58,
        // so two columns go back to the container edge, 26 px below the lowest slot (y 116).
        assertEquals(List.of("27,95", "4,34", "16,139"), first);
    }
}

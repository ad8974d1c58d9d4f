/*
 * Drives the mod against the game's screens through a client booted once and shared by every test,
 * then inspects what each frame recorded. Each test opens a screen with mc.setScreen and renders
 * one or more frames with mc.frame. It then filters the returned GuiGraphics record by kind and
 * target through drawn, at and brass, while atlas reads rewritten pixels back from the texture
 * map. Because mc is static, reset runs before and after every test to clear the verify property,
 * close the screen and restore the 854 by 480 window at scale 2, which the pixel positions
 * asserted below depend on.
 */
package local.bruma.interfaces;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.CyclingSlotBackground;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.Client;
import stubs.scenes.Vanilla;

/** The mod on the game's own screens, through the stand-in client; atlases and the dropper art come from src/test/resources. */
class VanillaScreensTest {
    /**
     * Built once for the class, so every test shares its screen, window size, world and texture
     * map; reset is what keeps them apart.
     */
    private static final Minecraft mc = Client.boot();
    /**
     * Both ids live under the game's textures/gui folder; the dropper test reads its art back out
     * of DISPENSER, as there is no separate dropper atlas.
     */
    private static final ResourceLocation FURNACE = gui("container/furnace"), DISPENSER = gui("container/dispenser");

    /** Named like the game's smoker screen, on a taller canvas than the mod allows. */
    static final class SmokerScreen extends AbstractFurnaceScreen<AbstractFurnaceMenu> {
        /**
         * imageHeight is raised to 200 after the parent constructor has run, so the screen keeps
         * the smoker name but has a canvas the mod rejects when it is opened.
         */
        SmokerScreen(Inventory inventory) { super(new AbstractFurnaceMenu(inventory), inventory, Component.m_237113_("Smoker"), "smoker"); imageHeight = 200; }
    }

    /**
     * A list row holding one button, so the brass check can reach a control nested inside a
     * selection list; focus changes are ignored and rendering is handed straight to the button.
     */
    static final class Row extends AbstractSelectionList.Entry<Row> implements ContainerEventHandler {
        final Button button;
        Row(Button button) { this.button = button; }
        @Override public List<Button> m_6702_() { return List.of(button); }
        @Override public void setFocused(GuiEventListener focused) {}
        @Override public void render(GuiGraphics g, int index, int top, int left, int width, int height, int mouseX, int mouseY, float partialTick) { button.m_88315_(g, mouseX, mouseY, partialTick); }
    }

    /**
     * Each control covers one case of the repaint rule: a labelled button, one whose label is a
     * single space, one switched off through f_93624_, an image button, a slider, and a button
     * nested in a list row.
     */
    static final class Controls extends Screen {
        Button wide, blank, hidden, nested;
        ImageButton image;
        AbstractSliderButton slider;
        Controls() { super(Component.m_237113_("Controls")); }
        /**
         * The fields are filled here, so tests read them only after open(new Controls()) has
         * returned.
         */
        @Override protected void init() {
            wide = addRenderableWidget(button(10, "Go"));
            blank = addRenderableWidget(button(40, " "));
            hidden = addRenderableWidget(button(70, "Hidden"));
            hidden.f_93624_ = false;
            image = addRenderableWidget(new ImageButton(10, 100, 40, 20, 0, 0, 20, gui("recipe_button"), 256, 256, b -> {}, Component.m_237113_("Image")));
            slider = addRenderableWidget(new AbstractSliderButton(150, 10, 100, 20, Component.m_237113_("Volume"), .5) {});
            AbstractSelectionList<Row> list = addRenderableWidget(new AbstractSelectionList<Row>(300, 100, 130, 200, 24) {});
            list.addEntry(new Row(nested = button(140, "Nested")));
        }
    }

    /**
     * Running after each test as well means a failing test cannot leave its screen, window size or
     * verify property behind for the next one.
     */
    @BeforeEach @AfterEach
    void reset() {
        System.clearProperty("era_vapor.verify");
        mc.setScreen(null);
        // At scale 2 this gives a 427 by 240 canvas; a 176 by 166 container then sits at (427 -
        // 176) / 2 = 125 and (240 - 166) / 2 = 37 after integer halving.
        mc.resize(854, 480, 2);
    }

    /**
     * For example, gui("container/furnace") gives minecraft:textures/gui/container/furnace.png.
     */
    static ResourceLocation gui(String path) { return new ResourceLocation("minecraft", "textures/gui/" + path + ".png"); }
    /**
     * Art under the mod's own namespace; the bruma_interfaces: prefix is how the creative test
     * tells mod art from vanilla art.
     */
    static ResourceLocation station(String name) { return new ResourceLocation("bruma_interfaces", "textures/gui/stations/" + name + ".png"); }
    /**
     * Every test button is 100 by 20 at x 10 with an action that does nothing; only y and the
     * label vary.
     */
    static Button button(int y, String text) { return new Button(10, y, 100, 20, Component.m_237113_(text), b -> {}, null); }
    static <S extends Screen> S open(S screen) { mc.setScreen(screen); return screen; }
    static AbstractContainerScreen<?> open(String scene) { return (AbstractContainerScreen<?>) open(Vanilla.create(scene)); }
    /**
     * Keeps recorded calls of one kind in drawing order; a null target matches any call, otherwise
     * targets compare with equals, so resource ids, strings and entities all work.
     */
    static List<Drawn> drawn(GuiGraphics g, String kind, Object what) { return g.drawn.stream().filter(d -> d.kind().equals(kind) && (what == null || what.equals(d.what()))).toList(); }
    /**
     * Only the recorded top-left corner is compared; tests check width or height separately where
     * they matter.
     */
    static boolean at(Drawn d, int x, int y) { return d.x() == x && d.y() == y; }
    /**
     * The cast throws ClassCastException for a texture that is not a DynamicTexture, and an id
     * with no entry ends in a NullPointerException on the m_117991_ call.
     */
    static NativeImage atlas(ResourceLocation id) { return ((DynamicTexture) mc.m_91097_().textures.get(id)).m_117991_(); }
    /** The brass frame BrassButton paints over a control, lifted to z 200. */
    static boolean brass(GuiGraphics g, AbstractWidget w) { return drawn(g, "fill", null).stream().anyMatch(d -> d.z() == 200 && at(d, w.m_252754_(), w.m_252907_()) && d.colour() == 0xffad8052); }

    /**
     * Captures everything printed to System.err while run executes; the finally restores the old
     * stream even if run throws, and the auto-flushing PrintStream leaves nothing buffered when
     * the bytes are read.
     */
    static String log(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try { run.run(); } finally { System.setErr(err); }
        return out.toString();
    }

    /** A fresh resource load, then the first frame, which prepares the atlases. */
    static void prepared() { mc.reload(); open("furnace"); mc.frame(0, 0); }

    @Test
    void theFirstFrameRewritesTheGuiAtlasesLeavesUnchangedAndOversizedOnesAndAReloadRebuildsThem() {
        prepared();
        var textures = mc.m_91097_().textures;
        NativeImage furnace = atlas(FURNACE);
        // The furnace scene cleared the canvas (grey at 0,0 before) and wrote the fire strip.
        assertEquals(0, furnace.m_84985_(0, 0));
        assertEquals(0xff43a9ea, furnace.m_84985_(176, 14));
        // Neither the creative tab art nor the oversized advancement art gets an entry in the
        // texture map, so both stay untouched.
        assertFalse(textures.containsKey(gui("container/creative_inventory/tab_items")));
        assertFalse(textures.containsKey(gui("advancements/huge")));
        // A reload removes the rewritten atlas and closes its image; only the next frame builds a
        // new image, which has the same pixels.
        mc.reload();
        assertNull(textures.get(FURNACE));
        assertTrue(furnace.closed());
        mc.frame(0, 0);
        assertNotSame(furnace, atlas(FURNACE));
        assertEquals(0xff43a9ea, atlas(FURNACE).m_84985_(176, 14));
    }

    @Test
    void recolourMapsNearGreyPixelsOntoFourBandsAndKeepsColouredAndTransparentOnes() {
        // The six pixels are read in order along row 100, from x 200 to 205.
        prepared();
        // Greys 20, 107 (spread 6), 200, 255, then red and a transparent grey: ABGR ints.
        assertEquals(List.of(0xff1a1d18, 0xff1d2731, 0xff98c0d9, 0xffc8ecfd, 0xff3232c8, 0x006b6b6b),
                IntStream.range(200, 206).mapToObj(x -> atlas(FURNACE).m_84985_(x, 100)).toList());
    }

    @Test
    void aDropperBlockOrTitleWritesTheDropperSceneIntoTheSharedDispenserAtlas() {
        mc.reload();
        Screen dispenser = Vanilla.create("dispenser");
        // With this block set at 0, 64, 0 before the dispenser scene opens, the shared atlas
        // receives the dropper art.
        mc.f_91073_.setBlock(new BlockPos(0, 64, 0), Blocks.f_50286_);
        open(dispenser);
        mc.frame(0, 0);
        // The test's dropper art is red at 5, 5 (ABGR); the dispenser art is blank.
        assertEquals(0xff0000ff, atlas(DISPENSER).m_84985_(5, 5));
        // A newly created dispenser scene sets the pixel back to the blank dispenser art, so
        // dropper art does not carry over from the previous screen.
        open("dispenser");
        mc.frame(0, 0);
        assertEquals(0, atlas(DISPENSER).m_84985_(5, 5));
        Screen titled = Vanilla.create("dropper");
        // The block is now a dispenser, so the dropper art below comes from the screen's dropper
        // title alone.
        mc.f_91073_.setBlock(new BlockPos(0, 64, 0), Blocks.DISPENSER);
        open(titled);
        mc.frame(0, 0);
        assertEquals(0xff0000ff, atlas(DISPENSER).m_84985_(5, 5));
    }

    @Test
    void stationSlotsMoveToTheModsPositionsWhenTheScreenOpens() {
        // Map.of gives no iteration order; that does not matter here, because each scene is opened
        // and checked on its own.
        Map.of("furnace", new int[] {44, 24, 44, 55}, "blast_furnace", new int[] {44, 24, 44, 55}, "crafting", new int[] {124, 35, 42, 8},
                "smithing", new int[] {24, 48, 42, 48}, "anvil", new int[] {27, 33, 76, 18}, "cartography", new int[] {22, 24, 22, 51},
                "brewing", new int[] {56, 31, 80, 39}, "merchant", new int[] {136, 51, 162, 51}, "beacon", new int[] {115, 94, 36, 137},
                "grindstone", new int[] {49, 19, 49, 40}).forEach((scene, xy) -> {
            List<Slot> slots = open(scene).m_6262_().f_38839_;
            // Each array holds x and y of slot 0, then of slot 1, read straight after opening with
            // no frame drawn; the scene name labels a failing assertion.
            assertArrayEquals(xy, new int[] {slots.get(0).f_40220_, slots.get(0).f_40221_, slots.get(1).f_40220_, slots.get(1).f_40221_}, scene);
        });
    }

    @Test
    void aStationWithMisplacedSlotsOrAnotherCanvasFailsToOpen() {
        Inventory inventory = mc.f_91074_.m_150109_();
        // Ten x, y pairs. Slot 0 at 124, 35 matches the mod's crafting layout, but slot 1 at 31,
        // 17 is not the 42, 8 that the slot test expects, so the error names slot 1.
        int[] grid = {124, 35, 31, 17, 48, 17, 66, 17, 30, 35, 48, 35, 66, 35, 30, 53, 48, 53, 66, 53};
        var misplaced = new CraftingScreen(AbstractContainerMenu.of(inventory, 8, 84, grid), inventory, Component.m_237113_("Crafting"));
        assertEquals("Bruma Interfaces geometry mismatch: crafting_table slot 1", assertThrows(IllegalStateException.class, () -> mc.setScreen(misplaced)).getMessage());
        // The 200 px height of SmokerScreen trips the canvas check, not the slot check.
        assertEquals("Bruma Interfaces canvas mismatch: smoker", assertThrows(IllegalStateException.class, () -> mc.setScreen(new SmokerScreen(inventory))).getMessage());
    }

    @Test
    void workshopArtIsDrawnBehindStationsWhileTheyWork() {
        AbstractContainerScreen<?> furnace = open("furnace");
        // The fire is blitted once while the menu is lit and not at all on the next frame after
        // lit is cleared, so the art follows the live state of each frame.
        assertEquals(1, drawn(mc.frame(0, 0), "blit", station("furnace_fire")).size());
        ((AbstractFurnaceMenu) furnace.m_6262_()).lit = false;
        assertEquals(0, drawn(mc.frame(0, 0), "blit", station("furnace_fire")).size());
        // Brewing ticks 200: the bar is 8 px tall, rising from y + 44.
        AbstractContainerScreen<?> brewing = open("brewing");
        List<Drawn> fills = drawn(mc.frame(0, 0), "fill", null);
        // A top of guiTop + 36 plus the 8 px height ends at guiTop + 44, where the bar starts
        // rising.
        assertTrue(fills.stream().anyMatch(d -> d.colour() == 0xc0d3ad62 && at(d, brewing.getGuiLeft() + 84, brewing.getGuiTop() + 36) && d.height() == 8));
        assertEquals(3, fills.stream().filter(d -> d.colour() == 0xd082c3ce).count());
        // A shadow under each of the nine grid cells, the first moved to 42, 8.
        AbstractContainerScreen<?> crafting = open("crafting");
        fills = drawn(mc.frame(0, 0), "fill", null).stream().filter(d -> d.colour() == 0x60533421).toList();
        assertEquals(9, fills.size());
        assertTrue(fills.stream().anyMatch(d -> at(d, crafting.getGuiLeft() + 44, crafting.getGuiTop() + 22)));
        open("barrel");
        assertEquals(9, drawn(mc.frame(0, 0), "blit", station("barrel")).size());
    }

    @Test
    void theCreativeInventoryGetsNoWorkshopArt() {
        // The survival inventory does get the backpack art, which is the contrast for the creative
        // check below.
        open(new InventoryScreen(mc.f_91074_));
        assertFalse(drawn(mc.frame(0, 0), "blit", station("backpack")).isEmpty());
        open(new CreativeModeInventoryScreen(mc.f_91074_));
        // Every blit target is tested by namespace prefix, so no art of the mod at all may appear
        // on the creative screen.
        assertTrue(drawn(mc.frame(0, 0), "blit", null).stream().noneMatch(d -> d.what().toString().startsWith("bruma_interfaces:")));
    }

    @Test
    void wideTextButtonsAndSlidersAlsoInListsAreRepaintedButNotBlankHiddenImageOrChatOnes() {
        Controls controls = open(new Controls());
        GuiGraphics g = mc.frame(0, 0);
        // The vanilla widget texture is still blitted, so the brass frame is drawn over the normal
        // button rather than replacing it.
        assertFalse(drawn(g, "blit", gui("widgets")).isEmpty());
        assertTrue(brass(g, controls.wide) && brass(g, controls.slider) && brass(g, controls.nested));
        // The single-space label counts as blank; the switched-off button and the image button are
        // also skipped.
        assertFalse(brass(g, controls.blank) || brass(g, controls.hidden) || brass(g, controls.image));
        Button[] chat = new Button[1];
        // The chat screen's own init runs first and then an ordinary labelled button is added; it
        // still gets no brass, so the exclusion follows the screen and not the button.
        open(new ChatScreen("") { @Override protected void init() { super.init(); chat[0] = addRenderableWidget(button(10, "Send")); } });
        assertFalse(brass(mc.frame(0, 0), chat[0]));
    }

    @Test
    void theRecipeButtonDocksLeftOfTheContainerAndANarrowBookLetsTheModDrawAndClickIt() {
        InventoryScreen inventory = open(new InventoryScreen(mc.f_91074_));
        // With the inventory at 125, 37, the main rows start at 37 + 84 = 121, so the cell ends at
        // 111 and starts at 89; across, 125 - 6 - 22 = 97.
        GuiGraphics g = mc.frame(0, 0);
        // Container at 125, 37: one 22 px cell 6 px left of it, ending 10 px above the main rows.
        assertTrue(drawn(g, "blit", gui("recipe_button")).stream().anyMatch(d -> at(d, 97, 89)));
        // At scale 2 this window is 350 wide; visible is set on the book directly so that the next
        // frame shows it.
        mc.resize(700, 480, 2);
        inventory.m_5564_().visible = true;
        // 350 wide: the screen draws only its background and the book; the mod draws the button right of the book.
        assertTrue(drawn(mc.frame(0, 0), "blit", gui("recipe_button")).stream().anyMatch(d -> at(d, 252, 34)));
        // 253, 35 is one pixel inside the button at 252, 34; the click is consumed, and afterwards
        // m_100385_ on the book returns false.
        assertTrue(mc.click(253, 35, 0));
        assertFalse(inventory.m_5564_().m_100385_());
        AbstractContainerScreen<?> anvil = open("anvil");
        mc.frame(0, 0);
        EditBox name = (EditBox) anvil.m_6702_().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
        // The anvil's name box moves to 55, 12 inside the container and narrows to 66 px.
        assertArrayEquals(new int[] {anvil.getGuiLeft() + 55, anvil.getGuiTop() + 12, 66}, new int[] {name.m_252754_(), name.m_252907_(), name.m_5711_()});
    }

    @Test
    void containerLabelsAreHiddenButEditBoxTextAndLiftedTextStay() {
        AbstractContainerScreen<?> anvil = open("anvil");
        EditBox name = (EditBox) anvil.m_6702_().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
        // Text typed into the box must get through the label filter.
        name.value = "Repair & Name";
        // The labels would sit at z 0 like the box's text; item counts are lifted.
        assertEquals(List.of("Repair & Name"), drawn(mc.frame(0, 0), "text", null).stream().filter(d -> d.z() == 0).map(Drawn::what).toList());
        // A bare GuiGraphics checks the filter directly: the same label is drawn twice at the same
        // spot, the second time after an m_252880_ call whose third argument is 200, and only one
        // draw is recorded.
        GuiGraphics g = new GuiGraphics();
        g.m_280168_().m_252880_(anvil.getGuiLeft(), anvil.getGuiTop(), 0);
        g.m_280056_(mc.f_91062_, "Inventory", 8, 72, 0x404040, false);
        g.m_280168_().m_252880_(0, 0, 200);
        g.m_280056_(mc.f_91062_, "Inventory", 8, 72, 0x404040, false);
        assertEquals(1, drawn(g, "text", "Inventory").size());
    }

    @Test
    void fuelHeatProgressStockAndErrorMarksDrawAtTheModsPositions() {
        AbstractContainerScreen<?> s = open("brewing");
        assertTrue(drawn(mc.frame(0, 0), "blit", gui("container/brewing_stand")).stream().anyMatch(d -> at(d, s.getGuiLeft() + 25, s.getGuiTop() + 30) && d.width() == 18));
        AbstractContainerScreen<?> furnace = open("furnace");
        assertTrue(drawn(mc.frame(0, 0), "blit", gui("container/furnace")).stream().anyMatch(d -> at(d, furnace.getGuiLeft() + 87, furnace.getGuiTop() + 34)));
        AbstractContainerScreen<?> merchant = open("merchant");
        int left = merchant.getGuiLeft(), top = merchant.getGuiTop();
        mc.click(left + 10, top + 40, 0); // the second offer, out of stock
        // The mouse is at 190, 60 inside the container for this frame, which must produce exactly
        // one restock tooltip.
        GuiGraphics g = mc.frame(left + 190, top + 60);
        List<Drawn> villager = drawn(g, "blit", gui("container/villager2"));
        assertTrue(villager.stream().anyMatch(d -> at(d, left + 136, top + 73)));
        assertTrue(villager.stream().anyMatch(d -> at(d, left + 182, top + 51)));
        assertEquals(1, drawn(g, "tooltip", "Villagers restock up to two times per day.").size());
        AbstractContainerScreen<?> smithing = open("smithing");
        // Puts one iron ingot into the container behind each of the first three menu slots, at
        // index i, which gives the error mark and its tooltip checked below.
        for (int i = 0; i < 3; i++) smithing.m_6262_().m_38853_(i).f_40218_.setItem(i, new ItemStack(Vanilla.IRON_INGOT, 1));
        // The mouse at 100, 66 inside the container must give the can't-be-upgraded tooltip
        // exactly once, next to the 28 px mark at 83, 48.
        g = mc.frame(smithing.getGuiLeft() + 100, smithing.getGuiTop() + 66);
        assertTrue(drawn(g, "blit", gui("container/smithing")).stream().anyMatch(d -> at(d, smithing.getGuiLeft() + 83, smithing.getGuiTop() + 48) && d.width() == 28));
        assertEquals(1, drawn(g, "tooltip", "Item can't be upgraded this way").size());
    }

    @Test
    void smithingGuidesEmptyArmourGuidesAndNameTagsAreNotDrawnOnContainerScreens() {
        open("smithing");
        // Any blit whose target contains item/empty_ counts as a smithing guide.
        assertTrue(drawn(mc.frame(0, 0), "blit", null).stream().noneMatch(d -> d.what().toString().contains("item/empty_")));
        InventoryScreen inventory = open(new InventoryScreen(mc.f_91074_));
        // Slots 36 to 40 are set to ItemStack.f_41583_; while nothing is carried, no armour-slot
        // guide may draw.
        for (int i = 36; i <= 40; i++) mc.f_91074_.m_150109_().setItem(i, ItemStack.f_41583_);
        assertTrue(drawn(mc.frame(0, 0), "blit", null).stream().noneMatch(d -> d.what().toString().contains("item/empty_armor_slot")));
        inventory.m_6262_().carried = new ItemStack(Vanilla.APPLE, 1);
        // Once an apple is carried, all five armour-slot guides draw.
        assertEquals(5, drawn(mc.frame(0, 0), "blit", null).stream().filter(d -> d.what().toString().contains("item/empty_armor_slot")).count());
        open("merchant");
        // The trader is taken from the client's hit result; the merchant frame draws it once, but
        // without its Trader name text.
        LivingEntity trader = (LivingEntity) ((EntityHitResult) mc.f_91077_).m_82443_();
        GuiGraphics g = mc.frame(0, 0);
        assertEquals(1, drawn(g, "entity", trader).size());
        assertTrue(drawn(g, "text", "Trader").isEmpty());
        // Away from container screens the guides and the name tag draw.
        open(new ChatScreen(""));
        g = new GuiGraphics();
        // With the chat screen open, these direct calls behave normally: the name tag appears and
        // the cycling background blits one guide.
        InventoryScreen.m_274545_(g, 50, 90, 30, 0, 0, trader);
        new CyclingSlotBackground(0, new ResourceLocation("minecraft", "item/empty_slot_ingot")).m_266270_(inventory.m_6262_(), g, 0, 0, 0);
        assertEquals(1, drawn(g, "text", "Trader").size());
        assertEquals(1, drawn(g, "blit", null).size());
    }

    @Test
    void theHoveredStationSlotGetsTheSmallMarkerAndPlayerSlotsTheFullHighlight() {
        AbstractContainerScreen<?> furnace = open("furnace");
        int left = furnace.getGuiLeft(), top = furnace.getGuiTop();
        List<Drawn> fills = drawn(mc.frame(left + 50, top + 30), "fill", null); // the input, moved to 44, 24
        // Four fills in the marker colour for the hovered station slot, one of them at 48, 36, and
        // none in the full highlight colour.
        assertEquals(4, fills.stream().filter(d -> d.colour() == 0x90d6aa62).count());
        assertTrue(fills.stream().anyMatch(d -> d.colour() == 0x90d6aa62 && at(d, left + 48, top + 36)));
        assertTrue(fills.stream().noneMatch(d -> d.colour() == 0x80ffffff));
        // The mouse at 10, 86 is 2 px inside main slot 9, which gets the full highlight at its
        // corner and no marker.
        fills = drawn(mc.frame(left + 10, top + 86), "fill", null); // main slot 9 at 8, 84
        assertTrue(fills.stream().anyMatch(d -> d.colour() == 0x80ffffff && at(d, left + 8, top + 84)));
        assertTrue(fills.stream().noneMatch(d -> d.colour() == 0x90d6aa62));
    }

    @Test
    void tradeOfferButtonsDrawAsShelvesTintedWhileHovered() {
        AbstractContainerScreen<?> merchant = open("merchant");
        int left = merchant.getGuiLeft(), top = merchant.getGuiTop();
        mc.frame(0, 0); // the first frame hides the buttons past the two offers
        GuiGraphics g = mc.frame(left + 10, top + 20);
        List<Drawn> shelves = drawn(g, "blit", station("trade_shelf"));
        // Only the two offers become shelves, 20 px apart at y 18 and 38, each 88 wide.
        assertEquals(2, shelves.size());
        assertTrue(at(shelves.get(0), left + 5, top + 18) && at(shelves.get(1), left + 5, top + 38) && shelves.get(0).width() == 88);
        // No vanilla widget texture is drawn, so the shelves replace the button art.
        assertTrue(drawn(g, "blit", gui("widgets")).isEmpty());
        List<Drawn> tints = drawn(g, "tint", null);
        // Exactly one tint has 1.13 as its first value, and it is also the first tint recorded.
        assertEquals(1, tints.stream().filter(d -> ((float[]) d.what())[0] == 1.13f).count());
        assertEquals(1.13f, ((float[]) tints.get(0).what())[0]);
        // The draw right after that tint is the first shelf, the one under the mouse at 10, 20, so
        // the tint applies only to the hovered shelf.
        assertEquals(shelves.get(0), g.drawn.get(g.drawn.indexOf(tints.get(0)) + 1));
    }

    @Test
    void verifyLogsLayoutDockAndGeometryOncePerChangeAndNothingWithoutIt() {
        // Without the property nothing tagged BRUMA_ reaches System.err, even with key 291
        // pressed.
        String quiet = log(() -> { open("furnace"); mc.frame(0, 0); mc.key(291, 1); });
        assertFalse(quiet.contains("BRUMA_"), quiet);
        System.setProperty("era_vapor.verify", "true");
        // The same furnace now logs a layout line and a dock line; the dock's 97, 89 match the
        // recipe cell worked out in the inventory test, as both containers are 176 by 166.
        String loud = log(() -> { open("furnace"); mc.frame(0, 0); });
        assertTrue(loud.contains("BRUMA_UI_LAYOUT_PASS furnace 176x166; 3 native slot IDs retained"), loud);
        assertTrue(loud.contains("BRUMA_UI_DOCK net.minecraft.client.gui.screens.inventory.FurnaceScreen 1 native buttons; x=97 y=89 columns=1 cell=22"), loud);
        // Takes the JSON after the 18-character BRUMA_UI_GEOMETRY prefix on the last such line.
        String line = loud.substring(loud.lastIndexOf("BRUMA_UI_GEOMETRY ") + 18).lines().findFirst().orElseThrow();
        JsonObject slot = JsonParser.parseString(line).getAsJsonObject().getAsJsonArray("slots").get(0).getAsJsonObject();
        // The first logged slot is the moved furnace input at 44, 24.
        assertEquals(List.of(44, 24), List.of(slot.get("x").getAsInt(), slot.get("y").getAsInt()));
        // With the property still set, key 291 and no layout change print no further geometry
        // line.
        assertFalse(log(() -> mc.key(291, 1)).contains("BRUMA_UI_GEOMETRY"));
    }
}

/*
 * Themes Minecraft client screens by reacting to Forge screen events. Before each render it
 * prepares NativeGuiSkins and ControlDock. While container backgrounds render it frames slot
 * groups with tiled bag or chest art and adds station effects. After each render it walks the
 * screen's widget tree and repaints buttons and sliders with BrassButton. Opening a merchant
 * screen stores the living entity from the client's current EntityHitResult in a weak map keyed by
 * that screen, and the background pass later draws that entity inside a clipped preview while a
 * static flag is raised.
 */
package local.bruma.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = "bruma_interfaces", value = Dist.CLIENT)
public final class WorkshopTheme {
    private static final ResourceLocation BAG = new ResourceLocation("bruma_interfaces", "textures/gui/stations/backpack.png");
    /**
     * Screen classes already logged; Set.add returns true only the first time, so each class is
     * logged once per session.
     */
    private static final Set<Class<?>> SEEN = new HashSet<>();
    /**
     * Screen classes whose widgets have already been dumped in verify mode, again relying on
     * Set.add to report each class once.
     */
    private static final Set<Class<?>> DIAGNOSED = new HashSet<>();
    private static final Field TITLE_X = field("f_97728_");
    private static final Field TITLE_Y = field("f_97729_");
    private static final Field INVENTORY_X = field("f_97730_");
    private static final Field INVENTORY_Y = field("f_97731_");
    private static final int BRASS = 0xffad8052;
    private static final int WOOD = 0xff583724;
    private static final int INK = 0xff392b20;
    private static final int TEXT = 0xffffe3b0;
    /**
     * Weak keys let an entry disappear once its merchant screen is no longer referenced, so closed
     * screens do not keep their entity alive.
     */
    private static final Map<Screen, LivingEntity> TRADERS = new WeakHashMap<>();
    private static boolean traderPreview;

    public static boolean rendersTraderPreview() { return traderPreview; }

    @SubscribeEvent
    public static void opening(ScreenEvent.Opening event) {
        // Every non-null incoming screen is announced to NativeGuiSkins, not only container
        // screens.
        if (event.getNewScreen() != null) NativeGuiSkins.containerOpened(event.getNewScreen());
        // Remember which villager/trader the merchant screen was opened on, for the preview
        if (event.getNewScreen() instanceof MerchantScreen && Minecraft.m_91087_().f_91077_ instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity entity)
            TRADERS.put(event.getNewScreen(), entity);
    }
    private WorkshopTheme() {}
    private static Field field(String name) { return ObfuscationReflectionHelper.findField(AbstractContainerScreen.class, name); }

    @SubscribeEvent
    public static void beforeRender(ScreenEvent.Render.Pre event) {
        NativeGuiSkins.prepare();
        NativeGuiSkins.selectScreen(event.getScreen());
        if (event.getScreen() instanceof AbstractContainerScreen<?> screen) ControlDock.prepare(screen);
    }
    private static boolean accessoryInventory(AbstractContainerScreen<?> screen) {
        String name = screen.getClass().getName();
        return name.equals("top.theillusivec4.curios.client.gui.CuriosScreenV2")
                || name.equals("top.theillusivec4.curios.client.gui.CuriosScreen")
                || name.equals("lain.mods.cos.impl.client.gui.GuiCosArmorInventory");
    }

    @SubscribeEvent
    public static void background(ContainerScreenEvent.Render.Background event) {
        AbstractContainerScreen<?> screen = event.getContainerScreen();
        GuiGraphics graphics = event.getGuiGraphics();
        int x = screen.getGuiLeft();
        int y = screen.getGuiTop();
        // Creative inventory returns before any drawing, including the player satchel.
        if (screen instanceof CreativeModeInventoryScreen) return;
        if (screen instanceof AbstractFurnaceScreen<?> furnace && furnace.m_6262_().m_38997_()) {
            RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc();
            graphics.m_280588_(x + 37, y + 54, x + 69, y + 69);
            graphics.m_280411_(new ResourceLocation("bruma_interfaces", "textures/gui/stations/furnace_fire.png"), x + 37, y + 54, 32, 15, 0F, 0F, 42, 18, 42, 18);
            graphics.m_280618_();
        }
        if (screen instanceof BrewingStandScreen brewing && brewing.m_6262_().m_39103_() > 0) {
            // Rising bubbles and a filling progress bar while brewing
            int ticks = brewing.m_6262_().m_39103_(); int phase = ticks / 2 % 7;
            // Three bubbles cycle through 18 pixels of height. With ticks 10, phase is 5, giving
            // offsets 10, 17 and 24%18=6, with x offsets 0, 3, 0.
            for (int i = 0; i < 3; i++) { int by = y+11 + (phase*2 + i*7) % 18, bx = x+114 + i%2*3; graphics.m_280509_(bx, by, bx+1, by+2, 0xd082c3ce); }
            // The bar rises from y+44 as ticks fall. At 400 ticks the value is 0, clamped to 1; at
            // 200 it is 8; at 1 it is 16.
            int progress = Math.max(1, (400 - ticks) * 17 / 400); graphics.m_280509_(x+84, y+44-progress, x+86, y+44, 0xc0d3ad62);
        }
        if (screen.getClass().getName().equals("vectorwing.farmersdelight.client.gui.CookingPotScreen")) {
            // Checks the cooking pot menu's isHeated method by reflection; any reflective failure
            // is swallowed and no fire is drawn.
            try { if ((Boolean) screen.m_6262_().getClass().getMethod("isHeated").invoke(screen.m_6262_())) { RenderSystem.enableBlend(); graphics.m_280411_(new ResourceLocation("bruma_interfaces", "textures/gui/stations/furnace_fire.png"), x+57, y+39, 27, 9, 0F, 0F, 42, 18, 42, 18); } } catch (ReflectiveOperationException ignored) {}
        }
        // The settings layout takes precedence; only screens that fail it and match the backpack
        // package prefix get the storage bag.
        if (BackpackSettingsLayout.applies(screen)) { BackpackSettingsLayout.render(screen, graphics); SettingsInventoryPreview.render(screen, graphics); }
        else if (screen.getClass().getName().startsWith("net.p3pp3rf1y.sophisticated")) drawBackpackStorage(screen, graphics);
        if (screen instanceof ContainerScreen) drawChest(screen, graphics);
        if (screen.getClass().getName().startsWith("top.theillusivec4.curios.client.gui.CuriosScreen")) drawAccessoryPouch(screen, graphics);
        // Requires a stored entity for this exact screen that also passes its m_6084_ check;
        // screens opened without an entity hit have no entry.
        if (screen instanceof MerchantScreen && TRADERS.get(screen) != null && TRADERS.get(screen).m_6084_()) {
            graphics.m_280588_(x + 212, y + 6, x + 265, y + 55); traderPreview = true;
            try { InventoryScreen.m_274545_(graphics, x + 235, y + 75, 32, 0F, 0F, TRADERS.get(screen)); }
            finally { traderPreview = false; graphics.m_280618_(); }
        }
        // Runs for every non-creative container screen; drawSatchel itself decides whether enough
        // player slots exist.
        drawSatchel(screen, graphics);
        // Shadows under the nine crafting grid cells
        if (screen instanceof CraftingScreen) for (int i = 1; i <= 9; i++) { Slot cell = screen.m_6262_().f_38839_.get(i); int cx = x + cell.f_40220_, cy = y + cell.f_40221_; graphics.m_280509_(cx+4,cy+13,cx+12,cy+14,0x40533421); graphics.m_280509_(cx+2,cy+14,cx+14,cy+15,0x60533421); graphics.m_280509_(cx+4,cy+15,cx+12,cy+16,0x4074492d); }

    }

    /**
     * Frames backpack storage slots. Geometry comes from the screen's own reflective methods when
     * available, otherwise from the bounds of measured slots.
     */
    private static void drawBackpackStorage(AbstractContainerScreen<?> screen, GuiGraphics graphics) {
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = 0, maxY = 0, count = 0;
        // Measures only storage slots that start at x 0 or more and y 15 or more and fit within
        // the screen's width.
        for (Slot slot : screen.m_6262_().f_38839_) if (storageSlot(slot) && slot.f_40220_ >= 0 && slot.f_40221_ >= 15 && slot.f_40220_ + 16 <= screen.getXSize()) {
            minX = Math.min(minX, slot.f_40220_); minY = Math.min(minY, slot.f_40221_); maxX = Math.max(maxX, slot.f_40220_+16); maxY = Math.max(maxY, slot.f_40221_+16); count++;
        }
        // In the reflective path, the rail width is xSize minus the occupied columns minus 14,
        // clamped to 0..6. For 176 wide, 9 columns and 0 taken it is 0; with 8 columns it is 18,
        // clamped to 6. Rows are capped by (ySize-114)/18, so 222 allows 6. If reflection fails,
        // fewer than 9 measured slots abort the drawing.
        int rail = 0;
        // Prefer the backpack screen's own grid geometry; fall back to the measured slot bounds
        try { int columns = (Integer) screen.getClass().getMethod("getSlotsOnLine").invoke(screen); int taken = (Integer) screen.m_6262_().getClass().getMethod("getColumnsTaken").invoke(screen.m_6262_()); int rows = Math.min((screen.getYSize()-114)/18, (Integer) screen.m_6262_().getClass().getMethod("getNumberOfRows").invoke(screen.m_6262_())); if (columns <= 0 || rows <= 0) return; minX = 8; minY = 18; maxX = minX + columns*18 - 2; maxY = minY + rows*18 - 2; rail = Math.max(0, Math.min(6, screen.getXSize() - (columns+taken)*18 - 14)); }
        catch (ReflectiveOperationException ignored) { if (count < 9) return; }
        int x = screen.getGuiLeft()+minX, y = screen.getGuiTop()+minY;
        // A BackpackLayout pouch replaces the computed frame when it applies; otherwise the frame
        // extends 5 pixels past the slot bounds plus the rail.
        if (BackpackLayout.applies(screen)) { BackpackLayout.Pouch pouch = BackpackLayout.pouch(screen); bag(graphics, screen.getGuiLeft()+pouch.x(), screen.getGuiTop()+pouch.y(), pouch.width(), pouch.height()); }
        else bag(graphics, x-5, y-5, maxX-minX + rail + 10, maxY-minY+10);
        // Only storage slots wholly inside the final bounds get a slot backing, so slots outside
        // the grid are left untouched.
        for (Slot slot : screen.m_6262_().f_38839_) if (storageSlot(slot) && slot.f_40220_ >= minX && slot.f_40221_ >= minY && slot.f_40220_+16 <= maxX && slot.f_40221_+16 <= maxY) slot(graphics, screen.getGuiLeft()+slot.f_40220_, screen.getGuiTop()+slot.f_40221_, 0xff805943);
    }
    /**
     * Nine-slice bag frame from a 176x176 sheet: 5-pixel borders, a tiled interior taken from
     * (80,80), and edge strips from the border rows and columns at 0 and 171.
     */
    static void bag(GuiGraphics graphics, int x, int y, int width, int height) {
        RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc();
        // Interior tiles are 16 pixels and the last one is trimmed. For a width of 40, the tiles
        // start at xx 5 and 21 with widths 16 and 40-5-21=14.
        for (int yy = 5; yy < height - 5; yy += 16) for (int xx = 5; xx < width - 5; xx += 16) bagPatch(graphics, x+xx, y+yy, 80, 80, Math.min(16, width - 5 - xx), Math.min(16, height - 5 - yy));
        // Top and bottom edges are laid in strips of up to 32 pixels, trimmed the same way as the
        // interior.
        for (int xx = 5; xx < width - 5; xx += 32) {
            int length = Math.min(32, width - 5 - xx);
            bagPatch(graphics, x+xx, y, 40, 0, length, 5);
            bagPatch(graphics, x+xx, y+height-5, 40, 171, length, 5);
        }
        for (int yy = 5; yy < height - 5; yy += 32) {
            int length = Math.min(32, height - 5 - yy);
            bagPatch(graphics, x, y+yy, 0, 40, 5, length);
            bagPatch(graphics, x+width-5, y+yy, 171, 40, 5, length);
        }
        // Corners are drawn last so they sit over the ends of the edge strips.
        bagPatch(graphics, x, y, 0, 0, 5, 5);
        bagPatch(graphics, x+width-5, y, 171, 0, 5, 5);
        bagPatch(graphics, x, y+height-5, 0, 171, 5, 5);
        bagPatch(graphics, x+width-5, y+height-5, 171, 171, 5, 5);
    }

    private static void bagPatch(GuiGraphics graphics, int x, int y, int u, int v, int width, int height) {
        graphics.m_280163_(BAG, x, y, u, v, width, height, 176, 176);
    }

    // A visible non-player slot whose class hierarchy includes a StorageInventorySlot
    private static boolean storageSlot(Slot slot) {
        // Invisible slots and slots backed by the player Inventory are rejected first.
        if (!slot.m_6659_() || slot.f_40218_ instanceof Inventory) return false;
        // Walking superclasses matches any subclass of a class with that simple name, without
        // needing a compile-time dependency.
        for (Class<?> c = slot.getClass(); c != null; c = c.getSuperclass()) if (c.getSimpleName().equals("StorageInventorySlot")) return true;
        return false;
    }

    private static void drawAccessoryPouch(AbstractContainerScreen<?> screen, GuiGraphics g) {
        // Keeps visible accessory slots positioned left of the GUI (negative x) but at least 8
        // pixels in from the screen's left edge, since x > 7 - guiLeft.
        List<Slot> cells = screen.m_6262_().f_38839_.stream().filter(s -> s.m_6659_() && s.f_40220_ < 0 && s.f_40220_ > -screen.getGuiLeft() + 7 && s.f_40221_ >= 0 && s.getClass().getName().startsWith("top.theillusivec4.curios.")).toList();
        if (cells.isEmpty()) return;
        int x=cells.stream().mapToInt(s->s.f_40220_).min().orElseThrow(), y=cells.stream().mapToInt(s->s.f_40221_).min().orElseThrow(), right=cells.stream().mapToInt(s->s.f_40220_+16).max().orElseThrow(), bottom=cells.stream().mapToInt(s->s.f_40221_+16).max().orElseThrow();
        // The bag extends 6 pixels beyond the slot bounds on each side.
        bag(g, screen.getGuiLeft()+x-6, screen.getGuiTop()+y-6, right-x+12, bottom-y+12);
        for (Slot s : cells) slot(g, screen.getGuiLeft()+s.f_40220_, screen.getGuiTop()+s.f_40221_, 0xff805943);
    }

    /**
     * Frames all visible, non-player slots at non-negative positions with chest-style art chosen
     * by NativeGuiSkins, stretched by nine-slicing.
     */
    private static void drawChest(AbstractContainerScreen<?> screen, GuiGraphics g) {
        List<Slot> cells = screen.m_6262_().f_38839_.stream().filter(s -> s.m_6659_() && !(s.f_40218_ instanceof Inventory) && s.f_40220_ >= 0 && s.f_40221_ >= 0).toList();
        if (cells.isEmpty()) return;
        int minX = cells.stream().mapToInt(s -> s.f_40220_).min().orElseThrow(), minY = cells.stream().mapToInt(s -> s.f_40221_).min().orElseThrow();
        int right = cells.stream().mapToInt(s -> s.f_40220_+16).max().orElseThrow(), bottom = cells.stream().mapToInt(s -> s.f_40221_+16).max().orElseThrow();
        String variant = NativeGuiSkins.chestAsset(screen);
        ResourceLocation art = new ResourceLocation("bruma_interfaces", "textures/gui/stations/" + variant + ".png");
        // The frame extends 8 pixels left and right, 18 above and 8 below. A 9x3 chest with slots
        // from x 8 to 168 yields w = 176.
        int w = right - minX + 16, h = bottom - minY + 26, x = screen.getGuiLeft()+minX-8, y = screen.getGuiTop()+minY-18;
        // Only "chest" uses the thinner 12-pixel sides; every other variant uses 22, and any
        // variant other than chest or barrel falls to the largest head and foot sizes.
        int side = variant.equals("chest") ? 12 : 22;
        int head = variant.equals("chest") ? 30 : variant.equals("barrel") ? 28 : 35;
        int foot = variant.equals("chest") ? 18 : variant.equals("barrel") ? 46 : 50;
        // Nine-slice: source regions in the 176x128 texture mapped onto the destination frame
        int[] sx = {0,side,176-side}, sw = {side,176-side*2,side}; int[] sy = {0,head,128-foot}, sh = {head,128-head-foot,foot};
        // Destination bands are fixed at 8, stretch and 8 horizontally, and 18, stretch and 8
        // vertically, regardless of the source border sizes.
        int[] dx = {0,8,w-8}, dw = {8,w-16,8}; int[] dy = {0,18,h-8}, dh = {18,h-26,8};
        RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc();
        // Cells whose stretched destination size is zero or negative, such as very narrow frames,
        // are skipped.
        for (int r = 0; r < 3; r++) for (int c = 0; c < 3; c++) if (dw[c] > 0 && dh[r] > 0) g.m_280411_(art, x+dx[c], y+dy[r], dw[c], dh[r], sx[c], sy[r], sw[c], sh[r], 176, 128);
        int edge = NativeGuiSkins.chestAsset(screen).equals("ender_chest") ? 0xff79648c : 0xff956740;
        for (Slot s : cells) slot(g, screen.getGuiLeft()+s.f_40220_, screen.getGuiTop()+s.f_40221_, edge);
    }

    /**
     * Draws a bag behind the player's main inventory and hotbar, outlines each slot, and then adds
     * a buckle centred on the bag above the slot with index 0; a width of 160 puts the buckle at
     * x+75.
     */
    private static void drawSatchel(AbstractContainerScreen<?> screen, GuiGraphics graphics) {
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = 0, maxY = 0, count = 0;
        for (Slot slot : screen.m_6262_().f_38839_) if (playerStorage(slot)) {
            minX = Math.min(minX, slot.f_40220_); minY = Math.min(minY, slot.f_40221_);
            maxX = Math.max(maxX, slot.f_40220_ + 16); maxY = Math.max(maxY, slot.f_40221_ + 16); count++;
        }
        // At least 27 qualifying player slots are required, so screens showing only a hotbar get
        // nothing.
        if (count < 27) return;
        int x = screen.getGuiLeft() + minX, y = screen.getGuiTop() + minY, width = maxX-minX, height = maxY-minY;
        bag(graphics, x-5, y-5, width+10, height+10);
        for (Slot slot : screen.m_6262_().f_38839_) if (playerStorage(slot)) slot(graphics, screen.getGuiLeft()+slot.f_40220_, screen.getGuiTop()+slot.f_40221_, 0xff75452f);
        // Buckle above the hotbar row
        for (Slot slot : screen.m_6262_().f_38839_) if (playerStorage(slot) && slot.m_150661_() == 0) { int yy=screen.getGuiTop()+slot.f_40221_-4, xx=x+width/2-5; graphics.m_280509_(xx,yy,xx+10,yy+2,0xffb7b0a0); graphics.m_280509_(xx+2,yy+2,xx+8,yy+3,0xff807667); }
    }
    /**
     * Accepts visible player-inventory slots with container indices 0 to 35 at non-negative
     * positions, excluding armour and offhand indices.
     */
    private static boolean playerStorage(Slot slot) { return slot.m_6659_() && slot.f_40218_ instanceof Inventory && slot.m_150661_() >= 0 && slot.m_150661_() < 36 && slot.f_40220_ >= 0 && slot.f_40221_ >= 0; }
    /**
     * The border colour covers an 18x18 area one pixel outside the 16x16 slot, the dark fill
     * covers the slot itself, and a darker line spans the top 14 pixels.
     */
    static void slot(GuiGraphics graphics, int x, int y, int border) {
        graphics.m_280509_(x-1, y-1, x+17, y+17, border);
        graphics.m_280509_(x, y, x+16, y+16, 0xff2d211d);
        graphics.m_280509_(x+1, y+1, x+15, y+2, 0xff211a17);
    }

    /**
     * Runs after the screen has rendered, so the repainted controls and labels land on top of the
     * screen's own drawing.
     */
    @SubscribeEvent public static void universalControls(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (screen instanceof ChatScreen || screen.getClass().getSimpleName().equals("BrumaTitleScreen")
                || screen.getClass().getSimpleName().equals("BrumaGuideScreen")) return;
        // Logs each screen class name once when it is first rendered.
        if (SEEN.add(screen.getClass()))
            LoggerFactory.getLogger("Bruma Interfaces").info("Bruma UI active: {}", screen.getClass().getName());
        // With the JVM system property era_vapor.verify set to true, dumps the class, label and
        // bounds of each AbstractWidget, once per screen class and only when it has children.
        if (Boolean.getBoolean("era_vapor.verify") && !screen.m_6702_().isEmpty() && DIAGNOSED.add(screen.getClass())) {
            for (GuiEventListener child : screen.m_6702_()) {
                if (child instanceof AbstractWidget widget) LoggerFactory.getLogger("Bruma Interfaces").info("Bruma UI widget: {} [{}] x={} y={} w={} h={}",
                        child.getClass().getName(), widget.m_6035_().getString(), widget.m_252754_(), widget.m_252907_(), widget.m_5711_(), widget.m_93694_());
            }
        }
        // The overlay bridge can veto repainting; when it does, restore and quest labels are
        // skipped as well.
        if (!XaeroOverlayBridge.canRepaintControls(screen)) return;
        // An identity set marks listeners as visited by object identity, so a child reachable
        // through several containers is painted once and cycles end.
        Set<GuiEventListener> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        for (GuiEventListener child : screen.m_6702_()) paintControl(child, event.getGuiGraphics(), visited);
        XaeroOverlayBridge.restore(screen, event.getGuiGraphics(),
                event.getMouseX(), event.getMouseY(), event.getPartialTick());
        QuestLabels.render(screen, event.getGuiGraphics(), event.getMouseX(), event.getMouseY());
    }
    private static void paintControl(GuiEventListener child, GuiGraphics graphics, Set<GuiEventListener> visited) {
        // Already visited listeners return immediately, which also stops infinite recursion.
        if (!visited.add(child)) return;
        // Widgets whose f_93624_ flag is false are skipped along with all of their nested
        // children.
        if (child instanceof AbstractWidget widget && !widget.f_93624_) return;
        // Only wide, short text buttons are repainted: width at least 30, height at most 24, a
        // non-blank label, not already brass, not an ImageButton and not a beacon screen inner
        // class.
        if (child instanceof AbstractButton button && !(button instanceof BrassButton) && !button.getClass().getName().equals("local.eradelvapor.BrassButton") && button.m_5711_() >= 30 && button.m_93694_() <= 24 && !(button instanceof ImageButton) && !button.getClass().getName().startsWith("net.minecraft.client.gui.screens.inventory.BeaconScreen$") && !button.m_6035_().getString().isBlank()) {
            BrassButton.paint(button, graphics);
        } else if (child instanceof AbstractSliderButton slider) {
            BrassButton.paint(slider, graphics);
        }
        if (child instanceof ContainerEventHandler container) {
            boolean clipped = child instanceof AbstractSelectionList;
            if (child instanceof AbstractSelectionList<?> list) graphics.m_280588_(
                    list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            try { for (GuiEventListener nested : container.m_6702_()) paintControl(nested, graphics, visited); }
            finally { if (clipped) graphics.m_280618_(); }
        }
    }
    private static void panel(GuiGraphics graphics,int x,int y,int width,int height,int colour,int border){graphics.m_280509_(x,y,x+width,y+height,colour);frame(graphics,x,y,width,height,border);}
    private static void frame(GuiGraphics graphics,int x,int y,int width,int height,int colour){if(width<2||height<2)return;graphics.m_280509_(x,y,x+width,y+1,colour);graphics.m_280509_(x,y+height-1,x+width,y+height,colour);graphics.m_280509_(x,y,x+1,y+height,colour);graphics.m_280509_(x+width-1,y,x+width,y+height,colour);}
}

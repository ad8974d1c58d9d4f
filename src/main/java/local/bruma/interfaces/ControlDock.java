/*
 * Moves the small optional buttons that other code adds to container screens into a compact dock,
 * usually left of the GUI. It also records the native widgets it docked, so they can still be
 * drawn and clicked while a narrow recipe book overlays them. ipn registers an ipn root and then
 * lays the screen out again, and prepare lays it out without registering anything. layout gathers
 * ipn buttons from the registered roots, small widgets among the screen's children, and header
 * buttons on Position-based screens (those from the package prefix that also supplies the
 * reflectively loaded Position, Button, SearchBox and TextBox classes). It puts sorting controls
 * in a fixed grid and the rest in a column grid. All state sits in static maps keyed weakly by
 * screen or widget, and any failure is logged once per class through warn.
 */
package local.bruma.interfaces;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.client.gui.widget.ScrollPanel;

import org.slf4j.LoggerFactory;

public final class ControlDock {
    /**
     * Weakly held ipn roots for each screen; weak keys let closed screens drop out, and ipn keeps
     * each root at most once by identity.
     */
    private static final Map<AbstractContainerScreen<?>, List<WeakReference<Object>>> ROOTS = new WeakHashMap<>();
    /**
     * Last layout summary logged per screen, so the diagnostic log line is written only when the
     * summary changes.
     */
    private static final Map<AbstractContainerScreen<?>, String> LOGGED = new WeakHashMap<>();
    /**
     * Class names already warned about; a strong set that grows by one entry per distinct failing
     * class.
     */
    private static final Set<String> WARNED = new HashSet<>();
    /**
     * Header classification cached per Position-based button at its first layout, so later layouts
     * do not reclassify it from the docked position it has been moved to.
     */
    private static final Map<Object, Boolean> HEADER_BUTTONS = new WeakHashMap<>();
    /**
     * RenderButton widgets that already have their tooltip; add returning false means the tooltip
     * is built only once per widget.
     */
    private static final Set<Object> ACCESSORY_TIPS = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Native widgets placed by the last completed layout of each screen, read by renderNarrow and
     * clickNarrow.
     */
    private static final Map<AbstractContainerScreen<?>, List<WeakReference<AbstractWidget>>> DOCKED = new WeakHashMap<>();

    // Recipe book is open on a screen too narrow to show it beside the container.
    static boolean narrowBook(AbstractContainerScreen<?> screen) {
        // 379 is the same threshold layout uses to choose between docking beside an open recipe
        // book and moving past it.
        return screen.f_96543_ < 379
                && screen instanceof RecipeUpdateListener listener
                && listener.m_5564_().m_100385_();
    }

    /**
     * Draws the docked native widgets again after the screen has drawn, but only while narrowBook
     * holds, so they stay visible over the book; cleared references and widgets whose f_93624_ is
     * false are skipped, and a screen with nothing docked uses an empty list.
     */
    static void renderNarrow(
            AbstractContainerScreen<?> screen,
            GuiGraphics graphics,
            int mouseX,
            int mouseY,
            float partial) {
        if (!narrowBook(screen)) {
            return;
        }
        for (WeakReference<AbstractWidget> reference : DOCKED.getOrDefault(screen, List.of())) {
            AbstractWidget button = reference.get();
            if (button != null && button.f_93624_) {
                button.m_88315_(graphics, mouseX, mouseY, partial);
            }
        }
    }

    /**
     * Gives the docked native widgets first chance at a click while the narrow book is open: the
     * first live widget with f_93624_ set whose m_5953_ accepts the point and whose m_6375_
     * returns true consumes it, and true tells the caller to stop; otherwise false.
     */
    static boolean clickNarrow(
            AbstractContainerScreen<?> screen,
            double x,
            double y,
            int button) {
        if (!narrowBook(screen)) {
            return false;
        }
        for (WeakReference<AbstractWidget> reference : DOCKED.getOrDefault(screen, List.of())) {
            AbstractWidget widget = reference.get();
            if (widget != null && widget.f_93624_ && widget.m_5953_(x, y)
                    && widget.m_6375_(x, y, button)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The root is only expected to expose getScreen, found by reflection; a reflective failure
     * goes to warn keyed on the root's class, and no layout happens.
     */
    public static void ipn(Object root) {
        try {
            AbstractContainerScreen<?> screen =
                    (AbstractContainerScreen<?>) root.getClass().getMethod("getScreen").invoke(root);
            List<WeakReference<Object>> roots = ROOTS.computeIfAbsent(screen, ignored -> new ArrayList<>());
            // Clearing dead references first keeps the list small and ensures the identity check
            // below compares only live roots.
            roots.removeIf(reference -> reference.get() == null);
            if (roots.stream().noneMatch(reference -> reference.get() == root)) {
                roots.add(new WeakReference<>(root));
            }
            layout(screen);
        } catch (ReflectiveOperationException error) {
            warn(root, error);
        }
    }

    /**
     * Lays out again with whatever roots are already registered, without adding one.
     */
    public static void prepare(AbstractContainerScreen<?> screen) {
        layout(screen);
    }

    /**
     * Exports the current dock as JSON rows: ipn buttons with getScreenX/getScreenY and their
     * gathered size, native ScrollPanel fields, then Position-based children. A reflective failure
     * in the ipn part ends the whole export early, returning only the rows added so far.
     */
    static JsonArray snapshot(AbstractContainerScreen<?> screen) {
        JsonArray rows = new JsonArray();
        try {
            List<ButtonRef> buttons = new ArrayList<>();
            gatherRoots(screen, buttons, Collections.newSetFromMap(new IdentityHashMap<>()));
            for (ButtonRef b : buttons) {
                JsonObject row = new JsonObject();
                row.addProperty("type", b.button.getClass().getName());
                row.addProperty("x", (Integer) b.button.getClass()
                        .getMethod("getScreenX").invoke(b.button));
                row.addProperty("y", (Integer) b.button.getClass()
                        .getMethod("getScreenY").invoke(b.button));
                row.addProperty("width", b.width);
                row.addProperty("height", b.height);
                rows.add(row);
            }
            for (GuiEventListener child : screen.m_6702_()) {
                if (!(child instanceof ScrollPanel panel)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("type", child.getClass().getName());
                // Each name is read only if ScrollPanel declares it; a missing field is silently
                // left out of the row.
                for (String name : new String[] {
                        "left", "top", "width", "height", "barLeft",
                        "barWidth", "scrollDistance", "barBgColor", "barColor", "barBorderColor"
                }) {
                    try {
                        Field field = ScrollPanel.class.getDeclaredField(name);
                        field.setAccessible(true);
                        row.addProperty(name, (Number) field.get(panel));
                    } catch (ReflectiveOperationException ignored) {
                    }
                }
                row.addProperty("role", "nativeScrollPanel");
                rows.add(row);
            }
            // For Position-based children, bounds come from getX/getY/getWidth/getHeight. The
            // screen's instance fields across its class hierarchy are then scanned for one holding
            // this exact child: f_94673_ marks it focused, and any other match records its field
            // name as the role, with the last match winning.
            for (GuiEventListener child : screen.m_6702_()) {
                if (!child.getClass().getName().startsWith("net.p3pp3rf1y.sophisticated")) {
                    continue;
                }
                try {
                    JsonObject row = new JsonObject();
                    row.addProperty("type", child.getClass().getName());
                    for (String p : new String[] { "X", "Y", "Width", "Height" }) {
                        row.addProperty(p.toLowerCase(), (Integer) child.getClass().getMethod("get" + p)
                                .invoke(child));
                    }
                    // Walking superclasses is needed because the referencing field may be declared
                    // on any ancestor of the screen class.
                    for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
                        for (Field field : c.getDeclaredFields()) {
                            if (Modifier.isStatic(field.getModifiers())) {
                                continue;
                            }
                            try {
                                field.setAccessible(true);
                                if (field.get(screen) == child) {
                                    if (field.getName().equals("f_94673_")) {
                                        row.addProperty("focused", true);
                                    } else {
                                        row.addProperty("role", field.getName());
                                    }
                                }
                            } catch (ReflectiveOperationException ignored) {
                            }
                        }
                    }
                    rows.add(row);
                } catch (ReflectiveOperationException ignored) {
                }
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return rows;
    }

    /**
     * Matches by exact class name while walking superclasses, not interfaces, so the named class
     * never has to be loaded.
     */
    private static boolean parentType(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first walk over getChildren. A TexturedButtonWidget subclass is treated as a leaf: it
     * is added only if getVisible is true, and its children are never visited. The shared identity
     * set stops revisits and duplicate buttons.
     */
    private static void gatherIpn(
            Object root,
            List<ButtonRef> buttons,
            Set<Object> seen) throws ReflectiveOperationException {
        if (!seen.add(root)) {
            return;
        }
        if (parentType(root, "org.anti_ad.mc.ipnext.gui.inject.base.TexturedButtonWidget")) {
            if (Boolean.TRUE.equals(root.getClass().getMethod("getVisible").invoke(root))) {
                buttons.add(new ButtonRef(
                        root,
                        (Integer) root.getClass().getMethod("getWidth").invoke(root),
                        (Integer) root.getClass().getMethod("getHeight").invoke(root),
                        true));
            }
            return;
        }
        for (Object child : (List<?>) root.getClass().getMethod("getChildren").invoke(root)) {
            gatherIpn(child, buttons, seen);
        }
    }

    /**
     * Collects ipn buttons from every live root registered for the screen; with no roots it adds
     * nothing.
     */
    private static void gatherRoots(
            AbstractContainerScreen<?> screen,
            List<ButtonRef> buttons,
            Set<Object> seen) throws ReflectiveOperationException {
        for (WeakReference<Object> reference : ROOTS.getOrDefault(screen, List.of())) {
            Object root = reference.get();
            if (root != null) {
                gatherIpn(root, buttons, seen);
            }
        }
    }

    /**
     * The order matters: each button is claimed once through the shared seen set, sorting controls
     * are pulled out before the grid is sized, and the search box is placed last because it sits
     * below the grid.
     */
    private static void layout(AbstractContainerScreen<?> screen) {
        try {
            // Anvil edit boxes are pinned 55 right and 12 down from the GUI origin, 66 wide.
            if (screen instanceof AnvilScreen) {
                for (GuiEventListener child : screen.m_6702_()) {
                    if (child instanceof EditBox name) {
                        name.m_252865_(screen.getGuiLeft() + 55);
                        name.m_253211_(screen.getGuiTop() + 12);
                        name.m_93674_(66);
                    }
                }
            }
            List<ButtonRef> buttons = new ArrayList<>();
            // This identity set is shared by ipn gathering, the wardrobe step and the child scan,
            // so a widget already claimed is never added twice.
            Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
            gatherRoots(screen, buttons, seen);
            for (Object child : screen.m_6702_()) {
                // The two wardrobe button classes are centred on a post that depends on the
                // screen's prefix (64, 60 or 66). For example, post 64 and width 10 give x =
                // guiLeft + 59. They are marked seen so they are never docked.
                if (child instanceof AbstractWidget widget && StationLayouts.wardrobe(screen)) {
                    String type = child.getClass().getName();
                    String screenType = screen.getClass().getName();
                    boolean curios = type.equals("top.theillusivec4.curios.client.gui.CuriosButton");
                    boolean cosmetic = type.equals("lain.mods.cos.impl.client.gui.GuiCosArmorButton");
                    if (curios || cosmetic) {
                        int postCenter = screenType.startsWith("top.theillusivec4.curios.")
                                ? 64
                                : screenType.startsWith("lain.mods.cos.") ? 60 : 66;
                        widget.m_252865_(screen.getGuiLeft() + postCenter - widget.m_5711_() / 2);
                        widget.m_253211_(screen.getGuiTop() + (curios ? 16 : 35));
                        seen.add(child);
                        continue;
                    }
                }
                // Each RenderButton gets a tooltip from its private slot field. When the
                // translation of "curios.identifier." plus the id comes back unchanged, the raw id
                // is used instead, and the ordinal is getSlotIndex + 1, so index 0 shows as 1.
                if (child instanceof AbstractWidget widget
                        && child.getClass().getName()
                                .equals("top.theillusivec4.curios.client.gui.RenderButton")
                        && ACCESSORY_TIPS.add(child)) {
                    Field binding = child.getClass().getDeclaredField("slot");
                    binding.setAccessible(true);
                    Object slot = binding.get(child);
                    String id = (String) slot.getClass().getMethod("getIdentifier").invoke(slot);
                    String key = "curios.identifier." + id;
                    String name = Component.m_237115_(key).getString();
                    if (name.equals(key)) {
                        name = id;
                    }
                    int ordinal = (Integer) slot.getClass().getMethod("getSlotIndex").invoke(slot) + 1;
                    widget.m_257544_(Tooltip.m_257550_(Component.m_237113_(
                            "Mostrar " + name + " (" + ordinal + ")")));
                }
                // Only visible widgets no larger than 22 by 22 can be docked.
                if (!(child instanceof AbstractWidget widget)
                        || !widget.f_93624_
                        || widget.m_5711_() > 22
                        || widget.m_93694_() > 22) {
                    continue;
                }
                // ImageButton instances and the three prefixed widget families qualify; seen.add
                // rejects any widget already claimed by ipn gathering or the wardrobe step.
                if ((child instanceof ImageButton
                        || child.getClass().getName().startsWith("net.blay09.mods.craftingtweaks.")
                        || child.getClass().getName().startsWith("top.theillusivec4.curios.")
                        || child.getClass().getName().startsWith("lain.mods.cos."))
                        && seen.add(child)) {
                    buttons.add(new ButtonRef(child, widget.m_5711_(), widget.m_93694_(), false));
                }
            }
            Object search = null;
            if (screen.getClass().getName().startsWith("net.p3pp3rf1y.sophisticated")) {
                for (Object child : screen.m_6702_()) {
                    // The empty-search label is centred over the visible slot grid. For example,
                    // with 9 columns and text 60 wide, x = guiLeft + 8 + (162 - 60) / 2 = guiLeft
                    // + 59. With 6 visible rows, y = guiTop + 18 + 54 - 4 = guiTop + 68.
                    if (child.getClass().getSimpleName().equals("Label")) {
                        Field label = child.getClass().getDeclaredField("labelText");
                        label.setAccessible(true);
                        Object content = label.get(child);
                        if (content instanceof Component text
                                && text.m_214077_() instanceof TranslatableContents translated
                                && translated.m_237508_().equals("bruma_interfaces.search_empty")) {
                            int cols = (Integer) screen.getClass().getMethod("getSlotsOnLine").invoke(screen);
                            int visibleRows = Math.min(
                                    (screen.getYSize() - 114) / 18,
                                    (Integer) screen.m_6262_().getClass().getMethod("getNumberOfRows").invoke(screen.m_6262_()));
                            int lx = screen.getGuiLeft() + 8 + (cols * 18
                                    - Minecraft.m_91087_().f_91062_.m_92852_(text)) / 2;
                            int ly = screen.getGuiTop() + 18 + visibleRows * 9 - 4;
                            Class<?> position = Class.forName(
                                    "net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position");
                            child.getClass().getMethod("setPosition", position).invoke(child,
                                    position.getConstructor(int.class, int.class).newInstance(lx, ly));
                        }
                    }
                    // The search box is only remembered here, because its place depends on the
                    // dock's final rows.
                    if (child.getClass().getSimpleName().equals("SearchBox")) {
                        search = child;
                        continue;
                    }
                    if (!parentType(child, "net.p3pp3rf1y.sophisticatedcore.client.gui.controls.Button")) {
                        continue;
                    }
                    int w = (Integer) child.getClass().getMethod("getWidth").invoke(child);
                    int h = (Integer) child.getClass().getMethod("getHeight").invoke(child);
                    Boolean header = HEADER_BUTTONS.get(child);
                    // A button counts as a header if it lies within the GUI's width (2 pixels of
                    // slack on the right) and sits either at most 17 pixels below the GUI top or
                    // in the 21-pixel band just above the first main-inventory row. For example,
                    // with that row at 100, y must be in 77 to 97. With no such slots, f_96544_ is
                    // used instead.
                    if (header == null) {
                        int bx = (Integer) child.getClass().getMethod("getX").invoke(child);
                        int by = (Integer) child.getClass().getMethod("getY").invoke(child);
                        int firstPlayerY = screen.m_6262_().f_38839_.stream()
                                .filter(s -> s.f_40218_ instanceof Inventory
                                        && s.m_150661_() >= 9 && s.m_150661_() < 36)
                                .mapToInt(s -> s.f_40221_ + screen.getGuiTop())
                                .min()
                                .orElse(screen.f_96544_);
                        header = bx >= screen.getGuiLeft()
                                && bx + w <= screen.getGuiLeft() + screen.getXSize() + 2
                                && (by <= screen.getGuiTop() + 17
                                        || by >= firstPlayerY - 23 && by < firstPlayerY - 2);
                        HEADER_BUTTONS.put(child, header);
                    }
                    // Only header buttons up to 20 by 20 are docked; the rest keep their
                    // positions.
                    if (header
                            && w <= 20
                            && h <= 20
                            && seen.add(child)) {
                        buttons.add(new ButtonRef(child, w, h, false));
                    }
                }
            }
            Set<AbstractWidget> nativeDock = Collections.newSetFromMap(new IdentityHashMap<>());
            // Sorting controls go into a fixed grid at the top left, apart from the other buttons.
            int sortingIndex = 0;
            Iterator<ButtonRef> iterator = buttons.iterator();
            while (iterator.hasNext()) {
                ButtonRef b = iterator.next();
                if (sortingControl(screen, b)) {
                    // The grid is five cells wide, 16 pixels apart, in absolute screen
                    // coordinates: index 6 lands at (42, 26).
                    place(b, 26 + sortingIndex % 5 * 16, 10 + sortingIndex / 5 * 16);
                    sortingIndex++;
                    // Only native widgets are recorded for narrow-book drawing; ipn and
                    // Position-based buttons are skipped.
                    if (!b.ipn && b.button instanceof AbstractWidget widget) {
                        nativeDock.add(widget);
                    }
                    iterator.remove();
                }
            }
            // With only sorting controls, DOCKED is updated and layout ends here, so the search
            // box and the diagnostic log are skipped.
            if (buttons.isEmpty()) {
                DOCKED.put(screen, nativeDock.stream().map(WeakReference::new).toList());
                return;
            }
            // Merchant screens get a wrapping tray left of the GUI. For example, with guiLeft 100
            // and two 20-wide buttons: available is 91, the tray is 48 wide, it starts at 46, and
            // the buttons go to x 46 and 70. This branch returns before DOCKED or the search box
            // is touched.
            if (screen instanceof MerchantScreen) {
                int cellHeight = Math.max(
                        16,
                        buttons.stream().mapToInt(b -> b.height + 2).max().orElse(16));
                int available = Math.max(32, screen.getGuiLeft() - 9);
                int trayWidth = Math.min(
                        available,
                        buttons.stream().mapToInt(b -> b.width + 4).sum());
                int start = Math.max(3, screen.getGuiLeft() - 6 - trayWidth);
                int mx = start;
                int my = Math.max(34, screen.getGuiTop() + 16);
                for (ButtonRef button : buttons) {
                    if (mx + button.width > start + trayWidth) {
                        mx = start;
                        my += cellHeight;
                    }
                    place(button, mx, my);
                    mx += button.width + 4;
                }
                return;
            }
            // Finds the top-left corner of the active main-inventory slots (indices 9 to 35 of an
            // Inventory); with none, the buttons stay where they are.
            int playerX = Integer.MAX_VALUE;
            int playerY = Integer.MAX_VALUE;
            for (Slot slot : screen.m_6262_().f_38839_) {
                if (slot.m_6659_()
                        && slot.f_40218_ instanceof Inventory
                        && slot.m_150661_() >= 9
                        && slot.m_150661_() < 36) {
                    playerX = Math.min(playerX, screen.getGuiLeft() + slot.f_40220_);
                    playerY = Math.min(playerY, screen.getGuiTop() + slot.f_40221_);
                }
            }
            if (playerX == Integer.MAX_VALUE) {
                return;
            }
            // Cells are square: the largest side plus 2, and never under 16.
            int cell = Math.max(
                    16,
                    buttons.stream().mapToInt(b -> Math.max(b.width, b.height) + 2).max().orElse(16));
            // edge is the dock's right boundary; Position-based screens move it 25 pixels further
            // left.
            int edge = screen.getGuiLeft();
            int blockedUntil = 0;
            if (screen.getClass().getName().startsWith("net.p3pp3rf1y.sophisticated")) {
                edge -= 25;
            }
            // On accessory-prefixed screens, active slots at negative x inside the left margin
            // push edge to 6 pixels left of them. blockedUntil records 26 pixels below the lowest
            // such slot.
            if (screen.getClass().getName().startsWith("top.theillusivec4.curios.")) {
                for (Slot slot : screen.m_6262_().f_38839_) {
                    if (slot.m_6659_() && slot.f_40220_ < 0 && slot.f_40220_ > -screen.getGuiLeft() + 7) {
                        edge = Math.min(edge, screen.getGuiLeft() + slot.f_40220_ - 6);
                        blockedUntil = Math.max(blockedUntil, screen.getGuiTop() + slot.f_40221_ + 26);
                    }
                }
            }
            // The column count is how many cells fit between x = 7 and edge, capped at 4 and at
            // the button count, and at least 1. For example, edge 100 with cell 22 gives 93 / 22 =
            // 4.
            int columns = Math.max(1, Math.min(buttons.size(), Math.min(4, (edge - 7) / cell)));
            boolean recipeVisible = screen instanceof RecipeUpdateListener listener
                    && listener.m_5564_().m_100385_();
            // With a wide recipe book open, edge moves to just left of the book, at most 2 columns
            // are used, and accessory blocking is ignored. For example, with f_96543_ 480 and cell
            // 22, edge = 166 - 118 = 48, giving 1 column.
            if (recipeVisible && screen.f_96543_ >= 379) {
                edge = (screen.f_96543_ - 147) / 2 - 86 - 32;
                columns = Math.max(1, Math.min(buttons.size(), Math.min(2, (edge - 7) / cell)));
                blockedUntil = 0;
            }
            // Ceiling division: 5 buttons in 4 columns need 2 rows.
            int rows = (buttons.size() + columns - 1) / columns;
            // When a column beside the accessory slots would be too tall for f_96544_ - 58, the
            // dock returns to the GUI edge and is later pushed below those slots.
            boolean belowAccessories = blockedUntil > 0
                    && rows * cell > screen.f_96544_ - 58;
            if (belowAccessories) {
                edge = screen.getGuiLeft();
                columns = Math.max(1, Math.min(buttons.size(), Math.min(4, (edge - 7) / cell)));
                rows = (buttons.size() + columns - 1) / columns;
            }
            // The dock aims to end 10 pixels above the top player row, but not so low that it ends
            // less than 24 pixels from f_96544_, and it starts no higher than 34.
            int y = Math.min(playerY - 10 - rows * cell, screen.f_96544_ - rows * cell - 24);
            y = Math.max(34, y);
            if (screen.getClass().getName().startsWith("top.theillusivec4.curios.")) {
                y = Math.max(y, screen.getGuiTop() + 28);
            }
            if (belowAccessories) {
                y = Math.max(y, blockedUntil);
            }
            // The dock is right-aligned 6 pixels left of edge and clamped to x ≥ 3.
            int x = Math.max(3, edge - 6 - columns * cell);
            // With a narrow book open, the dock moves right of the book's area at fixed y 34. For
            // example, with f_96543_ 320, x = 237 and (320 - 66 - 237) / 22 = 0, so 1 column.
            if (recipeVisible && screen.f_96543_ < 379) {
                x = (screen.f_96543_ + 147) / 2 + 4;
                columns = Math.max(1, Math.min(
                        buttons.size(),
                        Math.min(4, (screen.f_96543_ - 66 - x) / cell)));
                rows = (buttons.size() + columns - 1) / columns;
                y = 34;
            }

            for (int i = 0; i < buttons.size(); i++) {
                ButtonRef b = buttons.get(i);
                // Row-major fill: with 4 columns, i = 5 goes to (x + cell, y + cell).
                int bx = x + i % columns * cell;
                int by = y + i / columns * cell;
                place(b, bx, by);
                if (!b.ipn && b.button instanceof AbstractWidget widget) {
                    nativeDock.add(widget);
                }
            }
            // DOCKED is replaced on every completed layout, so widgets that are no longer docked
            // drop out.
            DOCKED.put(screen, nativeDock.stream().map(WeakReference::new).toList());
            // The search box goes 3 pixels below the last row, at x ≥ 25, with width columns ×
            // cell - 25 but at least 30. For example, 2 columns of 22 give 19, so 30.
            if (search instanceof AbstractWidget widget) {
                widget.m_252865_(Math.max(25, x));
                widget.m_253211_(y + rows * cell + 3);
                widget.m_93674_(Math.max(30, columns * cell - 25));
            } else if (search != null) {
                int sx = Math.max(25, x);
                int sy = y + rows * cell + 3;
                int sw = Math.max(30, columns * cell - 25);
                Class<?> position = Class.forName(
                        "net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position");
                Field expandedX = search.getClass().getDeclaredField("maximizedX");
                Field expandedWidth = search.getClass().getDeclaredField("maximizedWidth");
                expandedX.setAccessible(true);
                expandedWidth.setAccessible(true);
                expandedX.setInt(search, sx);
                expandedWidth.setInt(search, sw);
                Class<?> textBox = Class.forName(
                        "net.p3pp3rf1y.sophisticatedcore.client.gui.controls.TextBox");
                int currentWidth = Math.min(
                        sw,
                        (Integer) textBox.getMethod("getWidth").invoke(search));
                Method dimensions = textBox.getDeclaredMethod("updateDimensions", int.class, int.class);
                dimensions.setAccessible(true);
                dimensions.invoke(search, currentWidth, 10);
                textBox.getMethod("setPosition", position).invoke(search,
                        position.getConstructor(int.class, int.class).newInstance(
                                sx + sw - currentWidth, sy));
            }
            // Logs only when the era_vapor.verify system property is true and this screen's button
            // count, columns, x or y changed.
            if (Boolean.getBoolean("era_vapor.verify")) {
                String key = buttons.size() + ":" + columns + ":" + x + ":" + y;
                if (!key.equals(LOGGED.put(screen, key))) {
                    LoggerFactory.getLogger("Bruma Interfaces")
                            .info("BRUMA_UI_DOCK {} {} native buttons; x={} y={} columns={} cell={}",
                                    screen.getClass().getName(), buttons.size(), x, y, columns, cell);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException error) {
            // Positions set before the failure stay applied, and the screen's class is warned
            // about once.
            warn(screen, error);
        }
    }

    /**
     * ipn buttons are sorting controls when they subclass SortButtonWidget, or CheckBoxWidget
     * outside merchant screens. Native buttons count only on Position-based screens, and only when
     * a field named sortButton or sortByButton anywhere in the hierarchy holds that exact button.
     */
    private static boolean sortingControl(
            AbstractContainerScreen<?> screen,
            ButtonRef b) throws ReflectiveOperationException {
        if (b.ipn) {
            return parentType(b.button, "org.anti_ad.mc.ipnext.gui.inject.base.SortButtonWidget")
                    || !(screen instanceof MerchantScreen)
                    && parentType(b.button, "org.anti_ad.mc.ipnext.gui.inject.base.CheckBoxWidget");
        }
        if (!screen.getClass().getName().startsWith("net.p3pp3rf1y.sophisticated")) {
            return false;
        }
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals("sortButton") || field.getName().equals("sortByButton")) {
                    field.setAccessible(true);
                    if (field.get(screen) == b.button) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Picks the setter by kind: ipn buttons use reflective setScreenX/setScreenY, native widgets
     * use their own setters, and the rest receive a reflectively built Position.
     */
    private static void place(ButtonRef b, int x, int y) throws ReflectiveOperationException {
        if (b.ipn) {
            b.button.getClass().getMethod("setScreenX", int.class).invoke(b.button, x);
            b.button.getClass().getMethod("setScreenY", int.class).invoke(b.button, y);
        } else if (b.button instanceof AbstractWidget widget) {
            widget.m_252865_(x);
            widget.m_253211_(y);
        } else {
            Class<?> position =
                    Class.forName("net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position");
            b.button.getClass().getMethod("setPosition", position).invoke(
                    b.button,
                    position.getConstructor(int.class, int.class).newInstance(x, y));
        }
    }

    /**
     * Warns at most once per class name for the life of the process, so repeated layouts of the
     * same screen do not flood the log.
     */
    private static void warn(Object source, Exception error) {
        if (WARNED.add(source.getClass().getName())) {
            LoggerFactory.getLogger("Bruma Interfaces")
                    .warn("Keeping original optional controls for {}", source.getClass().getName(), error);
        }
    }

    /**
     * Width and height are captured when gathered; ipn selects the reflective placement path and
     * keeps these buttons out of DOCKED.
     */
    private record ButtonRef(Object button, int width, int height, boolean ipn) {}
}

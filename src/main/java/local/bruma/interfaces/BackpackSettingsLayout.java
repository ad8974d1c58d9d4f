/*
 * Draws a themed background for the backpack settings screen, which is found by its exact class
 * name. pouch measures the same rectangle as the backpack screen's pouch, using the same
 * reflective calls and arithmetic. render paints that rectangle, then a cell behind each storage
 * slot that fits inside it. templateX and templateY give positions anchored to the pouch's left
 * edge and bottom; both call pouch, which throws for other screens.
 */
package local.bruma.interfaces;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

/** Settings screen geometry, reusing the backpack pouch shape. */
public final class BackpackSettingsLayout {
  private BackpackSettingsLayout() {}

  public static boolean applies(AbstractContainerScreen<?> screen) {
    return screen.getClass()
        .getName()
        .equals("net.p3pp3rf1y.sophisticatedbackpacks.client.gui.BackpackSettingsScreen");
  }

  /**
   * Other screens get an empty list; otherwise every element of the reflected list is cast to
   * Slot, so an element of any other type would throw ClassCastException.
   */
  public static List<Slot> storageSlots(AbstractContainerScreen<?> screen) {
    if (!applies(screen)) return List.of();
    try {
      return ((List<?>)
              screen.m_6262_().getClass().getMethod("getStorageInventorySlots").invoke(screen.m_6262_()))
          .stream()
          .map(Slot.class::cast)
          .toList();
    } catch (ReflectiveOperationException error) {
      throw new IllegalStateException("Cannot inspect native backpack settings cells", error);
    }
  }

  public static BackpackLayout.Pouch pouch(AbstractContainerScreen<?> screen) {
    if (!applies(screen)) throw new IllegalArgumentException("A backpack settings screen is required");
    try {
      int slotsOnLine = (Integer) screen.getClass().getMethod("getSlotsOnLine").invoke(screen);
      int columns =
          (Integer) screen.m_6262_().getClass().getMethod("getColumnsTaken").invoke(screen.m_6262_());
      int rows =
          Math.min(
              (screen.getYSize() - 114) / 18,
              (Integer) screen.m_6262_().getClass().getMethod("getNumberOfRows").invoke(screen.m_6262_()));
      columns += slotsOnLine;
      // This is the backpack pouch formula: the rail takes the width left after the slots and a
      // 14-pixel margin, clamped to 0..6.
      int reservedScrollRail = Math.max(0, Math.min(6, screen.getXSize() - columns * 18 - 14));
      return new BackpackLayout.Pouch(
          BackpackLayout.RAIL_SHIFT_X,
          BackpackLayout.POUCH_TOP,
          columns * 18 + reservedScrollRail + 8,
          rows * 18 + 8);
    } catch (ReflectiveOperationException error) {
      throw new IllegalStateException("Cannot measure native backpack settings", error);
    }
  }

  public static void render(AbstractContainerScreen<?> screen, GuiGraphics graphics) {
    if (!applies(screen)) return;
    // The pouch is measured again by reflection on every render call.
    var pouch = pouch(screen);
    int left = screen.getGuiLeft();
    int top = screen.getGuiTop();
    WorkshopTheme.bag(graphics, left + pouch.x(), top + pouch.y(), pouch.width(), pouch.height());

    for (var slot : storageSlots(screen)) {
      // A cell is drawn only for a slot at least 8 pixels in and 18 pixels down whose 16-pixel
      // square stays 5 pixels inside the pouch's right and bottom edges. With pouch x 3 and width
      // 170, the right edge is 173, so the slot x may be at most 152.
      if (slot.f_40220_ < 8 || slot.f_40221_ < 18) continue;
      if (slot.f_40220_ + 16 > pouch.right() - 5
          || slot.f_40221_ + 16 > pouch.y() + pouch.height() - 5) continue;
      WorkshopTheme.slot(graphics, left + slot.f_40220_, top + slot.f_40221_, 0xFF805943);
    }
  }

  public static int templateX(AbstractContainerScreen<?> screen) {
    // The position is 18 pixels left of the pouch, in absolute screen coordinates.
    return screen.getGuiLeft() + pouch(screen).x() - 18;
  }

  public static int templateY(AbstractContainerScreen<?> screen) {
    var pouch = pouch(screen);
    // A 54-pixel-tall area is aligned with the pouch's bottom, or with its top when the pouch is
    // shorter. A pouch height of 116 gives an offset of 62 below the pouch top.
    return screen.getGuiTop() + pouch.y() + Math.max(0, pouch.height() - 54);
  }
}

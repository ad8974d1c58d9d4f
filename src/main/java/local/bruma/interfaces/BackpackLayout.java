/*
 * Measures and rearranges the backpack screen whose class is named in applies, without linking
 * against it: the screen is recognized by its exact class name, and its public methods are called
 * by reflection. pouch turns the backpack's column count, row count and screen sizes into a
 * rectangle relative to the screen's corner. positionSockets writes new positions into each
 * upgrade slot through two reflected slot fields. Both methods wrap reflection failures in
 * IllegalStateException.
 */
package local.bruma.interfaces;

import java.lang.reflect.Field;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/** Geometry of the native backpack pouch and its upgrade sockets. */
public final class BackpackLayout {
  /**
   * Horizontal offset of the pouch from the screen's left edge; the settings layout reuses it so
   * both pouches line up.
   */
  public static final int RAIL_SHIFT_X = 3;
  public static final int POUCH_TOP = 13;

  /** Pouch rectangle, relative to the screen's top-left corner. */
  public record Pouch(int x, int y, int width, int height) {
    public int right() {
      return x + width;
    }
  }

  private static final Field SLOT_X =
      ObfuscationReflectionHelper.findField(Slot.class, "f_40220_");
  private static final Field SLOT_Y =
      ObfuscationReflectionHelper.findField(Slot.class, "f_40221_");

  private BackpackLayout() {}

  /**
   * Compares the exact runtime class name, so a subclass of that screen does not match.
   */
  public static boolean applies(AbstractContainerScreen<?> screen) {
    return screen.getClass()
        .getName()
        .equals("net.p3pp3rf1y.sophisticatedbackpacks.client.gui.BackpackScreen");
  }

  /** Measure the pouch from Sophisticated's columns, rows, and reserved scroll rail. */
  public static Pouch pouch(AbstractContainerScreen<?> screen) {
    // Other screens are a caller error here, whereas positionSockets silently skips them.
    if (!applies(screen)) throw new IllegalArgumentException("A backpack screen is required");
    try {
      int slotsOnLine = (Integer) screen.getClass().getMethod("getSlotsOnLine").invoke(screen);
      int columns =
          (Integer)
              screen
                  .m_6262_()
                  .getClass()
                  .getMethod("getColumnsTaken")
                  .invoke(screen.m_6262_());
      // Rows are capped by what fits after 114 pixels of screen height are set aside, at 18 pixels
      // per row; a screen height of 222 allows 6 rows.
      int rows =
          Math.min(
              (screen.getYSize() - 114) / 18,
              (Integer)
                  screen.m_6262_().getClass().getMethod("getNumberOfRows").invoke(screen.m_6262_()));
      columns += slotsOnLine;
      // The rail takes whatever width is left after the slots and a 14-pixel margin, clamped to
      // 0..6. Example: 9 columns give 162; a screen width of 182 leaves 6, so the pouch is 162 + 6
      // + 8 = 176 wide; a width of 176 leaves 0, so the pouch is 170 wide.
      int reservedScrollRail = Math.max(0, Math.min(6, screen.getXSize() - columns * 18 - 14));
      // The pouch adds 8 pixels to the slot grid in each direction, so six rows give a height of
      // 116.
      return new Pouch(RAIL_SHIFT_X, POUCH_TOP, columns * 18 + reservedScrollRail + 8, rows * 18 + 8);
    } catch (ReflectiveOperationException error) {
      throw new IllegalStateException("Cannot measure the native backpack pouch", error);
    }
  }

  /** Stack the upgrade slots in a column to the left of the screen. */
  public static void positionSockets(AbstractContainerScreen<?> screen) {
    if (!applies(screen)) return;
    try {
      AbstractContainerMenu menu = screen.m_6262_();
      // Upgrade slots form a contiguous run in the menu starting at this index, so socket i is
      // slot first + i.
      int first = (Integer) menu.getClass().getMethod("getFirstUpgradeSlot").invoke(menu);
      int count = (Integer) menu.getClass().getMethod("getNumberOfUpgradeSlots").invoke(menu);
      for (int i = 0; i < count; i++) {
        var slot = menu.m_38853_(first + i);
        // Every socket moves 12 pixels left of the screen's left edge, stacked 16 pixels apart
        // from y 19: the third socket (i = 2) lands at y 51.
        SLOT_X.setInt(slot, -12);
        SLOT_Y.setInt(slot, 19 + i * 16);
      }
    } catch (ReflectiveOperationException error) {
      throw new IllegalStateException("Cannot position the native backpack upgrade sockets", error);
    }
  }
}

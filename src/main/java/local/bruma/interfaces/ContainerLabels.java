/*
 * Decides, for one text draw on the current container screen, whether it is a built-in decorative
 * label: the screen title, the inventory or crafting heading, or the merchant and beacon headings.
 * hide first filters by draw depth and by text content, then rules out text inside any edit box.
 * It then compares the draw position, relative to the screen's corner, with known label spots.
 * Finally it falls back to the label coordinates the screen stores, read through four reflected
 * fields.
 */
package local.bruma.interfaces;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.joml.Matrix4f;

/** Recognizes native container labels, leaving text inside edit boxes alone. */
public final class ContainerLabels {
  /**
   * These fields are looked up once when the class loads; they supply the stored title and
   * inventory-label positions used at the end of hide.
   */
  private static final Field TITLE_X = field("f_97728_");
  private static final Field TITLE_Y = field("f_97729_");
  private static final Field INVENTORY_X = field("f_97730_");
  private static final Field INVENTORY_Y = field("f_97731_");

  private static Field field(String name) {
    return ObfuscationReflectionHelper.findField(AbstractContainerScreen.class, name);
  }

  /** Whether a text draw is a native decorative label; draws lifted above z 20 are left alone. */
  public static boolean hide(GuiGraphics graphics, String text, int x, int y) {
    // Any other screen, or no screen at all, means nothing is hidden.
    if (!(Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> screen))
      return false;
    Matrix4f pose = graphics.m_280168_().m_85850_().m_252922_();
    // m32 is the pose's z translation; text drawn more than 20 units up is always kept.
    if (pose.m32() > 20.0F) return false;

    String title = screen.m_96636_().getString();
    // && binds tighter than ||, so the merchant and beacon texts count only on those screens, and
    // a blank title never matches here.
    boolean decorative =
        text.equals(Component.m_237115_("container.inventory").getString())
            || text.equals(Component.m_237115_("container.crafting").getString())
            || !text.isBlank() && text.equals(title)
            || (screen instanceof MerchantScreen)
                && (text.equals(Component.m_237115_("merchant.trades").getString())
                    || text.startsWith(title + " - "))
            || (screen instanceof BeaconScreen)
                && (text.equals(Component.m_237115_("block.minecraft.beacon.primary").getString())
                    || text.equals(Component.m_237115_("block.minecraft.beacon.secondary").getString()));
    if (!decorative) return false;

    // Position relative to the screen's top-left corner, including any translation already on the
    // pose.
    float ax = x + pose.m30() - screen.getGuiLeft();
    float ay = y + pose.m31() - screen.getGuiTop();
    for (GuiEventListener child : screen.m_6702_()) {
      if (child instanceof EditBox input) {
        // Edit boxes are compared in absolute coordinates with a 2-pixel margin, so typed text
        // that equals a label name is not hidden.
        float px = x + pose.m30();
        float py = y + pose.m31();
        if (px >= input.m_252754_() - 2
            && px < input.m_252754_() + input.m_5711_() + 2
            && py >= input.m_252907_() - 2
            && py < input.m_252907_() + input.m_93694_() + 2) return false;
      }
    }

    try {
      // On merchant and beacon screens, decorative text anywhere in the top 22-pixel band across
      // the screen width is hidden.
      if ((screen instanceof MerchantScreen || screen instanceof BeaconScreen)
          && ax >= 0 && ax < screen.getXSize() && ay >= 0 && ay <= 21)
        return true;
      // The crafting heading must sit within 3 pixels of (97, 6).
      if (text.equals(Component.m_237115_("container.crafting").getString())
          && Math.abs(ax - 97.0F) < 3 && Math.abs(ay - 6.0F) < 3)
        return true;
      if (text.equals(title) && ax >= 0 && ax < screen.getXSize() && ay >= 0 && ay <= 21)
        return true;
      if (text.equals(Component.m_237115_("container.inventory").getString())) {
        // Takes the smallest f_40221_ among slots where m_6659_() is true, f_40218_ is an
        // Inventory and m_150661_() lies in 9..35. With no such slot, -100 moves the target far
        // above the screen.
        int first =
            screen.m_6262_().f_38839_.stream()
                .filter(
                    s ->
                        s.m_6659_()
                            && s.f_40218_ instanceof Inventory
                            && s.m_150661_() >= 9
                            && s.m_150661_() < 36)
                .mapToInt(s -> s.f_40221_)
                .min()
                .orElse(-100);
        // The heading must be within 5 pixels of 10 above that value: a value of 84 accepts ay
        // strictly between 69 and 79.
        if (Math.abs(ay - (first - 10)) < 5) return true;
      }
      // Fallback: decorative text within 3 pixels of the screen's stored title or inventory-label
      // position is hidden.
      return Math.abs(ax - TITLE_X.getInt(screen)) < 3 && Math.abs(ay - TITLE_Y.getInt(screen)) < 3
          || Math.abs(ax - INVENTORY_X.getInt(screen)) < 3
              && Math.abs(ay - INVENTORY_Y.getInt(screen)) < 3;
    } catch (IllegalAccessException error) {
      // If a reflected field cannot be read, the text stays visible.
      return false;
    }
  }
}

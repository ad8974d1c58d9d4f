/*
 * Draws buttons and sliders in a flat dark style with a coloured frame and light text, replacing
 * the default widget drawing. BrassButton sends its own rendering to the static paint method,
 * which other widgets can also call. For sliders, paint reads the current value through a
 * reflected field, looked up once when the class loads. All drawing is raised to z 200 inside a
 * pushed pose, and that pose is popped even when drawing throws.
 */
package local.bruma.interfaces;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.slf4j.LoggerFactory;

/** Pixelated dark-forge button with amber text. */
class BrassButton extends Button {
  private static final Field SLIDER_VALUE = sliderField();

  /**
   * A failed lookup is logged and yields null, so class loading still succeeds and paint then
   * skips every slider.
   */
  private static Field sliderField() {
    try {
      return ObfuscationReflectionHelper.findField(AbstractSliderButton.class, "f_93577_");
    } catch (RuntimeException error) {
      LoggerFactory.getLogger("Era del Vapor")
          .warn("Could not style slider handles", error);
      return null;
    }
  }

  BrassButton(int x, int y, int width, int height, String label, OnPress action) {
    super(
        x,
        y,
        width,
        height,
        Component.m_237113_(label),
        action,
        f_252438_);
  }

  @Override
  protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    paint(this, graphics);
  }

  static void paint(AbstractWidget button, GuiGraphics graphics) {
    double sliderValue = -1.0D;
    if (button instanceof AbstractSliderButton) {
      // Without the field a slider is not drawn at all; for other widgets the value stays at -1,
      // which marks them as non-sliders.
      if (SLIDER_VALUE == null) return;
      try {
        sliderValue = Math.max(0.0D, Math.min(1.0D, SLIDER_VALUE.getDouble(button)));
      } catch (IllegalAccessException error) {
        return;
      }
    }
    boolean hovered = button.m_198029_();
    int x = button.m_252754_();
    int y = button.m_252907_();
    int width = button.m_5711_();
    int height = button.m_93694_();
    if (!button.f_93624_ || width <= 0 || height <= 0) return;
    // The frame is grey when f_93623_ is false, bright when the widget is hovered, and amber
    // otherwise.
    int frame = !button.f_93623_ ? 0xFF67584B : hovered ? 0xFFFFD58B : 0xFFAD8052;
    graphics.m_280168_().m_85836_();
    try {
      // Raised to z 200 so the widget draws above content drawn at lower depth.
      graphics.m_280168_().m_252880_(0.0F, 0.0F, 200.0F);
      graphics.m_280509_(x, y, x + width, y + height, frame);
      graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, hovered && button.f_93623_ ? 0xFF33504C : 0xFF142624);
      if (sliderValue >= 0.0D) {
        graphics.m_280509_(x + 4, y + height - 5, x + width - 4, y + height - 3, 0xFF51695B);
        // The knob position scales the clamped value across the width minus 8: a width of 100 and
        // a value of 0.5 give x + 2 + 46, a 4-pixel knob starting at x + 48.
        int knob = x + 2 + (int) Math.round(sliderValue * Math.max(0, width - 8));
        graphics.m_280509_(knob, y + 2, knob + 4, y + height - 2, frame);
      } else if (width >= 48) {
        graphics.m_280509_(x + 3, y + 4, x + 5, y + height - 4, frame);
      }
      m_280138_(
          graphics,
          Minecraft.m_91087_().f_91062_,
          button.m_6035_(),
          x + (width >= 48 ? 8 : 3),
          y,
          x + width - 4,
          y + height,
          button.f_93623_ ? 0xFFF1D6 : 0x9C9487);
    } finally {
      // Popped in finally so an exception while drawing cannot leave the pose stack unbalanced.
      graphics.m_280168_().m_85849_();
    }
  }
}

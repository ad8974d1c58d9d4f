/*
 * Draws a ScreenBase subclass's openDropdown value and its renderTooltips output again, through
 * reflection handles resolved once and cached in CACHE. base finds the ScreenBase class in a
 * screen's chain, and access resolves the field and both methods on it. canRepaintControls reports
 * whether that worked, and restore uses the handles while rendering. Any failure stores an empty
 * entry, which makes restore a no-op and canRepaintControls false for that class from then on.
 */
package local.bruma.interfaces;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.slf4j.LoggerFactory;

/**
 * Redraws Xaero screens' open dropdown list and tooltips above the rest of the screen.
 */
final class XaeroOverlayBridge {
	private static final String BASE_NAME = "xaero.lib.client.gui.ScreenBase";
	/**
	 * Keyed by the class base returns, which is always the class named BASE_NAME, so all
	 * subclasses share a single entry.
	 */
	private static final Map<Class<?>, Optional<Access>> CACHE = new HashMap<>();

	private record Access(Field dropdown, Method drawDropdown, Method drawTooltips) {
	}

	private XaeroOverlayBridge() {
	}

	private static Class<?> base(Screen screen) {
		for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass())
			if (type.getName().equals(BASE_NAME))
				return type;
		return null;
	}

	private static Optional<Access> access(Class<?> type) {
		return CACHE.computeIfAbsent(type, key -> {
			try {
				Field dropdown = key.getDeclaredField("openDropdown");
				dropdown.setAccessible(true);
				// render is looked up as a public method on the declared type of openDropdown
				// rather than on a compile-time type.
				Method drawDropdown = dropdown.getType().getMethod("render",
					GuiGraphics.class, int.class, int.class, int.class, boolean.class);
				Method tooltips = key.getDeclaredMethod("renderTooltips",
					GuiGraphics.class, int.class, int.class, float.class);
				tooltips.setAccessible(true);
				return Optional.of(new Access(dropdown, drawDropdown, tooltips));
			} catch (ReflectiveOperationException | RuntimeException error) {
				LoggerFactory.getLogger("Create_Bruma")
					.warn("Keeping native Xaero controls to preserve their overlays", error);
				return Optional.empty();
			}
		});
	}

	static boolean canRepaintControls(Screen screen) {
		Class<?> type = base(screen);
		// Screens outside the ScreenBase chain need no handles, so they count as repaintable.
		return type == null || access(type).isPresent();
	}

	static void restore(Screen screen, GuiGraphics graphics, int mouseX, int mouseY,
			float partialTick) {
		Class<?> type = base(screen);
		if (type == null)
			return;
		Optional<Access> optional = access(type);
		if (optional.isEmpty())
			return;

		Access handles = optional.get();
		try {
			Object dropdown = handles.dropdown().get(screen);
			// The dropdown pass runs only while openDropdown holds a value. Tooltips are drawn on
			// every call, after it, with a larger third m_252880_ argument (300 against 250).
			if (dropdown != null) {
				graphics.m_280168_().m_85836_();
				try {
					graphics.m_280168_().m_252880_(0, 0, 250);
					handles.drawDropdown().invoke(dropdown, graphics, mouseX, mouseY,
						screen.f_96544_, false);
				} finally {
					// Kept in finally so that m_85836_ and m_85849_ stay paired even when invoke
					// throws.
					graphics.m_280168_().m_85849_();
				}
			}
			graphics.m_280168_().m_85836_();
			try {
				graphics.m_280168_().m_252880_(0, 0, 300);
				handles.drawTooltips().invoke(screen, graphics, mouseX, mouseY, partialTick);
			} finally {
				graphics.m_280168_().m_85849_();
			}
		} catch (ReflectiveOperationException | RuntimeException error) {
			CACHE.put(type, Optional.empty());
			LoggerFactory.getLogger("Create_Bruma")
				.warn("Keeping native Xaero controls after overlay integration failure", error);
		}
	}
}

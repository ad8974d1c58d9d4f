/*
 * Narrows the two-column layout of any screen whose class chain includes
 * xaero.lib.client.gui.ScreenBase, once its f_96543_ drops below 430. fit derives a column width
 * and two column origins from f_96543_. It then matches each child widget against the origins of a
 * 410-wide layout centred on f_96543_ / 2 and moves or resizes it. Matches 200 or 400 wide also go
 * through shortenDropdown. A second pass resizes a centred 200-wide footer widget, but only on
 * paged screens.
 */
package local.bruma.interfaces;

import java.lang.reflect.Method;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

import org.slf4j.LoggerFactory;

/**
 * Keeps Xaero screens' wide controls inside narrow screens while preserving the native
 * controls and dropdown behavior.
 */
final class XaeroLayout {
	private XaeroLayout() {
	}

	static void fit(Screen screen) {
		if (screen.f_96543_ >= 430)
			return;

		boolean xaero = false;
		for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass())
			if (type.getName().equals("xaero.lib.client.gui.ScreenBase"))
				xaero = true;
		if (!xaero)
			return;

		// Example: an f_96543_ of 400 gives oldLeft -5 and oldRight 205. The column is min(200,
		// max(80, 179)) = 179, left is (400 - 368) / 2 = 16 and right is 205. An f_96543_ of 200
		// clamps the column to 80, giving left 15 and right 105.
		int oldLeft = screen.f_96543_ / 2 - 205, oldRight = screen.f_96543_ / 2 + 5;
		int column = Math.min(200, Math.max(80, (screen.f_96543_ - 42) / 2));
		int left = (screen.f_96543_ - (column * 2 + 10)) / 2;
		int right = left + column + 10;
		// Two or more 75-wide widgets whose m_252907_ is within 60 of f_96544_ mark the screen as
		// paged.
		boolean paged = screen.m_6702_().stream()
			.filter(candidate -> candidate instanceof AbstractWidget button &&
				button.m_5711_() == 75 && button.m_252907_() >= screen.f_96544_ - 60)
			.count() >= 2;

		for (GuiEventListener child : screen.m_6702_()) {
			if (!(child instanceof AbstractWidget widget))
				continue;

			int x = widget.m_252754_(), width = widget.m_5711_();
			// Widgets that match none of the four shapes keep their position and width.
			if (width == 200 && (Math.abs(x - oldLeft) <= 1 || Math.abs(x - oldRight) <= 1)) {
				widget.m_252865_(Math.abs(x - oldLeft) <= 1 ? left : right);
				widget.m_93674_(column);
				shortenDropdown(widget);
			} else if (width == 400 && Math.abs(x - oldLeft) <= 1) {
				widget.m_252865_(left);
				widget.m_93674_(column * 2 + 10);
				shortenDropdown(widget);
			} else if (width == 75 && Math.abs(x - oldLeft) <= 1)
				widget.m_252865_(left);
			else if (width == 75 && Math.abs(x - (oldRight + 125)) <= 2)
				widget.m_252865_(right + column - 75);
		}

		if (paged)
			for (GuiEventListener child : screen.m_6702_())
				if (child instanceof AbstractWidget widget &&
					widget.m_5711_() == 200 &&
					Math.abs(widget.m_252754_() - (screen.f_96543_ / 2 - 100)) <= 1 &&
					widget.m_252907_() >= screen.f_96544_ - 60) {
					// The footer is the joined width minus 162, clamped to 80..200. With column
					// 179 that is 206, clamped to 200 and centred at 100 when f_96543_ is 400.
					// This widget sits 105 from either old origin, so the first loop never moved
					// it.
					int footer = Math.min(200, Math.max(80, column * 2 + 10 - 162));
					widget.m_93674_(footer);
					widget.m_252865_((screen.f_96543_ - footer) / 2);
				}
	}

	/**
	 * Invokes the no-argument shortenOptions declared on the first class in the widget's chain
	 * named DropDownWidget, at most once. Widgets outside that chain are left alone, and a lookup
	 * or call failure is only logged.
	 */
	private static void shortenDropdown(AbstractWidget widget) {
		for (Class<?> type = widget.getClass(); type != null; type = type.getSuperclass()) {
			if (!type.getName().equals("xaero.lib.client.gui.widget.dropdown.DropDownWidget"))
				continue;

			try {
				Method method = type.getDeclaredMethod("shortenOptions");
				method.setAccessible(true);
				method.invoke(widget);
			} catch (ReflectiveOperationException | RuntimeException error) {
				LoggerFactory.getLogger("Create_Bruma")
					.warn("Keeping native dropdown text", error);
			}
			return;
		}
	}
}

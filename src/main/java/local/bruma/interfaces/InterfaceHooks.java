/*
 * Connects Forge client screen events to the layout helpers. When the system property
 * era_vapor.verify is true, it also logs JSON geometry records of container screens. After each
 * render it draws the ControlDock narrow controls and the inventory preview tooltip, and a mouse
 * press can be consumed by the dock. Init fits the Xaero and station layouts before taking a first
 * record. More records are taken at most every 200 ms while rendering and on F2. Two weak maps
 * keyed by screen hold the last sample time and the last logged record, so an unchanged record is
 * logged once per screen.
 */
package local.bruma.interfaces;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = "bruma_interfaces", value = Dist.CLIENT)
public final class InterfaceHooks {
	/**
	 * Weak keys let closed screens be collected without explicit removal.
	 */
	private static final Map<Object, Long> SAMPLES = new WeakHashMap<>();
	private static final Map<Object, String> RECORDS = new WeakHashMap<>();
	/**
	 * Starts empty, so the first render under verification always logs the screen class.
	 */
	private static String activeScreen = "";

	@SubscribeEvent
	public static void rendered(ScreenEvent.Render.Post event) {
		// Runs whatever the verification property is set to; only the logging below depends on it.
		if (event.getScreen() instanceof AbstractContainerScreen<?> container) {
			ControlDock.renderNarrow(container, event.getGuiGraphics(), event.getMouseX(), event.getMouseY(), event.getPartialTick());
			SettingsInventoryPreview.tooltip(container, event.getGuiGraphics(), event.getMouseX(), event.getMouseY());
		}
		if (!Boolean.getBoolean("era_vapor.verify")) return;
		String current = event.getScreen().getClass().getName();
		// Logs only when the rendered screen class changes, not on every frame.
		if (!current.equals(activeScreen)) {
			activeScreen = current;
			LoggerFactory.getLogger("Bruma Interfaces").info("BRUMA_UI_ACTIVE_SCREEN {}", current);
		}
		if (event.getScreen() instanceof AbstractContainerScreen<?> screen) {
			long now = System.nanoTime();
			// Sample each screen at most every 200 ms.
			if (now - SAMPLES.getOrDefault(screen, 0L) >= 200_000_000L) {
				SAMPLES.put(screen, now);
				dump(screen);
			}
		}
	}

	@SubscribeEvent
	public static void clicked(ScreenEvent.MouseButtonPressed.Pre event) {
		// Cancelling stops the screen from also handling a click the dock has already consumed.
		if (event.getScreen() instanceof AbstractContainerScreen<?> screen && ControlDock.clickNarrow(screen, event.getMouseX(), event.getMouseY(), event.getButton())) event.setCanceled(true);
	}

	@SubscribeEvent
	public static void init(ScreenEvent.Init.Post event) {
		// Runs for every screen. Container screens are then checked and fitted before dump, so the
		// first record shows fitted positions.
		XaeroLayout.fit(event.getScreen());
		if (event.getScreen() instanceof AbstractContainerScreen<?> screen) {
			StationLayouts.verify(screen);
			StationLayouts.fitFurniture(screen);
			dump(screen);
		}
	}

	@SubscribeEvent
	public static void screenshot(InputEvent.Key event) {
		// Only F2 presses with a container screen open take a record, and the property check and
		// dedupe in dump still apply.
		if (event.getKey() == org.lwjgl.glfw.GLFW.GLFW_KEY_F2 && event.getAction() == org.lwjgl.glfw.GLFW.GLFW_PRESS && Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> screen) dump(screen);
	}

	private static void dump(AbstractContainerScreen<?> screen) {
		if (!Boolean.getBoolean("era_vapor.verify")) return;
		JsonObject record = new JsonObject(); record.addProperty("screen", screen.getClass().getName());
		record.addProperty("left", screen.getGuiLeft()); record.addProperty("top", screen.getGuiTop()); record.addProperty("width", screen.getXSize()); record.addProperty("height", screen.getYSize());
		record.addProperty("screenWidth", screen.f_96543_); record.addProperty("screenHeight", screen.f_96544_); record.addProperty("scale", Minecraft.m_91087_().m_91268_().m_85449_());
		record.addProperty("framebufferWidth", Minecraft.m_91087_().m_91268_().m_85441_()); record.addProperty("framebufferHeight", Minecraft.m_91087_().m_91268_().m_85442_());
		record.addProperty("fullscreen", Minecraft.m_91087_().m_91268_().m_85440_());
		record.addProperty("shiftDown", Screen.m_96638_());
		if (screen instanceof AbstractFurnaceScreen<?> furnace) record.addProperty("lit", furnace.m_6262_().m_38997_());
		if (screen instanceof RecipeUpdateListener recipes) record.addProperty("recipeBookVisible", recipes.m_5564_().m_100385_());
		// With firstUpgrade at -1 and a count of 0, no slot is marked as an upgrade unless the
		// backpack branch sets them.
		var slots = new JsonArray(); int total = screen.m_6262_().f_38839_.size(), firstUpgrade = -1, upgradeCount = 0;
		if (BackpackLayout.applies(screen)) {
			try {
				AbstractContainerMenu menu = screen.m_6262_();
				// Backpack menus report their own slot total and upgrade range; any reflection
				// failure aborts the dump with an IllegalStateException.
				total = (Integer) menu.getClass().getMethod("getTotalSlotsNumber").invoke(menu);
				firstUpgrade = (Integer) menu.getClass().getMethod("getFirstUpgradeSlot").invoke(menu);
				upgradeCount = (Integer) menu.getClass().getMethod("getNumberOfUpgradeSlots").invoke(menu);
			} catch (ReflectiveOperationException error) { throw new IllegalStateException("Cannot inspect native backpack slots", error); }
		}
		record.addProperty("totalSlots", total);
		for (int i = 0; i < total; i++) {
			// Inactive slots are skipped, but their indices stay in the numbering.
			Slot slot = screen.m_6262_().m_38853_(i); if (!slot.m_6659_()) continue;
			// Marks indices in [firstUpgrade, firstUpgrade + upgradeCount). For example, first 30
			// and count 3 marks 30, 31 and 32.
			var row = new JsonObject(); row.addProperty("index", i); if (i >= firstUpgrade && i < firstUpgrade + upgradeCount) row.addProperty("upgrade", true); row.addProperty("x", slot.f_40220_); row.addProperty("y", slot.f_40221_); row.addProperty("player", slot.f_40218_ instanceof Inventory); row.addProperty("containerIndex", slot.m_150661_()); slots.add(row); row.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(slot.m_7993_().m_41720_()).toString()); row.addProperty("count", slot.m_7993_().m_41613_());
			row.addProperty("type", slot.getClass().getName());
			if (slot.m_7993_().m_41783_() != null) row.addProperty("tag", slot.m_7993_().m_41783_().toString());
			// Curios slots add their render status; a failed reflective call just leaves the field
			// out.
			if (slot.getClass().getName().startsWith("top.theillusivec4.curios.")) try { row.addProperty("render", (boolean) slot.getClass().getMethod("getRenderStatus").invoke(slot)); } catch (ReflectiveOperationException e) {}
		}
		record.add("slots", slots); var widgets = new JsonArray();
		// Only visible AbstractWidget children are listed; other listeners are ignored.
		for (var child : screen.m_6702_()) if (child instanceof AbstractWidget widget && widget.f_93624_) { var jsonWidget = new JsonObject(); jsonWidget.addProperty("type", child.getClass().getName()); jsonWidget.addProperty("x", widget.m_252754_()); jsonWidget.addProperty("y", widget.m_252907_()); jsonWidget.addProperty("width", widget.m_5711_()); jsonWidget.addProperty("height", widget.m_93694_()); widgets.add(jsonWidget); }
		record.add("widgets", widgets);
		record.add("dockWidgets", ControlDock.snapshot(screen));
		record.add("nativeTabs", nativeTabs(screen));
		record.add("settingsGhostSlots", settingsGhostSlots(screen));
		record.add("inventoryPreview", SettingsInventoryPreview.snapshot(screen));
		String snapshot = record.toString();
		// Only log when the record changed since the last dump of this screen.
		if (!snapshot.equals(RECORDS.put(screen, snapshot))) LoggerFactory.getLogger("Bruma Interfaces").info("BRUMA_UI_GEOMETRY {}", snapshot);
	}

	private static JsonArray nativeTabs(AbstractContainerScreen<?> screen) {
		var tabs = new JsonArray();
		// Only screens from the sophisticated package family have these tab controls, so others
		// get an empty array.
		if (!screen.getClass().getName().startsWith("net.p3pp3rf1y.sophisticated")) return tabs;
		for (GuiEventListener control : screen.m_6702_()) try {
			// Listeners without a getOpenTab method throw NoSuchMethodException, which the outer
			// catch skips.
			Optional<?> open = (Optional<?>) control.getClass().getMethod("getOpenTab").invoke(control);
			// Searches up the class chain for a declared children field and stops at the first
			// class that has one.
			for (Class<?> type = control.getClass(); type != null; type = type.getSuperclass()) try {
				Field children = type.getDeclaredField("children"); children.setAccessible(true);
				for (Object tab : (List<?>) children.get(control)) {
					var row = new JsonObject(); row.addProperty("type", tab.getClass().getName());
					// Reads getX, getY, getWidth and getHeight from each tab as lower-case
					// properties.
					for (String p : new String[] {"X", "Y", "Width", "Height"}) row.addProperty(p.toLowerCase(), (int) tab.getClass().getMethod("get" + p).invoke(tab));
					// A tab is open when it is the same object the control reports as open.
					row.addProperty("open", open.orElse(null) == tab); tabs.add(row);
				}
				break;
			} catch (NoSuchFieldException ignored) {}
		} catch (NoSuchMethodException ignored) {} catch (ReflectiveOperationException error) { throw new IllegalStateException("Cannot inspect native backpack tabs", error); }
		return tabs;
	}

	private static JsonArray settingsGhostSlots(AbstractContainerScreen<?> screen) {
		// Screens the settings layout does not apply to get an empty array.
		var rows = new JsonArray(); if (!BackpackSettingsLayout.applies(screen)) return rows;
		try {
			AbstractContainerMenu menu = screen.m_6262_(); var wrapper = menu.getClass().getMethod("getStorageWrapper").invoke(menu);
			var handler = wrapper.getClass().getMethod("getSettingsHandler").invoke(wrapper);
			// Follows menu, storage wrapper and settings handler to fetch the no-sort and memory
			// categories by their class.
			Method categoryMethod = handler.getClass().getMethod("getTypeCategory", Class.class);
			var noSort = categoryMethod.invoke(handler, Class.forName("net.p3pp3rf1y.sophisticatedcore.settings.nosort.NoSortSettingsCategory"));
			var memory = categoryMethod.invoke(handler, Class.forName("net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory"));
			for (Slot slot : BackpackSettingsLayout.storageSlots(screen)) {
				int index = slot.m_150661_(); var row = new JsonObject(); row.addProperty("index", index); row.addProperty("x", slot.f_40220_); row.addProperty("y", slot.f_40221_);
				row.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(slot.m_7993_().m_41720_()).toString()); row.addProperty("count", slot.m_7993_().m_41613_());
				row.addProperty("noSort", (boolean) noSort.getClass().getMethod("isSlotSelected", int.class).invoke(noSort, index));
				row.addProperty("memory", (boolean) memory.getClass().getMethod("isSlotSelected", int.class).invoke(memory, index));
				// Passes false as the second argument; an empty result is logged as minecraft:air.
				@SuppressWarnings("unchecked") var filter = (Optional<ItemStack>) memory.getClass().getMethod("getSlotFilterStack", int.class, boolean.class).invoke(memory, index, false);
				ItemStack remembered = filter.orElse(null); row.addProperty("memoryItem", remembered == null ? "minecraft:air" : BuiltInRegistries.f_257033_.m_7981_(remembered.m_41720_()).toString());
				rows.add(row);
			}
			return rows;
		} catch (ReflectiveOperationException error) { throw new IllegalStateException("Cannot inspect native backpack settings", error); }
	}
}

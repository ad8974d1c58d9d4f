/*
 * Rewrites GUI texture images in place as they load. It picks a treatment from the texture's
 * namespace and path and returns true when the texture is one it handles. Most cases replace the
 * background with same-sized scene art from textures/gui/stations in the bruma_interfaces
 * namespace, then clear sprite regions, repaint progress strips or draw slot compartments. Other
 * textures are recoloured pixel by pixel. Pixels are read and written with red in the low byte,
 * green in bits 8-15, blue in bits 16-23 and alpha in the top byte.
 */
package local.bruma.interfaces;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

final class ImmersiveAtlases {
	/**
	 * Returns false without touching the image when the id matches no case, so the caller can tell
	 * handled textures from others.
	 */
	static boolean apply(ResourceLocation id, NativeImage image, ResourceManager resources) throws IOException {
		String ns = id.m_135827_(), path = id.m_135815_();
		if (ns.equals("curios") && path.equals("textures/gui/inventory_revamp.png")) {
			clear(image, 91, 0, 32, 166);
			clear(image, 7, 7, 18, 151);
			clear(image, 32, 50, 18, 18);
			return true;
		}
		if (ns.equals("farmersdelight") && path.equals("textures/gui/cooking_pot.png")) {
			// Copies 176x83 art over the top-left and clears the rest of the top 166 rows, then
			// wipes the sprite area to its right and redraws a flat 24x2 progress strip at y 20.
			scene(image, "cooking_pot", 176, 83, 166, resources);
			clear(image, 176, 0, 27, 15);
			clear(image, 176, 15, 24, 17);
			rect(image, 176, 20, 24, 2, 0xeaa943);
			return true;
		}
		if (ns.equals("sophisticatedcore") && path.equals("textures/gui/gui_controls.png")) {
			for (int y = 0; y < image.m_85084_(); y++)
				for (int x = 0; x < image.m_84982_(); x++) {
					// Unpacks with red in the low byte and blue in bits 16-23, matching how this
					// image stores pixels.
					int p = image.m_84985_(x, y); int a = p >>> 24, r = p & 255, g = (p >>> 8) & 255, b = (p >>> 16) & 255;
					// Only visible warm, light pixels with red ≥ green ≥ blue are recoloured;
					// darker or cooler pixels are left as they are.
					if (a != 0 && r > 190 && g > 160 && b > 110 && r >= g && g >= b) {
						// Brightness is kept as a small offset. For example, red 250 gives v = 15,
						// which writes red 173, green 124 and blue 80 with the alpha unchanged.
						int v = (r - 190) / 4; image.m_84988_(x, y, a << 24 | (65 + v) << 16 | (109 + v) << 8 | (158 + v));
					}
				}
			return true;
		}
		if (ns.equals("sophisticatedcore") && path.startsWith("textures/gui/storage_background_")) {
			for (int y = 0; y < image.m_85084_(); y++)
				for (int x = 0; x < image.m_84982_(); x++) {
					int p = image.m_84985_(x, y); int a = p >>> 24, r = p & 255, g = (p >>> 8) & 255, b = (p >>> 16) & 255;
					if (a != 0 && r > 150 && g > 100 && b > 70) {
						// For example, red 210 gives s = 10, so the pixel becomes red 72, green
						// 43, blue 40. Red tops out at 255, which caps s at 17.
						int s = Math.max(0, (r - 150) / 6);
						image.m_84988_(x, y, a << 24 | (30 + s) << 16 | (33 + s) << 8 | (62 + s));
					}
				}
			return true;
		}
		if (ns.equals("sophisticatedcore") && path.equals("textures/gui/slots_background.png")) {
			// Walks whole 18-pixel cells only, so a partial cell at the right or bottom edge is
			// skipped. Offsetting by one puts each compartment's border exactly on its cell.
			for (int y = 0; y + 18 <= image.m_85084_(); y += 18)
				for (int x = 0; x + 18 <= image.m_84982_(); x += 18)
					compartment(image, x + 1, y + 1, 0x805943, 0x2d211d);
			return true;
		}
		if (ns.equals("cosmeticarmorreworked") && path.equals("textures/gui/cosarmorinventory.png")) {
			inventory(image, "cosmetic_inventory", resources);
			return true;
		}
		if (ns.equals("minecraft") && path.startsWith("textures/gui/container/")) {
			// Drops the prefix and the last four characters, so
			// "textures/gui/container/furnace.png" yields "furnace".
			String name = path.substring("textures/gui/container/".length(), path.length() - 4);
			switch (name) {
				case "inventory" -> inventory(image, "inventory", resources);
				// The vanilla 54-slot chest texture is handled as "chest", which storage only
				// clears, with no art.
				case "generic_54" -> storage(image, "chest", resources);
				case "shulker_box", "dispenser", "hopper" -> storage(image, name, resources);
				case "villager2" -> {
					scene(image, name, 276, 166, 166, resources);
					errorSymbol(image, id, resources, 311, 0);
				}
				case "beacon" -> scene(image, name, 230, 133, 219, resources);
				case "horse" -> {
					scene(image, name, 176, 83, 166, resources);
					// Draws a 3x5 grid below the 166 cleared rows, with cell borders starting at x
					// = c*18 and y = 166 + r*18.
					for (int r = 0; r < 3; r++) for (int c = 0; c < 5; c++)
						compartment(image, 1 + c * 18, 167 + r * 18, 0x956740, 0x312318);
				}
				default -> {
					// Returns before any pixel is changed, so container textures with no known
					// station layout keep their vanilla look.
					if (!StationLayouts.SLOTS.containsKey(name)) return false;
					scene(image, name, 176, 83, 166, resources);
					switch (name) {
						case "furnace", "blast_furnace", "smoker" -> {
							clear(image, 176, 0, 14, 14); clear(image, 176, 14, 24, 16);
							// Redraws the progress strip as two rows of the light colour over one
							// darker row, at y 14 to 16.
							rect(image, 176, 14, 24, 2, 0xeaa943); rect(image, 176, 16, 24, 1, 0xac672b);
						}
						case "anvil" -> { clear(image, 0, 166, 110, 32); errorSymbol(image, id, resources, 176, 0); }
						case "smithing" -> errorSymbol(image, id, resources, 176, 0);
						case "cartography_table" -> errorSymbol(image, id, resources, 226, 132);
						case "loom" -> clear(image, 176, 0, 48, 16);
						case "enchanting_table" -> {
							// Fills three 108x19 rows from the top-left of the same strip art.
							// They sit at y 166, 185 and 204 with brightness 1, 0.7 and 1.12.
							try (InputStream input = resources.m_215593_(new ResourceLocation("bruma_interfaces", "textures/gui/stations/enchant_choice.png")).m_215507_(); NativeImage scroll = NativeImage.m_85058_(input)) {
								stateStrip(scroll, image, 0, 166, 108, 19, 1f);
								stateStrip(scroll, image, 0, 185, 108, 19, .7f);
								stateStrip(scroll, image, 0, 204, 108, 19, 1.12f);
							}
						}
						case "brewing_stand" -> clear(image, 176, 0, 21, 29);
					}
				}
			}
			return true;
		}
		return false;
	}


	// Clears the grey (low-saturation) pixels of the original error symbol, keeping its coloured parts.
	private static void errorSymbol(NativeImage target, ResourceLocation id, ResourceManager resources, int u, int v) throws IOException {
		try (InputStream input = resources.m_215593_(id).m_215507_(); NativeImage original = NativeImage.m_85058_(input)) {
			// The symbol is a 28x21 box at (u, v), read from the unmodified texture because the
			// target already holds scene art.
			for (int y = v; y < v + 21; y++) for (int x = u; x < u + 28; x++) {
				int p = original.m_84985_(x, y), r = p & 255, g = (p >>> 8) & 255, b = (p >>> 16) & 255;
				// A pixel counts as grey when its channel spread is at most 12. For example, (120,
				// 118, 125) has a spread of 7 and is cleared.
				if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) <= 12) target.m_84988_(x, y, 0);
			}
		}
	}

	static void inventory(NativeImage image, String asset, ResourceManager resources) throws IOException {
		scene(image, asset, 176, 83, 166, resources);
	}

	static void storage(NativeImage image, String asset, ResourceManager resources) throws IOException {
		// Chest, barrel and ender chest textures are 222 rows tall, hopper 133, all others 166.
		int height = asset.equals("chest") || asset.equals("barrel") || asset.equals("ender_chest") ? 222 : asset.equals("hopper") ? 133 : 166;
		if (asset.equals("chest") || asset.equals("barrel") || asset.equals("ender_chest")) {
			// The chest family is cleared to full transparency and gets no art or compartments.
			clear(image, 0, 0, 176, height);
			return;
		}
		// Hopper art is 176x50; the other storage art is 176x83.
		scene(image, asset, 176, asset.equals("hopper") ? 50 : 83, height, resources);
		if (asset.equals("dispenser") || asset.equals("dropper")) {
			for (int r = 0; r < 3; r++) for (int c = 0; c < 3; c++) compartment(image, 62 + c * 18, 17 + r * 18, 0x817660, 0x312e27);
		} else if (asset.equals("hopper")) {
			for (int c = 0; c < 5; c++) compartment(image, 44 + c * 18, 20, 0x817660, 0x312e27);
		} else {
			// Any other asset gets a 3x9 grid in purple tones, which is the shulker_box case from
			// apply.
			for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) compartment(image, 8 + c * 18, 18 + r * 18, 0x9f7aaa, 0x3d2a48);
		}
	}

	private static void scene(NativeImage target, String name, int w, int h, int clearHeight, ResourceManager resources) throws IOException {
		Optional<Resource> r = resources.m_213713_(new ResourceLocation("bruma_interfaces", "textures/gui/stations/" + name + ".png"));
		// A missing scene fails the whole texture with an IOException rather than leaving it
		// half-edited.
		if (r.isEmpty()) throw new IOException("Missing scene " + name);
		try (InputStream input = r.get().m_215507_(); NativeImage art = NativeImage.m_85058_(input)) {
			// Art must match the expected canvas exactly, for example 176x83, or loading fails.
			if (art.m_84982_() != w || art.m_85084_() != h) throw new IOException("Invalid canvas " + name);
			// Clearing before copying makes rows between the art height and clearHeight
			// transparent. With 83 and 166, rows 83 to 165 end up empty.
			clear(target, 0, 0, w, clearHeight);
			// Nearly transparent pixels become fully transparent.
			for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
				int pixel = art.m_84985_(x, y);
				target.m_84988_(x, y, pixel >>> 24 <= 1 ? 0 : pixel);
			}
		}
	}
	/**
	 * Copies a w×h block from the source's top-left to (dx, dy), scaling RGB by light and keeping
	 * alpha. For example, 200 × 1.12 rounds to 224, and 240 × 1.12 is clamped to 255.
	 */
	private static void stateStrip(NativeImage source, NativeImage im, int dx, int dy, int w, int h, float light) {
		for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
			int p = source.m_84985_(x, y), a = p >>> 24; if (a <= 1) { im.m_84988_(dx + x, dy + y, 0); continue; }
			int r = Math.min(255, Math.round((p & 255) * light)), g = Math.min(255, Math.round(((p >>> 8) & 255) * light)), b = Math.min(255, Math.round(((p >>> 16) & 255) * light));
			im.m_84988_(dx + x, dy + y, a << 24 | b << 16 | g << 8 | r);
		}
	}


	/**
	 * (x, y) is the slot interior. The border starts one pixel up and left, and a dark one-pixel
	 * line tops the 16x16 interior.
	 */
	private static void compartment(NativeImage im, int x, int y, int edge, int inside) {
		rect(im, x - 1, y - 1, 18, 18, edge); rect(im, x, y, 16, 16, inside); rect(im, x, y, 16, 1, 0x211c18);
	}
	private static void clear(NativeImage im, int x, int y, int w, int h) {
		for (int yy = y; yy < y + h; yy++) for (int xx = x; xx < x + w; xx++) im.m_84988_(xx, yy, 0);
	}
	// Takes an RGB colour and writes it opaque in the image's ABGR pixel layout.
	private static void rect(NativeImage im, int x, int y, int w, int h, int rgb) {
		// For example, 0xeaa943 becomes 0xff43a9ea.
		int p = 0xff000000 | (rgb & 255) << 16 | (rgb & 0xff00) | (rgb >>> 16 & 255);
		for (int yy = y; yy < y + h; yy++) for (int xx = x; xx < x + w; xx++) im.m_84988_(xx, yy, p);
	}
}

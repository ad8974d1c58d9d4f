/*
 * Replaces GUI atlases in memory with recoloured copies, and swaps per-screen artwork into a few
 * vanilla container atlases. prepare scans accepted ids and decodes each image. It applies
 * recolour and ImmersiveAtlases.apply, and registers a DynamicTexture under the same id only when
 * either changed pixels. selectScreen later rewrites the pixels of those owned textures for the
 * current screen, using names cached by containerOpened or taken from the screen title, and
 * remembers the last variant per atlas. A resource reload calls invalidate, which drops the
 * replacements and resets the per-atlas state so the next prepare starts fresh.
 */
package local.bruma.interfaces;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.LoggerFactory;

final class NativeGuiSkins {
    /**
     * Ids already examined in the current pass, whether or not they were replaced, so a failing
     * atlas is not retried until invalidate clears the set.
     */
    private static final Set<ResourceLocation> INSTALLED = new HashSet<>();
    /**
     * Ids that prepare registered with the texture manager; invalidate walks this set, so every
     * registration must be recorded here.
     */
    private static final Set<ResourceLocation> REPLACED = new HashSet<>();
    // Replacement textures registered by this class, kept so their pixels can be edited per screen.
    private static final Map<ResourceLocation, DynamicTexture> OWNED = new HashMap<>();
    /**
     * Last asset name written into each owned atlas by selectScreen, letting a repeat request for
     * the same asset return before touching any pixels.
     */
    private static final Map<ResourceLocation, String> VARIANT = new HashMap<>();
    /**
     * Asset name chosen from the block targeted when a screen opened; weak keys let entries
     * disappear once a screen is no longer referenced.
     */
    private static final Map<Screen, String> CONTAINERS = new WeakHashMap<>();
    /**
     * Makes prepare run once between reloads; invalidate resets it.
     */
    private static boolean prepared;

    private NativeGuiSkins() {
    }

    @Mod.EventBusSubscriber(modid = "bruma_interfaces", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ReloadHooks {
        @SubscribeEvent
        public static void register(RegisterClientReloadListenersEvent event) {
            // Every client resource reload triggers invalidate, so replacements built from the
            // previous resources are discarded.
            event.registerReloadListener((ResourceManagerReloadListener) manager -> invalidate());
        }
    }

    static synchronized void invalidate() {
        TextureManager textures = Minecraft.m_91087_().m_91097_();
        // The replaced ids are passed to the texture manager before REPLACED is cleared; clearing
        // first would lose track of what was registered.
        for (ResourceLocation id : REPLACED) {
            textures.m_118513_(id);
        }
        REPLACED.clear();
        OWNED.clear();
        VARIANT.clear();
        INSTALLED.clear();
        // Resetting the flag lets the next prepare call rebuild every atlas from the reloaded
        // resources.
        prepared = false;
    }

    static synchronized void prepare() {
        if (prepared) {
            return;
        }
        // The flag is set before any work, so an exception part-way through still leaves the pass
        // marked done.
        prepared = true;
        Minecraft minecraft = Minecraft.m_91087_();
        ResourceManager resources = minecraft.m_91098_();
        int changed = 0;
        // Copied into a mutable HashMap so the extra atlas below can be added; supported decides
        // which listed ids are kept.
        Map<ResourceLocation, Resource> atlases =
                new HashMap<>(resources.m_214159_("textures/gui", NativeGuiSkins::supported));

        // The Crafting Tweaks atlas sits outside textures/gui, so add it explicitly.
        ResourceLocation craftingTweaks = new ResourceLocation("craftingtweaks", "gui.png");
        resources.m_213713_(craftingTweaks).ifPresent(resource -> atlases.put(craftingTweaks, resource));

        for (Map.Entry<ResourceLocation, Resource> entry : atlases.entrySet()) {
            ResourceLocation id = entry.getKey();
            if (!INSTALLED.add(id)) {
                continue;
            }
            NativeImage image = null;
            try (InputStream input = entry.getValue().m_215507_()) {
                image = NativeImage.m_85058_(input);
                // Width times height is computed as long to avoid int overflow; images above
                // 4,194,304 pixels are skipped, so 2048x2048 is processed and 2048x2049 is not.
                if ((long) image.m_84982_() * image.m_85084_() > 4_194_304L) {
                    image.close();
                    continue;
                }
                // Both edits always run because |= evaluates its right side; the atlas is replaced
                // if either one changed a pixel.
                boolean modified = recolour(image);
                modified |= ImmersiveAtlases.apply(id, image, resources);
                // Unmodified images are closed and kept out of OWNED and REPLACED, so the original
                // texture stays registered and selectScreen ignores that atlas.
                if (!modified) {
                    image.close();
                    continue;
                }
                DynamicTexture texture = new DynamicTexture(image);
                minecraft.m_91097_().m_118495_(id, texture);
                OWNED.put(id, texture);
                // The DynamicTexture now holds the image; clearing the local keeps the catch block
                // from closing an image that has been handed over.
                image = null;
                REPLACED.add(id);
                changed++;
            } catch (IOException | RuntimeException error) {
                // A decode or edit failure closes the image only if it is still held locally, and
                // the original texture stays in use for that id.
                if (image != null) {
                    image.close();
                }
                LoggerFactory.getLogger("Bruma Interfaces").warn("Keeping original GUI texture {}", id, error);
            }
        }

        LoggerFactory.getLogger("Bruma Interfaces").info(
                "Bruma GUI skins: {} atlases prepared in memory; native dimensions and live UVs retained", changed);
    }

    /**
     * Only inventory-style screens, ContainerScreen and DispenserScreen pick a variant; others
     * return at path == null. path chooses which vanilla atlas is edited and asset chooses the
     * artwork, with the two class-name prefixes getting their own inventory variants.
     */
    static void selectScreen(Screen screen) {
        String type = screen.getClass().getName();
        String asset = null;
        String path = null;
        if (screen instanceof InventoryScreen || type.startsWith("top.theillusivec4.curios.client.gui.")
                || type.equals("lain.mods.cos.impl.client.gui.GuiCosArmorInventory")) {
            path = "inventory";
            asset = type.startsWith("top.theillusivec4.curios.") ? "curios_inventory"
                    : type.startsWith("lain.mods.cos.") ? "cosmetic_inventory" : "inventory";
        } else if (screen instanceof ContainerScreen container) {
            path = "generic_54";
            asset = chestAsset(container);
        } else if (screen instanceof DispenserScreen) {
            path = "dispenser";
            asset = "dispenser";
            // A block-based name cached by containerOpened replaces the default, but a
            // container.dropper title key still forces dropper afterwards.
            if (CONTAINERS.containsKey(screen)) {
                asset = CONTAINERS.get(screen);
            }
            if (screen.m_96636_().m_214077_() instanceof TranslatableContents title
                    && title.m_237508_().equals("container.dropper")) {
                asset = "dropper";
            }
        }
        if (path == null) {
            return;
        }
        ResourceLocation id = new ResourceLocation("minecraft", "textures/gui/container/" + path + ".png");
        // Matching the variant already written skips the rewrite, which would otherwise repeat on
        // every call for the same kind of screen.
        if (asset.equals(VARIANT.get(id))) {
            return;
        }
        DynamicTexture texture = OWNED.get(id);
        // Atlases that prepare did not replace have no owned texture, and without pixel data there
        // is nothing to edit, so the stock image stays.
        if (texture == null || texture.m_117991_() == null) {
            return;
        }
        try {
            if (path.equals("inventory")) {
                ImmersiveAtlases.inventory(texture.m_117991_(), asset, Minecraft.m_91087_().m_91098_());
            } else {
                ImmersiveAtlases.storage(texture.m_117991_(), asset, Minecraft.m_91087_().m_91098_());
            }
            texture.m_117985_();
            // VARIANT changes only after a successful edit, so an IOException keeps the old record
            // and the next call tries again.
            VARIANT.put(id, asset);
        } catch (IOException error) {
            LoggerFactory.getLogger("Bruma Interfaces").warn("Keeping native optional interface {}", asset, error);
        }
    }

    /**
     * Prefers the name cached when the screen opened; otherwise the title's translation key
     * decides: container.barrel gives barrel, container.enderchest gives ender_chest, and anything
     * else, including a non-translatable title, gives chest.
     */
    static String chestAsset(AbstractContainerScreen<?> screen) {
        if (CONTAINERS.containsKey(screen)) {
            return CONTAINERS.get(screen);
        }
        return screen.m_96636_().m_214077_() instanceof TranslatableContents t && t.m_237508_().equals("container.barrel")
                ? "barrel"
                : screen.m_96636_().m_214077_() instanceof TranslatableContents other
                && other.m_237508_().equals("container.enderchest")
                ? "ender_chest" : "chest";
    }

    /**
     * Reads the block under the crosshair at call time, so it must run while the player still
     * targets the block that opened the screen; with no level or block hit nothing is cached and
     * chestAsset falls back to the title.
     */
    static void containerOpened(Screen screen) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || !(mc.f_91077_ instanceof BlockHitResult hit)) {
            return;
        }
        Block block = mc.f_91073_.m_8055_(hit.m_82425_()).m_60734_();
        if (screen instanceof ContainerScreen) {
            CONTAINERS.put(screen, block == Blocks.f_50618_ ? "barrel"
                    : block == Blocks.f_50265_ ? "ender_chest" : "chest");
        }
        if (screen instanceof DispenserScreen) {
            CONTAINERS.put(screen, block == Blocks.f_50286_ ? "dropper" : "dispenser");
        }
    }

    /**
     * Accepts only PNGs under textures/gui/ whose path avoids the excluded fragments. Vanilla ids
     * are further limited to container textures, widgets, the two recipe textures and
     * advancements, so minecraft:textures/gui/container/furnace.png passes and
     * minecraft:textures/gui/options_background.png does not. Other namespaces pass when listed or
     * when a loaded mod has that id, except the two excluded namespaces.
     */
    private static boolean supported(ResourceLocation id) {
        String namespace = id.m_135827_();
        String path = id.m_135815_();
        if (!path.endsWith(".png") || !path.startsWith("textures/gui/")
                || path.contains("panorama") || path.contains("logo") || path.contains("portrait")
                || path.contains("skin") || path.contains("ponder/")
                || path.contains("/item/") || path.contains("/entity/")
                || path.contains("/map/") || path.contains("/icons/")) {
            return false;
        }
        if (namespace.equals("minecraft")) {
            return path.startsWith("textures/gui/container/")
                    || path.equals("textures/gui/widgets.png")
                    || path.equals("textures/gui/recipe_book.png")
                    || path.equals("textures/gui/recipe_button.png")
                    || path.startsWith("textures/gui/advancements/");
        }
        return namespace.equals("curios") || namespace.equals("cosmeticarmorreworked")
                || namespace.equals("sophisticatedbackpacks") || namespace.equals("sophisticatedcore")
                || namespace.equals("create") || namespace.equals("heracles") || namespace.equals("jei")
                || namespace.equals("jade") || namespace.equals("mca") || namespace.startsWith("xaero")
                || namespace.equals("farmersdelight") || namespace.equals("toms_storage")
                || namespace.equals("create_central_kitchen") || namespace.equals("createoreexcavation")
                || namespace.equals("createdieselgenerators") || namespace.equals("railways")
                || namespace.equals("gravestone") || namespace.equals("inventoryprofilesnext")
                || namespace.equals("libipn") || namespace.equals("polymorph") || namespace.equals("trender")
                || (!namespace.equals("era_vapor_ui") && !namespace.equals("bruma_interfaces")
                && ModList.get().isLoaded(namespace));
    }

    // Near-grey pixels are remapped by brightness onto a four-band palette.
    private static boolean recolour(NativeImage image) {
        boolean changed = false;
        for (int y = 0; y < image.m_85084_(); y++) {
            for (int x = 0; x < image.m_84982_(); x++) {
                int pixel = image.m_84985_(x, y);
                int alpha = pixel >>> 24;
                // Red sits in the low byte and blue in bits 16-23; the write below packs the
                // channels back in the same order.
                int red = pixel & 0xff;
                int green = (pixel >>> 8) & 0xff;
                int blue = (pixel >>> 16) & 0xff;
                // Transparent and coloured pixels are skipped; a pixel counts as grey when its
                // largest and smallest channels differ by at most 12, so (100,105,110) is
                // recoloured and (100,105,120) is not.
                if (alpha == 0 || Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue)) > 12) {
                    continue;
                }
                // Example: shade 100 lands in the second band, giving r = 30 + 60*40/135 = 47, g =
                // 26 + 60*27/135 = 38, b = 22 + 60*16/135 = 29 after integer division.
                int shade = (red + green + blue) / 3;
                int r;
                int g;
                int b;
                if (shade < 40) {
                    r = 19 + shade / 4; g = 24 + shade / 4; b = 22 + shade / 5;
                } else if (shade < 175) {
                    r = 30 + (shade - 40) * 40 / 135; g = 26 + (shade - 40) * 27 / 135; b = 22 + (shade - 40) * 16 / 135;
                } else if (shade < 225) {
                    r = 198 + (shade - 175) * 39 / 50; g = 167 + (shade - 175) * 51 / 50; b = 121 + (shade - 175) * 62 / 50;
                } else {
                    r = 237 + (shade - 225) * 16 / 30; g = 218 + (shade - 225) * 18 / 30; b = 183 + (shade - 225) * 17 / 30;
                }
                // Alpha is written back unchanged, so only colour changes.
                image.m_84988_(x, y, (alpha << 24) | (b << 16) | (g << 8) | r);
                changed = true;
            }
        }
        return changed;
    }
}

/*
 * Moves the leading slots of crafting, furnace-family and several other station screens, plus
 * merchant and beacon screens, to new coordinates, and checks the resulting layouts. Screens are
 * identified by their simple class name, which texture maps to a station key, and that key selects
 * coordinate tables. fitFurniture writes the new positions through reflective field handles, and
 * verify then accepts each checked slot at either its SLOTS position or its adjusted one. The
 * remaining public methods answer queries about whatever container screen sits at
 * Minecraft.m_91087_().f_91080_.
 */
package local.bruma.interfaces;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.slf4j.LoggerFactory;

public final class StationLayouts {
    /**
     * Handle used to write each slot's first coordinate, the field that verify and hideHighlight
     * read as f_40220_; SLOT_Y does the same for f_40221_.
     */
    private static final Field SLOT_X = ObfuscationReflectionHelper.findField(Slot.class, "f_40220_");
    private static final Field SLOT_Y = ObfuscationReflectionHelper.findField(Slot.class, "f_40221_");
    /**
     * The first name test is a prefix match, so it also accepts any class whose name begins with
     * that string; the second must match exactly.
     */
    public static boolean wardrobe(AbstractContainerScreen<?> s) { String c = s.getClass().getName(); return s instanceof InventoryScreen || c.startsWith("top.theillusivec4.curios.client.gui.CuriosScreen") || c.equals("lain.mods.cos.impl.client.gui.GuiCosArmorInventory"); }
    /**
     * Example: with getGuiLeft at 100, a wardrobe screen yields 138; any other screen, or none,
     * returns the caller's value unchanged.
     */
    public static int previewX(int original) { return Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> s && wardrobe(s) ? s.getGuiLeft() + 38 : original; }
    public static int previewY(int original) { return Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> s && wardrobe(s) ? s.getGuiTop() + 69 : original; }
    public static boolean currentWardrobe() { return Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> s && wardrobe(s); }
    /**
     * Applied in order to the first three slots of furnace, blast furnace and smoker screens.
     */
    private static final int[][] FURNACE_SURFACES = {{44, 24}, {44, 55}, {112, 27}};
    /**
     * Entry 0 is for slot 0; the rest form a 3x3 grid at 18-pixel steps from (42, 8), so slot 4
     * lands at (42, 26).
     */
    private static final int[][] CRAFTING_SURFACES = {{124, 35}, {42, 8}, {60, 8}, {78, 8}, {42, 26}, {60, 26}, {78, 26}, {42, 44}, {60, 44}, {78, 44}};
    private static final Map<String, int[][]> FURNITURE = Map.of(
        "smithing", new int[][]{{24, 48}, {42, 48}, {60, 48}, {92, 26}},
        "anvil", new int[][]{{27, 33}, {76, 18}, {134, 35}},
        "cartography_table", new int[][]{{22, 24}, {22, 51}, {145, 39}},
        "brewing_stand", new int[][]{{56, 31}, {80, 39}, {104, 31}, {80, 2}, {28, 12}},
        "cooking_pot", new int[][]{{30, 17}, {48, 17}, {66, 17}, {30, 35}, {48, 35}, {66, 35}, {124, 9}, {92, 33}, {124, 33}}
    );
    /**
     * Returns null for a null name and for any key without an adjusted layout, such as grindstone
     * or loom, which fitFurniture then leaves untouched.
     */
    private static int[][] positions(String name) {
        if (name == null) return null;
        return furnaceFamily(name) ? FURNACE_SURFACES : "crafting_table".equals(name) ? CRAFTING_SURFACES : FURNITURE.get(name);
    }
    private static boolean furnaceFamily(String name) { return "furnace".equals(name) || "blast_furnace".equals(name) || "smoker".equals(name); }

    /**
     * Holds for any mapped station screen, even one positions returns null for, as well as
     * wardrobe, merchant and beacon screens.
     */
    static boolean seamless(AbstractContainerScreen<?> s) { String name = texture(s.getClass().getSimpleName()); return name != null || wardrobe(s) || s instanceof MerchantScreen || s instanceof BeaconScreen; }
    // Slot coordinates are final, so the leading container slots are moved by reflection.
    static void fitFurniture(AbstractContainerScreen<?> s) {
        String name = texture(s.getClass().getSimpleName());
        // Merchant and beacon layouts are inline because texture maps neither class name, so
        // positions(name) would return null for them.
        int[][] positions = s instanceof MerchantScreen ? new int[][]{{136, 51}, {162, 51}, {220, 53}}
            : s instanceof BeaconScreen ? new int[][]{{115, 94}} : positions(name);
        if (positions == null) return;
        // Entry i goes to container slot i, so a table moves only as many leading slots as it has
        // entries.
        try { for (int i = 0; i < positions.length; i++) { SLOT_X.setInt(s.m_6262_().f_38839_.get(i), positions[i][0]); SLOT_Y.setInt(s.m_6262_().f_38839_.get(i), positions[i][1]); } }
        catch (IllegalAccessException failure) { throw new IllegalStateException(failure); }
    }
    // True when a station slot (not a main inventory or hotbar slot) sits at the given position on a seamless screen.
    public static boolean hideHighlight(int x, int y) { return Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> s && seamless(s) && s.m_6262_().f_38839_.stream().anyMatch(slot -> (!(slot.f_40218_ instanceof Inventory) || slot.m_150661_() >= 36) && slot.f_40220_ == x && slot.f_40221_ == y); }

    /**
     * Unadjusted positions for each station; the length of each array is also how many leading
     * slots verify checks.
     */
    static final Map<String, int[][]> SLOTS = Map.ofEntries(
        Map.entry("crafting_table", new int[][]{{124, 35}, {30, 17}, {48, 17}, {66, 17}, {30, 35}, {48, 35}, {66, 35}, {30, 53}, {48, 53}, {66, 53}}),
        Map.entry("furnace", new int[][]{{56, 17}, {56, 53}, {116, 35}}),
        Map.entry("blast_furnace", new int[][]{{56, 17}, {56, 53}, {116, 35}}),
        Map.entry("smoker", new int[][]{{56, 17}, {56, 53}, {116, 35}}),
        Map.entry("smithing", new int[][]{{8, 48}, {26, 48}, {44, 48}, {98, 48}}),
        Map.entry("anvil", new int[][]{{27, 47}, {76, 47}, {134, 47}}),
        Map.entry("cartography_table", new int[][]{{15, 15}, {15, 52}, {145, 39}}),
        Map.entry("grindstone", new int[][]{{49, 19}, {49, 40}, {129, 34}}),
        Map.entry("brewing_stand", new int[][]{{56, 51}, {79, 58}, {102, 51}, {79, 17}, {17, 17}}),
        Map.entry("loom", new int[][]{{13, 26}, {33, 26}, {23, 45}, {143, 58}}),
        Map.entry("stonecutter", new int[][]{{20, 33}, {143, 33}}),
        Map.entry("enchanting_table", new int[][]{{15, 47}, {35, 47}}),
        Map.entry("cooking_pot", new int[][]{{30, 17}, {48, 17}, {66, 17}, {30, 35}, {48, 35}, {66, 35}, {124, 26}, {92, 55}, {124, 55}})
    );

    /**
     * Only the simple name is compared, so a class with one of these names in any package matches.
     */
    static String texture(String screen) {
        return switch (screen) {
            case "CraftingScreen" -> "crafting_table";
            case "FurnaceScreen" -> "furnace";
            case "BlastFurnaceScreen" -> "blast_furnace";
            case "SmokerScreen" -> "smoker";
            case "SmithingScreen" -> "smithing";
            case "AnvilScreen" -> "anvil";
            case "CartographyTableScreen" -> "cartography_table";
            case "GrindstoneScreen" -> "grindstone";
            case "BrewingStandScreen" -> "brewing_stand";
            case "LoomScreen" -> "loom";
            case "StonecutterScreen" -> "stonecutter";
            case "EnchantmentScreen" -> "enchanting_table";
            case "CookingPotScreen" -> "cooking_pot";
            default -> null;
        };
    }

    // Each station slot must be at either its vanilla or its adjusted position, on a 176x166 canvas.
    static void verify(AbstractContainerScreen<?> screen) {
        String name = texture(screen.getClass().getSimpleName());
        if (name == null) return;
        int[][] expected = SLOTS.get(name);
        // Stations without an adjusted layout fall back to expected, so they pass only at their
        // SLOTS positions.
        int[][] adjusted = positions(name);
        if (adjusted == null) adjusted = expected;
        for (int i = 0; i < expected.length; i++) {
            Slot slot = screen.m_6262_().f_38839_.get(i);
            if ((slot.f_40220_ != expected[i][0] || slot.f_40221_ != expected[i][1])
                    && (slot.f_40220_ != adjusted[i][0] || slot.f_40221_ != adjusted[i][1])) {
                throw new IllegalStateException("Bruma Interfaces geometry mismatch: " + name + " slot " + i);
            }
        }
        // Runs after the slot loop, so a slot mismatch is reported first.
        if (screen.getXSize() != 176 || screen.getYSize() != 166) throw new IllegalStateException("Bruma Interfaces canvas mismatch: " + name);
        // Boolean.getBoolean logs only when the system property is set to true.
        if (Boolean.getBoolean("era_vapor.verify")) LoggerFactory.getLogger("Bruma Interfaces").info("BRUMA_UI_LAYOUT_PASS {} 176x166; {} native slot IDs retained", name, expected.length);
    }
}

// Stand-in client's scenes (own code of the stand-in host): the screens the start command opens by name.
package stubs.scenes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.client.gui.screens.inventory.BlastFurnaceScreen;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.client.gui.screens.inventory.CartographyTableScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.client.gui.screens.inventory.GrindstoneScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.LoomScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.gui.screens.inventory.SmithingScreen;
import net.minecraft.client.gui.screens.inventory.SmokerScreen;
import net.minecraft.client.gui.screens.inventory.StonecutterScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public final class Vanilla {
    public static final Item EMERALD = item("emerald"), APPLE = item("apple"), IRON_INGOT = item("iron_ingot");

    private Vanilla() {}

    /**
     * Items here are built straight from an id; in Minecraft, an Item is constructed from
     * Item.Properties and gets its id from the registry instead.
     */
    public static Item item(String name) { return new Item(new ResourceLocation("minecraft", name)); }

    /** The screen the start command opens for this name, or null when the name is not one of these. */
    public static Screen create(String name) {
        Minecraft mc = Minecraft.m_91087_();
        Inventory inv = mc.f_91074_.m_150109_();
        inv.setItem(0, new ItemStack(APPLE, 12));
        inv.setItem(9, new ItemStack(IRON_INGOT, 3));
        mc.f_91077_ = null;
        Component title = Component.m_237115_("container." + name);
        return switch (name) {
            case "inventory" -> new InventoryScreen(mc.f_91074_);
            case "creative" -> new CreativeModeInventoryScreen(mc.f_91074_);
            case "crafting" -> new CraftingScreen(station(124, 35, 30, 17, 48, 17, 66, 17, 30, 35, 48, 35, 66, 35, 30, 53, 48, 53, 66, 53), inv, Component.m_237115_("container.crafting"));
            case "furnace", "blast_furnace", "smoker" -> {
                AbstractFurnaceMenu menu = new AbstractFurnaceMenu(inv);
                // Minecraft's AbstractFurnaceMenu is abstract and reads burning and progress from
                // synced container data; here it is built directly and these fields are set by
                // hand.
                menu.lit = true; menu.burnProgress = 12;
                yield name.equals("furnace") ? new FurnaceScreen(menu, inv, title) : name.equals("smoker") ? new SmokerScreen(menu, inv, title) : new BlastFurnaceScreen(menu, inv, title);
            }
            case "brewing" -> {
                BrewingStandMenu menu = new BrewingStandMenu(inv);
                menu.brewingTicks = 200;
                yield new BrewingStandScreen(menu, inv, Component.m_237115_("container.brewing"));
            }
            case "smithing" -> new SmithingScreen(station(8, 48, 26, 48, 44, 48, 98, 48), inv, Component.m_237115_("container.upgrade"));
            case "anvil" -> new AnvilScreen(station(27, 47, 76, 47, 134, 47), inv, Component.m_237115_("container.repair"));
            case "cartography" -> new CartographyTableScreen(station(15, 15, 15, 52, 145, 39), inv, Component.m_237115_("container.cartography_table"));
            case "grindstone" -> new GrindstoneScreen(station(49, 19, 49, 40, 129, 34), inv, Component.m_237115_("container.grindstone_title"));
            case "loom" -> new LoomScreen(station(13, 26, 33, 26, 23, 45, 143, 58), inv, title);
            case "stonecutter" -> new StonecutterScreen(station(20, 33, 143, 33), inv, title);
            case "enchanting" -> new EnchantmentScreen(station(15, 47, 35, 47), inv, Component.m_237115_("container.enchant"));
            case "chest" -> chest(3, Blocks.CHEST, "container.chest");
            case "chest_large" -> chest(6, Blocks.CHEST, "container.chestDouble");
            case "barrel" -> chest(3, Blocks.f_50618_, "container.barrel");
            case "ender_chest" -> chest(3, Blocks.f_50265_, "container.enderchest");
            case "dispenser", "dropper" -> {
                aim(name.equals("dropper") ? Blocks.f_50286_ : Blocks.DISPENSER);
                yield new DispenserScreen(station(62, 17, 80, 17, 98, 17, 62, 35, 80, 35, 98, 35, 62, 53, 80, 53, 98, 53), inv, title);
            }
            case "merchant" -> {
                LivingEntity trader = new LivingEntity();
                trader.customName = Component.m_237113_("Trader");
                mc.f_91077_ = new EntityHitResult(trader);
                MerchantMenu menu = new MerchantMenu(inv);
                menu.offers.add(new MerchantOffer(new ItemStack(EMERALD, 2), ItemStack.f_41583_, new ItemStack(APPLE, 4), 0, 12));
                menu.offers.add(new MerchantOffer(new ItemStack(IRON_INGOT, 4), new ItemStack(EMERALD, 1), new ItemStack(APPLE, 1), 12, 12));
                menu.traderXp = 40;
                yield new MerchantScreen(menu, inv, Component.m_237115_("entity.minecraft.villager"));
            }
            case "beacon" -> new BeaconScreen(AbstractContainerMenu.of(inv, 36, 137, 136, 110), inv, Component.m_237115_("container.beacon"));
            case "chat" -> new ChatScreen("");
            default -> null;
        };
    }

    private static AbstractContainerMenu station(int... xy) { return AbstractContainerMenu.of(Minecraft.m_91087_().f_91074_.m_150109_(), 8, 84, xy); }

    /** A chest screen of rows x 9, opened on the block under the crosshair. */
    private static Screen chest(int rows, Block block, String title) {
        aim(block);
        int[] xy = new int[rows * 18];
        for (int i = 0; i < rows * 9; i++) { xy[2 * i] = 8 + i % 9 * 18; xy[2 * i + 1] = 18 + i / 9 * 18; }
        Inventory inv = Minecraft.m_91087_().f_91074_.m_150109_();
        return new ContainerScreen(AbstractContainerMenu.of(inv, 8, 103 + (rows - 4) * 18, xy), inv, Component.m_237115_(title));
    }

    private static void aim(Block block) {
        BlockPos pos = new BlockPos(0, 64, 0);
        Minecraft.m_91087_().f_91073_.setBlock(pos, block);
        Minecraft.m_91087_().f_91077_ = new BlockHitResult(pos);
    }
}

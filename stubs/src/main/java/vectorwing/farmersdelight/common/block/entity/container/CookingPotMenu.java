// Stand-in for the Farmer's Delight mod (not available here): the cooking pot's menu: six ingredients, the meal shown, its container, the output, then the player's inventory.
package vectorwing.farmersdelight.common.block.entity.container;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CookingPotMenu extends AbstractContainerMenu {
    private final boolean heated;

    public CookingPotMenu(Inventory inventory, boolean heated) {
        this.heated = heated;
        addSlots(new SimpleContainer(9), 30, 17, 48, 17, 66, 17, 30, 35, 48, 35, 66, 35, 124, 26, 92, 55, 124, 55);
        addPlayerSlots(inventory, 8, 84);
    }

    /** Whether the pot stands on a heat source. */
    public boolean isHeated() { return heated; }
}

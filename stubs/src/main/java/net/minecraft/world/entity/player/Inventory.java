// Stand-in for the game (not available here): the player's 41 stacks: hotbar 0-8, main 9-35, armour 36-39 (feet to head), offhand 40.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public Inventory() { super(41); }
}

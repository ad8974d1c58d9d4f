// Stand-in for the game (not available here): a block type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final BlockState defaultState = new BlockState(this);
}

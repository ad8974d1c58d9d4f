// Stand-in for the game (not available here): a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {}

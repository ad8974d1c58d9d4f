// Stand-in for the game (not available here): what the crosshair points at.
package net.minecraft.world.phys;

public abstract class HitResult {
}

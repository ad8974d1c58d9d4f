// Stand-in for the game (not available here): the blocks a run places (barrel f_50618_, ender chest f_50265_, dropper f_50286_).
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(), CHEST = new Block(), DISPENSER = new Block();
    public static final Block f_50618_ = new Block(), f_50265_ = new Block(), f_50286_ = new Block();
    private Blocks() {}
}

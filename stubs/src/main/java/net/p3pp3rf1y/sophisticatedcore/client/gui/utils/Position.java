// Stand-in for the backpack mod's core library (not available here): a control's position on the screen.
package net.p3pp3rf1y.sophisticatedcore.client.gui.utils;

public record Position(int x, int y) {}

// Stand-in for the Inventory Profiles Next mod (not available here): a toggle drawn as a small textured button.
package org.anti_ad.mc.ipnext.gui.inject.base;

public class CheckBoxWidget extends TexturedButtonWidget {
    public CheckBoxWidget(int u, int screenX, int screenY) { super(u, screenX, screenY); }
}

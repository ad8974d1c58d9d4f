// Stand-in for the Inventory Profiles Next mod (not available here): a button that sorts a container.
package org.anti_ad.mc.ipnext.gui.inject.base;

public class SortButtonWidget extends TexturedButtonWidget {
    public SortButtonWidget(int u, int screenX, int screenY) { super(u, screenX, screenY); }
}

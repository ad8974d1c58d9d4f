// Stand-in for the Curios mod (not available here): an accessory slot, the slotIndex-th of its identifier's kind, drawn on the player or not.
package top.theillusivec4.curios.client.gui;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

public class CurioSlot extends Slot {
    private final String identifier;
    private final int slotIndex;
    boolean render = true;

    public CurioSlot(Container container, int index, int x, int y, String identifier, int slotIndex) { super(container, index, x, y); this.identifier = identifier; this.slotIndex = slotIndex; }

    public String getIdentifier() { return identifier; }
    public int getSlotIndex() { return slotIndex; }
    public boolean getRenderStatus() { return render; }
}

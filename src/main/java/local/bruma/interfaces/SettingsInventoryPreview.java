/*
 * Draws a read-only copy of the local player's 36 inventory slots on screens accepted by
 * BackpackSettingsLayout, adds matching tooltips, and produces a JSON snapshot of the same layout.
 * x and y map a slot index to an offset from the screen's left and top. render, tooltip and
 * snapshot all use them, so the drawn grid, hover tests and snapshot coordinates agree. Each
 * method produces no output when the layout does not apply or there is no player.
 */
package local.bruma.interfaces;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

final class SettingsInventoryPreview {
    private SettingsInventoryPreview() {
    }

    private static int x(AbstractContainerScreen<?> screen, int index) {
        // Nine 18-pixel columns start at (xSize - 160) / 2; with xSize 176, index 10 is in column
        // 1 at 8 + 18 = 26.
        return (screen.getXSize() - 160) / 2 + (index % 9) * 18;
    }

    private static int y(AbstractContainerScreen<?> screen, int index) {
        // Indices 9 to 35 fill three rows at offsets 0, 18 and 36 from ySize - 82; hotbar indices
        // 0 to 8 sit lower at offset 58, leaving a 4-pixel gap after the main rows.
        return screen.getYSize() - 82 + (index < 9 ? 58 : ((index / 9) - 1) * 18);
    }

    static void render(AbstractContainerScreen<?> screen, GuiGraphics graphics) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (!BackpackSettingsLayout.applies(screen) || player == null) {
            return;
        }
        int firstX = (screen.getXSize() - 160) / 2;
        int firstY = screen.getYSize() - 82;
        // The panel starts 5 pixels above and left of the first slot.
        WorkshopTheme.bag(graphics, screen.getGuiLeft() + firstX - 5,
                screen.getGuiTop() + firstY - 5, 170, 84);
        for (int index = 0; index < 36; index++) {
            int px = screen.getGuiLeft() + x(screen, index);
            int py = screen.getGuiTop() + y(screen, index);
            WorkshopTheme.slot(graphics, px, py, 0xFF75452F);
            ItemStack item = player.m_150109_().m_8020_(index);
            if (!item.m_41619_()) {
                graphics.m_280480_(item, px, py);
                graphics.m_280370_(Minecraft.m_91087_().f_91062_, item, px, py);
            }
        }
    }

    static void tooltip(AbstractContainerScreen<?> screen, GuiGraphics graphics,
                        int mouseX, int mouseY) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (!BackpackSettingsLayout.applies(screen) || player == null) {
            return;
        }
        for (int index = 0; index < 36; index++) {
            int px = screen.getGuiLeft() + x(screen, index);
            int py = screen.getGuiTop() + y(screen, index);
            ItemStack item = player.m_150109_().m_8020_(index);
            // The hover box is 16x16; the first matching non-empty slot shows its tooltip and the
            // method returns.
            if (!item.m_41619_() && mouseX >= px && mouseX < px + 16
                    && mouseY >= py && mouseY < py + 16) {
                graphics.m_280153_(Minecraft.m_91087_().f_91062_, item, mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * Returns an empty array when the layout does not apply; otherwise one row per slot, empty
     * slots included, with a tag entry only when the stack has one.
     */
    static JsonArray snapshot(AbstractContainerScreen<?> screen) {
        JsonArray rows = new JsonArray();
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (!BackpackSettingsLayout.applies(screen) || player == null) {
            return rows;
        }
        for (int index = 0; index < 36; index++) {
            ItemStack item = player.m_150109_().m_8020_(index);
            JsonObject row = new JsonObject();
            row.addProperty("containerIndex", index);
            row.addProperty("x", x(screen, index));
            row.addProperty("y", y(screen, index));
            row.addProperty("readOnly", true);
            row.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(item.m_41720_()).toString());
            row.addProperty("count", item.m_41613_());
            if (item.m_41783_() != null) {
                row.addProperty("tag", item.m_41783_().toString());
            }
            rows.add(row);
        }
        return rows;
    }
}

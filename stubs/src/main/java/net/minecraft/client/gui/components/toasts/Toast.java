// Stand-in for the game client (not available here): a toast, drawn at the top right, 160 x 32 unless it says otherwise.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    Visibility m_7172_(GuiGraphics graphics, ToastComponent component, long timeSinceShown);
    default int m_7828_() { return 160; }
    default int m_94899_() { return 32; }

    enum Visibility { SHOW, HIDE }
}

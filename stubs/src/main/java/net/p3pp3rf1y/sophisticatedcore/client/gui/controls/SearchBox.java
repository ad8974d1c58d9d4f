// Stand-in for the backpack mod's core library (not available here): a search field shown minimized at the right end of its room, expanded over it when clicked.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import java.util.function.Consumer;

import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class SearchBox extends TextBox {
    private int maximizedX, maximizedWidth;

    public SearchBox(Position position, int width, Consumer<String> responder) {
        super(new Position(position.x() + width - 12, position.y()), 12, 10, responder);
        maximizedX = position.x();
        maximizedWidth = width;
    }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!m_5953_(mouseX, mouseY)) return false;
        setPosition(new Position(maximizedX, y));
        updateDimensions(maximizedWidth, height);
        return true;
    }
}

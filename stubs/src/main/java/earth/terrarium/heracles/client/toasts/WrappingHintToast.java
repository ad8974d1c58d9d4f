// Stand-in for the Heracles quests mod (not available here): a toast with a title, wrapped lines and wrapped grey hint lines below them.
package earth.terrarium.heracles.client.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class WrappingHintToast implements Toast {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/toasts.png");
    private final Component title;
    private final List<Component> lines, hints;
    private final long duration;

    public WrappingHintToast(Component title, List<Component> lines, List<Component> hints, long duration) { this.title = title; this.lines = lines; this.hints = hints; this.duration = duration; }

    private List<FormattedCharSequence> wrap(List<Component> texts) {
        List<FormattedCharSequence> wrapped = new ArrayList<>();
        for (Component text : texts) wrapped.addAll(Minecraft.m_91087_().f_91062_.m_92923_(text, m_7828_() - 38));
        return wrapped;
    }

    @Override public int m_94899_() { return Math.max(32, 22 + 10 * (wrap(lines).size() + wrap(hints).size())); }

    @Override public Visibility m_7172_(GuiGraphics graphics, ToastComponent component, long time) {
        Font font = Minecraft.m_91087_().f_91062_;
        graphics.m_280260_(TEXTURE, 0, 0, m_7828_(), m_94899_(), 4, 160, 32, 0, 0);
        graphics.m_280614_(font, title, 30, 7, 0xffff00, false);
        int y = 18;
        for (FormattedCharSequence line : wrap(lines)) { graphics.m_280649_(font, line, 30, y, 0xffffff, false); y += 10; }
        for (FormattedCharSequence hint : wrap(hints)) { graphics.m_280649_(font, hint, 30, y, 0xa0a0a0, false); y += 10; }
        return time >= duration ? Visibility.HIDE : Visibility.SHOW;
    }
}

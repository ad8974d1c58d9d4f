/*
 * Boots the client and confirms the mod is wired in. Booting twice returns the same client, the
 * mod object is registered under bruma_interfaces, and a reload listener from NativeGuiSkins is
 * present. The first frame of a new screen class is logged under era_vapor.verify. Every client
 * mixin named in bruma_interfaces.mixins.json must have been applied, and MixinAgent must report
 * no failures.
 */
package local.bruma.interfaces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.ClassInfo;

import stubs.Client;
import stubs.MixinAgent;

class ModLoadsTest {
    /**
     * A bare screen with a class of its own, so its name in the log identifies this frame.
     */
    static final class Plain extends Screen {
        Plain() { super(Component.m_237113_("plain")); }
    }

    @Test
    void bootConstructsTheModRegistersItsSubscribersAndAppliesEveryMixin() {
        Minecraft mc = Client.boot();
        // A second boot returns the same client, which is what lets each test class hold its own
        // static reference.
        assertSame(mc, Client.boot());
        assertInstanceOf(BrumaInterfaces.class, ModLoader.MODS.get("bruma_interfaces"));
        // NativeGuiSkins.ReloadHooks took RegisterClientReloadListenersEvent on the MOD bus.
        assertTrue(mc.reloadListeners.stream().anyMatch(l -> l.getClass().getName().startsWith(NativeGuiSkins.class.getName())));
        // WorkshopTheme and InterfaceHooks log the first frame of a screen class new to them.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setProperty("era_vapor.verify", "true");
        System.setErr(new PrintStream(log, true));
        // The finally restores stderr and the property and clears the screen even if the frame
        // throws.
        try { mc.setScreen(new Plain()); mc.frame(10, 10); }
        finally { System.setErr(err); System.clearProperty("era_vapor.verify"); mc.setScreen(null); }
        assertTrue(log.toString().contains("Bruma UI active: " + Plain.class.getName()), log::toString);
        assertTrue(log.toString().contains("BRUMA_UI_ACTIVE_SCREEN " + Plain.class.getName()), log::toString);
        List<JsonElement> mixins = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/bruma_interfaces.mixins.json")))
                .getAsJsonObject().getAsJsonArray("client").asList();
        // At least 22 entries are expected; each name resolves under the mixin package and must
        // have applied mixins, with the name as the failure message.
        assertTrue(mixins.size() >= 22);
        for (JsonElement name : mixins)
            assertFalse(ClassInfo.forName("local.bruma.interfaces.mixin." + name.getAsString()).getAppliedMixins().isEmpty(), name::getAsString);
        // MixinAgent must have recorded no failed mixin.
        assertEquals(List.of(), MixinAgent.failures());
    }
}

// Stand-in client's start (own code of the stand-in host): boots FML with the mod and Mixin's woven classes, then plays a short session over the named screens.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.fml.ModLoader;

import org.spongepowered.asm.mixin.transformer.ClassInfo;
import org.spongepowered.asm.mixin.transformer.Config;

import stubs.scenes.Accessories;
import stubs.scenes.Backpacks;
import stubs.scenes.Quests;
import stubs.scenes.Vanilla;

public final class Client {
    private static final List<Function<String, Screen>> SCENES = List.of(Vanilla::create, Backpacks::create, Accessories::create, Quests::create);
    private static boolean booted;
    private static RuntimeException failure;

    private Client() {}

    /** Loads the mods and forces every mixin target once; later calls return the same client, or the first failure again. */
    public static synchronized Minecraft boot() {
        if (failure != null) throw failure;
        if (!booted) try {
            if (MixinAgent.configs().isEmpty()) throw new IllegalStateException("no mixin config: start with -javaagent:stubs/target/stubs.jar");
            ModLoader.load();
            ModLoader.MOD_BUS.post(new RegisterClientReloadListenersEvent(Minecraft.m_91087_().reloadListeners));
            for (Config config : MixinAgent.configs()) {
                // Loading each target weaves it now, so a mixin that cannot apply fails the boot, not some later screen.
                for (String target : config.getConfig().getTargets()) Class.forName(target);
                woven();
                // Mixin leaves a @Pseudo mixin out of the targets when its class is missing: that must fail too.
                JsonObject json = JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream(config.getName()))).getAsJsonObject();
                for (String side : List.of("mixins", "client")) if (json.has(side)) for (JsonElement name : json.getAsJsonArray(side))
                    if (ClassInfo.forName(config.getConfig().getMixinPackage() + name.getAsString()).getAppliedMixins().isEmpty())
                        throw new IllegalStateException(name.getAsString() + " applied to nothing: its target class is missing");
            }
            booted = true;
        } catch (Throwable e) {
            throw failure = new IllegalStateException("boot failed", e);
        }
        return Minecraft.m_91087_();
    }

    private static void woven() {
        if (!MixinAgent.failures().isEmpty()) throw new IllegalStateException("a mixin failed to apply", MixinAgent.failures().get(0));
    }

    public static void main(String[] args) {
        try {
            Minecraft mc = boot();
            for (String name : args) {
                Screen screen = null;
                for (Function<String, Screen> scene : SCENES) if ((screen = scene.apply(name)) != null) break;
                if (screen == null) throw new IllegalArgumentException("no scene named " + name);
                mc.setScreen(screen);
                var frame = mc.frame(screen.f_96543_ / 2, screen.f_96544_ / 2);
                // The entities drawn and the text lifted above the screen (z 200 and up: the mod's overlays, the toasts).
                System.out.println("DRAWN " + name + " " + frame.drawn.stream().filter(d -> d.kind().equals("entity") || d.z() >= 200 && (d.kind().equals("text") || d.kind().equals("tooltip")))
                        .map(d -> (d.kind().equals("entity") ? "entity " + d.what().getClass().getSimpleName() : d.what()) + " @" + d.x() + "," + d.y()).toList());
                mc.key(291, 1); // GLFW_KEY_F2, GLFW_PRESS
                mc.setScreen(null);
            }
            woven();
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}

package local.bruma.interfaces;

import net.minecraftforge.fml.common.Mod;

/** Mod entry point. */
@Mod("bruma_interfaces")
public final class BrumaInterfaces {
}

/*
 * After any Label constructor returns, a translated label whose key ends in
 * .label.no_search_results is swapped for the bruma_interfaces.search_empty translation and colour
 * 0xf3d9a1; every other label is left untouched.
 */
package local.bruma.interfaces.mixin;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Replaces Sophisticated Core's "no search results" label with Bruma's own text and colour. */
@Pseudo
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.client.gui.controls.Label",
	remap = false)
public abstract class BackpackSearchFeedback {
	@Shadow
	@Final
	@Mutable
	private Component labelText;

	@Shadow
	@Final
	@Mutable
	private int color;

	@Inject(method = "<init>", at = @At("RETURN"), remap = false, require = 1)
	private void brumaSearchFeedback(CallbackInfo ci) {
		// Matching on the key suffix covers any namespace that uses that key; a label whose
		// m_214077_() is not TranslatableContents never matches.
		if (labelText.m_214077_() instanceof TranslatableContents translated &&
			translated.m_237508_().endsWith(".label.no_search_results")) {
			labelText = Component.m_237115_("bruma_interfaces.search_empty");
			color = 0xf3d9a1;
		}
	}
}

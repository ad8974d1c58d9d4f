/*
 * While the constructor of the optional QuestCompletedToast class builds its WrappingHintToast
 * parent, the third argument (a List) is replaced with an empty immutable list. The toast is
 * therefore created with no entries in that list.
 */
package local.bruma.interfaces.mixin;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "earth.terrarium.heracles.client.toasts.QuestCompletedToast",
        remap = false)
public abstract class NamedQuestCompletion
{
    @ModifyArg(method = "<init>",
            at = @At(
                    value = "INVOKE",
                    target = "Learth/terrarium/heracles/client/toasts/" +
                            "WrappingHintToast;<init>(Lnet/minecraft/network/chat/" +
                            "Component;Ljava/util/List;Ljava/util/List;J)V",
                    remap = false),
            index = 2,
            remap = false)
    private static List<?> brumaKeepMissionName(List<?> hints)
    {
        // The incoming list is ignored entirely, whatever it contains.
        return List.of();
    }
}

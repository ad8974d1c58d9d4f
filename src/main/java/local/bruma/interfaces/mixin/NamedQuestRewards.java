/*
 * Extends the optional QuestClaimedToast class with two size methods and an extra drawing step.
 * Both size methods get their result from the keys of the shadowed questItems map through
 * QuestToastLabels. The render hook passes the shadowed renderItems together with those sizes, so
 * the labels are laid out within the same bounds the toast reports.
 */
package local.bruma.interfaces.mixin;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;

import local.bruma.interfaces.QuestToastLabels;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets =
        "earth.terrarium.heracles.client.toasts.QuestClaimedToast",
       remap = false)
public abstract class NamedQuestRewards implements Toast
{
    /**
     * Shadowed from the target class. Its key set drives sizing, and its size is the quest count
     * handed to the label renderer.
     */
    @Shadow
    @Final
    private Map<Object, Set<Item>> questItems;

    @Shadow
    private List<Pair<Object, ItemStack>> renderItems;

    /**
     * This public method is merged into the target class, and its width comes entirely from
     * QuestToastLabels.width over the quest keys.
     */
    public int m_7828_()
    {
        return QuestToastLabels.width(this.questItems.keySet());
    }

    /**
     * Height depends on width, so it calls m_7828_ first; any change to the width logic also moves
     * the height.
     */
    public int m_94899_()
    {
        return QuestToastLabels.height(this.questItems.keySet(),
                this.m_7828_());
    }

    /**
     * Runs at RETURN, after the toast's own drawing, so the labels are painted on top. The
     * returned visibility is left unchanged.
     */
    @Inject(method =
                    "m_7172_(Lnet/minecraft/client/gui/" +
                            "GuiGraphics;Lnet/minecraft/client/gui/" +
                            "components/toasts/ToastComponent;J)Lnet/minecraft/" +
                            "client/gui/components/toasts/Toast$Visibility;",
            at = @At("RETURN"),
            remap = false)
    private void brumaNamedReward(
            GuiGraphics graphics,
            ToastComponent component,
            long time,
            CallbackInfoReturnable<Toast.Visibility> result)
    {
        QuestToastLabels.render(
                graphics,
                this.renderItems,
                this.questItems.size(),
                time,
                this.m_7828_(),
                this.m_94899_());
    }
}

/*
 * Suppresses selected text draws by hooking three GuiGraphics string-drawing overloads at their
 * start. Each hook turns its text argument into a plain String and passes the graphics, text and
 * position to ContainerLabels.hide. When hide returns true, the hook sets the return value to 0,
 * which on a cancellable injection also stops the original draw. Only the FormattedCharSequence
 * variant checks the current screen itself; the Component and String variants leave all filtering
 * to ContainerLabels.hide.
 */
package local.bruma.interfaces.mixin;

import local.bruma.interfaces.ContainerLabels;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GuiGraphics.class,
       remap = false)
public abstract class QuietContainerLabels
{
    @Inject(
            method = {
                    "m_280649_(Lnet/minecraft/client/gui/Font;" +
                            "Lnet/minecraft/util/FormattedCharSequence;IIIZ)I",
                    "drawString(Lnet/minecraft/client/gui/Font;" +
                            "Lnet/minecraft/util/FormattedCharSequence;IIIZ)I"},
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1)
    private void brumaQuietVisual(
            Font font,
            FormattedCharSequence text,
            int x,
            int y,
            int colour,
            boolean shadow,
            CallbackInfoReturnable<Integer> result
    )
    {
        // Leaves the draw untouched unless Minecraft.m_91087_().f_91080_ is an
        // AbstractContainerScreen; a null there also fails instanceof and returns here.
        if (!(Minecraft.m_91087_().f_91080_
                instanceof AbstractContainerScreen))
        {
            return;
        }

        // The sequence's code points are visited and appended one by one to build a string. Styles
        // are dropped, so a bold label and a plain label with the same characters give the same
        // string.
        StringBuilder value = new StringBuilder();
        text.m_13731_((index, style, codepoint) ->
        {
            value.appendCodePoint(codepoint);
            // Returning true keeps the visit going through the whole sequence.
            return true;
        });

        if (ContainerLabels.hide(
                (GuiGraphics) (Object) this,
                value.toString(),
                x,
                y))
        {
            // Setting a return value cancels the draw, and the caller receives 0 instead of the
            // original method's result.
            result.setReturnValue(0);
        }
    }

    @Inject(
            method = {
                    "m_280614_(Lnet/minecraft/client/gui/Font;" +
                            "Lnet/minecraft/network/chat/Component;IIIZ)I",
                    "drawString(Lnet/minecraft/client/gui/Font;" +
                            "Lnet/minecraft/network/chat/Component;IIIZ)I"},
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1)
    private void brumaQuietComponent(
            Font font,
            Component text,
            int x,
            int y,
            int colour,
            boolean shadow,
            CallbackInfoReturnable<Integer> result
    )
    {
        // getString() flattens the component to its text, so ContainerLabels.hide matches it the
        // same way as the other overloads.
        if (ContainerLabels.hide(
                (GuiGraphics) (Object) this,
                text.getString(),
                x,
                y))
        {
            result.setReturnValue(0);
        }
    }

    @Inject(
            method = {
                    "m_280056_(Lnet/minecraft/client/gui/Font;" +
                            "Ljava/lang/String;IIIZ)I",
                    "drawString(Lnet/minecraft/client/gui/Font;" +
                            "Ljava/lang/String;IIIZ)I"},
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1)
    private void brumaQuietString(
            Font font,
            String text,
            int x,
            int y,
            int colour,
            boolean shadow,
            CallbackInfoReturnable<Integer> result
    )
    {
        // The raw string is passed as is, with no screen check before ContainerLabels.hide.
        if (ContainerLabels.hide(
                (GuiGraphics) (Object) this,
                text,
                x,
                y))
        {
            result.setReturnValue(0);
        }
    }
}

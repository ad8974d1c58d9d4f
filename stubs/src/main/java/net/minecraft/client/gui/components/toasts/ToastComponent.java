// Stand-in for the game client (not available here): the toast overlay handed to each toast.
package net.minecraft.client.gui.components.toasts;

public class ToastComponent {
}

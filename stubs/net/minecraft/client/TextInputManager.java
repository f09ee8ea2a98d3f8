// Stand-in for the client's text input manager: which screen has asked for text input.
package net.minecraft.client;

public class TextInputManager {
	private Object focused;

	public void onTextInputFocusChange(Object owner, boolean focused) {
		if (focused) this.focused = owner;
		else if (this.focused == owner) this.focused = null;
	}
}

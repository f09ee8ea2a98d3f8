package drarivio.weaponmaster.gui.togglebutton;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;

import drarivio.weaponmaster.gui.normalbutton.Button;
import drarivio.weaponmaster.setup.helper.FastColor;

/**
 * A button that shows an on or off state. Pressing it only runs the callback; the callback decides
 * whether toggle flips.
 */
public class ToggleButton extends AbstractButton {
	/**
	 * Pressing never changes this; the owner sets it, as DetailedSettingsScreen.selectSlot does.
	 */
	public boolean toggle;
	private final OnPress onPress;
	// Moves the label down by this many pixels
	private final int textOffsetY;

	public ToggleButton(int x, int y, int width, int height, Component message, OnPress onPress, boolean toggle, int textOffsetY) {
		super(x, y, width, height, message);
		this.onPress = onPress;
		this.toggle = toggle;
		// Added to the centred text's y position.
		this.textOffsetY = textOffsetY;
	}

	@Override
	public void onPress() {
		// Only runs the callback. Whether toggle changes is up to the callback.
		onPress.onPress(this);
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// On is a green face, off a dark one
		Button.draw(graphics, this, toggle ? FastColor.ARGB32.color(255, 20, 120, 40) : FastColor.ARGB32.color(255, 18, 3, 19), textOffsetY);
	}

	public interface OnPress {
		void onPress(ToggleButton button);
	}
}

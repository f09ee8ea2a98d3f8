package drarivio.weaponmaster.gui.togglebutton;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

import drarivio.weaponmaster.setup.helper.FastColor;

/**
 * A button that shows an on or off state. Pressing it only runs the callback; the callback decides
 * whether toggle flips.
 */
public class ToggleButton extends AbstractButton {
	public boolean toggle;
	private final OnPress onPress;
	// Moves the label down by this many pixels
	private final int textOffsetY;

	public ToggleButton(int x, int y, int width, int height, Component message, OnPress onPress, boolean toggle, int textOffsetY) {
		super(x, y, width, height, message);
		this.onPress = onPress;
		this.toggle = toggle;
		this.textOffsetY = textOffsetY;
	}

	@Override
	public void onPress() {
		onPress.onPress(this);
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(x, y, x + width, y + height, FastColor.ARGB32.color(255, 37, 2, 93));
		// On is a green face, off a dark one
		graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, toggle ? FastColor.ARGB32.color(255, 20, 120, 40) : FastColor.ARGB32.color(255, 18, 3, 19));
		Font font = Minecraft.getInstance().font;
		graphics.text(font, getMessage(), x + (width - font.width(getMessage())) / 2, y + (height - 8) / 2 + textOffsetY, ARGB.colorFromFloat(1, 1, 1, 1), false);
	}

	public interface OnPress {
		void onPress(ToggleButton button);
	}
}

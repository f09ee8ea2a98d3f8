/*
 * Draws a framed button and forwards presses to its callback; draw is shared with ToggleButton,
 * which passes its own face colour.
 */
package drarivio.weaponmaster.gui.normalbutton;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

import drarivio.weaponmaster.setup.helper.FastColor;

/**
 * A framed button in the screens' purple style that runs its callback when pressed.
 */
public class Button extends AbstractButton {
	protected final OnPress onPress;

	public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	@Override
	public void onPress() {
		onPress.onPress(this);
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Dark face, no label offset.
		draw(graphics, this, FastColor.ARGB32.color(255, 18, 3, 19), 0);
	}

	/**
	 * Draws a widget as a purple-framed box of the given colour with its message centred.
	 */
	public static void draw(GuiGraphicsExtractor graphics, AbstractWidget widget, int face, int textOffsetY) {
		int x = widget.getX(), y = widget.getY(), width = widget.getWidth(), height = widget.getHeight();
		// The whole box is filled with the frame colour, then a face 1 px in on each side leaves
		// the frame as a border.
		graphics.fill(x, y, x + width, y + height, FastColor.ARGB32.color(255, 37, 2, 93));
		graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, face);
		Font font = Minecraft.getInstance().font;
		// Centres the text; height minus 8 halved is the top of one 8 px line, e.g. 6 for a 20 px
		// button, then textOffsetY moves it down.
		graphics.text(font, widget.getMessage(), x + (width - font.width(widget.getMessage())) / 2, y + (height - 8) / 2 + textOffsetY, ARGB.colorFromFloat(1, 1, 1, 1), false);
	}

	public interface OnPress {
		void onPress(Button button);
	}
}

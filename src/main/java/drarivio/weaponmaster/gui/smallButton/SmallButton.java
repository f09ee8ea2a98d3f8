/*
 * A compact button for the slider arrows: it keeps Button's press handling and only replaces the
 * drawing.
 */
package drarivio.weaponmaster.gui.smallButton;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

import drarivio.weaponmaster.gui.normalbutton.Button;
import drarivio.weaponmaster.setup.helper.FastColor;

/**
 * The small arrow button beside a slider, drawn without a frame.
 */
public class SmallButton extends Button {
	public SmallButton(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message, onPress);
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// One flat grey fill with no border, unlike Button.draw.
		graphics.fill(x, y, x + width, y + height, FastColor.ARGB32.color(255, 24, 25, 28));
		Font font = Minecraft.getInstance().font;
		// Centred as in Button.draw, without a label offset.
		graphics.text(font, getMessage(), x + (width - font.width(getMessage())) / 2, y + (height - 8) / 2, ARGB.colorFromFloat(1, 1, 1, 1), false);
	}
}

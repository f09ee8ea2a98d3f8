/*
 * A value slider: value stores the handle as a 0..1 fraction, getValue maps it onto
 * minValue..maxValue, and every change goes through snapToNearest so the shown number is whole.
 * Clicks and drags map the mouse onto the track, setSliderValue stores the result and calls
 * applyValue only on a real change, then updateMessage rebuilds the label.
 */
package drarivio.weaponmaster.gui.slider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;

import drarivio.weaponmaster.gui.UniqueItemSettingScreen;
import drarivio.weaponmaster.setup.helper.FastColor;

/**
 * A slider over whole numbers from minValue to maxValue. value is the handle's place as a fraction
 * of the track, 0 at minValue and 1 at maxValue.
 */
public class NewForgeSlider extends AbstractWidget {
	public double value;
	public double minValue;
	public double maxValue;
	private final Component prefix;
	private final Component suffix;
	private final boolean drawString;

	public NewForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, boolean drawString) {
		super(x, y, width, height, Component.literal(""));
		this.prefix = prefix;
		this.suffix = suffix;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.drawString = drawString;
		// The start value becomes a fraction, e.g. 0 on -100..100 gives 0.5.
		this.value = snapToNearest((currentValue - minValue) / (maxValue - minValue));
		updateMessage();
	}

	public double getValue() {
		// E.g. 0.75 on -100..100 gives 50.
		return value * (maxValue - minValue) + minValue;
	}

	public int getValueInt() {
		return (int) Math.round(getValue());
	}

	/**
	 * Clamps the fraction to the track and moves it to the nearest whole number.
	 */
	public double snapToNearest(double fraction) {
		// E.g. 0.503 on -100..100 is 0.6, which rounds to 1, back to (1 + 100) / 200 = 0.505.
		// Fractions outside 0..1 end at the track's ends.
		double number = Math.round(Mth.clamp(fraction, 0.0D, 1.0D) * (maxValue - minValue) + minValue);
		return Mth.clamp((number - minValue) / (maxValue - minValue), 0.0D, 1.0D);
	}

	public void setSliderValue(double fraction) {
		double old = value;
		value = snapToNearest(fraction);
		// If the handle didn't move there is no callback; the label is still refreshed.
		if (old != value) applyValue();
		updateMessage();
	}

	/**
	 * Runs when a change moves the handle. On the unique item screen that rewrites the selected entry.
	 */
	protected void applyValue() {
		if (Minecraft.getInstance().gui.screen() instanceof UniqueItemSettingScreen) UniqueItemSettingScreen.setData();
	}

	public void updateMessage() {
		// Sliders made without drawString keep the label they have.
		if (drawString) setMessage(Component.literal(prefix.getString() + ": " + getValueInt() + suffix.getString()));
	}

	private void setValueFromMouse(double mouseX) {
		// The track is inset 4 px on each side, half the handle's width. E.g. x 0, width 108 and
		// mouse 107 give 103 / 100, clamped to the right end.
		setSliderValue((mouseX - (x + 4)) / (width - 8));
	}

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		setValueFromMouse(event.x());
	}

	@Override
	protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {
		setValueFromMouse(event.x());
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(x, y, x + width, y + height, FastColor.ARGB32.color(255, 18, 3, 19));
		// The 8 px handle's left edge runs from x to x + width - 8.
		int handle = x + (int) (value * (width - 8));
		graphics.fill(handle, y, handle + 8, y + height, FastColor.ARGB32.color(255, 37, 2, 93));
		Font font = Minecraft.getInstance().font;
		graphics.text(font, getMessage(), x + (width - font.width(getMessage())) / 2, y + (height - 8) / 2, ARGB.colorFromFloat(1, 1, 1, 1), false);
	}
}

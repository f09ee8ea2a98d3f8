// Stand-in for Minecraft's AbstractWidget: a box on a screen with a message, shown while visible.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
	protected int x, y, width, height;
	private Component message;
	public boolean visible = true;
	public boolean active = true;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Plays no click sound, unlike Minecraft's widget.
		if (!active || !isMouseOver(event.x(), event.y()) || event.button() != 0) return false;
		onClick(event, doubleClick);
		return true;
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		if (!visible || !active) return false;
		onDrag(event, dragX, dragY);
		return true;
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		// Calls onRelease for any button and always returns true, whereas Minecraft handles only
		// valid click buttons.
		onRelease(event);
		return true;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) {}
	protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {}
	public void onRelease(MouseButtonEvent event) {}

	@Override
	public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (visible) extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
	}

	protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);
}

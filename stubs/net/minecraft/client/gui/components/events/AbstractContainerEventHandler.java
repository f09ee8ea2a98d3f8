// Stand-in for Minecraft's AbstractContainerEventHandler: passes input on to its children; the
// child clicked keeps focus and, while the button is held, gets the drags and the release.
package net.minecraft.client.gui.components.events;

import java.util.List;

import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

public abstract class AbstractContainerEventHandler implements GuiEventListener {
	private GuiEventListener focused;
	private boolean dragging;

	public abstract List<? extends GuiEventListener> children();

	public GuiEventListener getFocused() {
		return focused;
	}

	/**
	 * Only stores the listener, whereas Minecraft also tells the old and new listeners that they
	 * lost or gained focus.
	 */
	public void setFocused(GuiEventListener focused) {
		this.focused = focused;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (GuiEventListener child : List.copyOf(children())) {
			if (child.mouseClicked(event, doubleClick)) {
				setFocused(child);
				if (event.button() == 0) dragging = true;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		if (event.button() == 0 && dragging) {
			dragging = false;
			if (focused != null) return focused.mouseReleased(event);
		}
		return false;
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		return focused != null && dragging && event.button() == 0 && focused.mouseDragged(event, dragX, dragY);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		for (GuiEventListener child : List.copyOf(children()))
			if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
		return false;
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		return focused != null && focused.keyPressed(event);
	}

	@Override
	public boolean charTyped(CharacterEvent event) {
		return focused != null && focused.charTyped(event);
	}
}

// Stand-in for Minecraft's Screen: widgets laid out in init, input passed to them, drawing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen extends AbstractContainerEventHandler {
	protected final Component title;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	/** Lays the screen out for the given size, dropping the widgets of an earlier layout. */
	public final void init(int width, int height) {
		this.minecraft = Minecraft.getInstance();
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		children.clear();
		renderables.clear();
		setFocused(null);
		init();
	}

	protected void init() {
	}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	@Override
	public List<? extends GuiEventListener> children() {
		return children;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics) {
		// The mouse is always at 0,0 and the partial tick 1, unlike the game's live values.
		for (Renderable renderable : List.copyOf(renderables)) renderable.extractRenderState(graphics, 0, 0, 1.0F);
	}

	/** Escape (41) closes the screen; other keys go to the focused widget. */
	@Override
	public boolean keyPressed(KeyEvent event) {
		if (event.key() == 41) {
			onClose();
			return true;
		}
		return super.keyPressed(event);
	}

	public void onClose() {
		minecraft.gui.setScreen(null);
	}
}

// Stand-in for the GUI render pipelines: names only.
package net.minecraft.client.gui;

public record GuiPipeline(String name) {
	public static final GuiPipeline TEXTURED = new GuiPipeline("gui_textured");
}

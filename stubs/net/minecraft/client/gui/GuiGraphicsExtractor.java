// Stand-in for Minecraft's GuiGraphicsExtractor: records what a screen draws (text, fills, blits,
// entities) so a test or a driver can read it. Entities are drawn through the entity renderers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
	public record Text(String text, int x, int y, int color) {}
	public record Fill(int x1, int y1, int x2, int y2, int color) {}
	public record Blit(Identifier texture, int x, int y, int width, int height) {}
	public record Entity(EntityRenderState state, SubmitNodeCollector submitted) {}

	public final List<Object> drawn = new ArrayList<>();
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public Matrix3x2fStack pose() {
		return pose;
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		drawn.add(new Text(text, x, y, color));
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		text(font, text.getString(), x, y, color, shadow);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		drawn.add(new Fill(x1, y1, x2, y2, color));
	}

	public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
		// Records only colorFrom, so the gradient toward colorTo is lost.
		drawn.add(new Fill(x1, y1, x2, y2, colorFrom));
	}

	public void blit(GuiPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// The pipeline, UV offsets and texture size are dropped here, though Minecraft uses them
		// to draw.
		drawn.add(new Blit(texture, x, y, width, height));
	}

	/**
	 * Clips nothing here, unlike Minecraft, so later draws are recorded whole.
	 */
	public void enableScissor(int x1, int y1, int x2, int y2) {
	}

	public void disableScissor() {
	}

	/** Draws an entity's render state in the box, scaled and turned as given. */
	public void entity(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation, Quaternionf cameraOrientation, int x1, int y1, int x2, int y2) {
		PoseStack poseStack = new PoseStack();
		poseStack.translate((x1 + x2) / 2.0F, (y1 + y2) / 2.0F, 0.0F);
		poseStack.scale(scale, scale, -scale);
		poseStack.translate(translation.x, translation.y, translation.z);
		poseStack.rotate(rotation);
		SubmitNodeCollector collector = new SubmitNodeCollector();
		Minecraft.getInstance().getEntityRenderDispatcher().submit(state, poseStack, collector);
		drawn.add(new Entity(state, collector));
	}

	/** Every text drawn, in order. */
	public List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (Object o : drawn) if (o instanceof Text t) texts.add(t.text());
		return texts;
	}
}

// Stand-in for Minecraft's SubmitNodeCollector: records each submitted model and item with the pose
// it was submitted at, so a test or a driver can read what would be drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class SubmitNodeCollector {
	/** One submitted model (item is null) or item (model is null). */
	public record Submitted(Model model, RenderType renderType, ItemStack item, ItemDisplayContext context, Matrix4f pose, int order, int light) {
		/** Where the submitted thing's origin lands. */
		public Vector3f origin() {
			return pose.transformPosition(new Vector3f());
		}
	}

	public final List<Submitted> submitted = new ArrayList<>();
	private int order;

	public SubmitNodeCollector order(int order) {
		this.order = order;
		return this;
	}

	public <S> void submitModel(Model model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int outlineColor) {
		submitted.add(new Submitted(model, renderType, null, null, new Matrix4f(poseStack.last().pose()), order, light));
		order = 0;
	}

	public void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext context, int light, int overlay, int outlineColor) {
		submitted.add(new Submitted(null, null, stack, context, new Matrix4f(poseStack.last().pose()), order, light));
		order = 0;
	}

	/** The items submitted, in order. */
	public List<Submitted> items() {
		return submitted.stream().filter(s -> s.item() != null).toList();
	}
}

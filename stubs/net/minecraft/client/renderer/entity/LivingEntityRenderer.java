// Stand-in for Minecraft's LivingEntityRenderer: turns to the body's rotation, submits the model,
// then lets each layer submit on top of it.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel> extends EntityRenderer<T, LivingEntityRenderState>
		implements RenderLayerParent<LivingEntityRenderState, M> {
	protected M model;
	protected final List<RenderLayer<LivingEntityRenderState, M>> layers = new ArrayList<>();

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
		this.shadowRadius = shadowRadius;
	}

	public final boolean addLayer(RenderLayer<LivingEntityRenderState, M> layer) {
		return layers.add(layer);
	}

	@Override
	public M getModel() {
		return model;
	}

	public abstract Identifier getTextureLocation(LivingEntityRenderState state);

	@Override
	public void extractRenderState(T entity, LivingEntityRenderState state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		// Raw body and head angles, ignoring partialTick; Minecraft interpolates them and wraps
		// the head turn into -180 to 180 degrees.
		state.bodyRot = entity.yBodyRot;
		state.yRot = entity.yHeadRot - entity.yBodyRot;
		state.xRot = entity.getXRot();
		state.scale = entity.getScale();
	}

	protected float getShadowRadius(LivingEntity entity) {
		return shadowRadius;
	}

	@Override
	public void submit(LivingEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
		poseStack.pushPose();
		poseStack.scale(state.scale, state.scale, state.scale);
		poseStack.rotate(Axis.YP.rotationDegrees(180.0F - state.bodyRot));
		poseStack.scale(-1.0F, -1.0F, 1.0F);
		poseStack.translate(0.0F, -1.501F, 0.0F);
		// The model is not posed first and the overlay is fixed; Minecraft runs setupAnim and
		// passes a hurt overlay.
		collector.submitModel(model, state, poseStack, RenderTypes.entityCutout(getTextureLocation(state)), state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
		for (RenderLayer<LivingEntityRenderState, M> layer : layers)
			layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
		poseStack.popPose();
	}
}

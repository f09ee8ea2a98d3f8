// Stand-in for Minecraft's EntityRenderDispatcher: only players have a renderer here.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
	/**
	 * One wide-model renderer serves every player here; Minecraft keeps wide and slim ones and
	 * picks by skin.
	 */
	private final PlayerRenderer playerRenderer = new PlayerRenderer(new EntityRendererProvider.Context(), false);

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
		if (entity instanceof AbstractClientPlayer) return (EntityRenderer<? super T, ?>) (EntityRenderer<?, ?>) playerRenderer;
		throw new IllegalArgumentException("No renderer for " + entity);
	}

	public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
		if (!(state instanceof AvatarRenderState avatar)) throw new IllegalArgumentException("No renderer for " + state);
		playerRenderer.submit(avatar, poseStack, collector);
	}
}

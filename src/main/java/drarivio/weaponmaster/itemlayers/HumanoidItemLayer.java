/*
 * A render layer that finds the player behind an avatar render state and hands it, with the pose,
 * collector, light and parent model, to RenderHelper, which draws the carried items. renderItem is
 * the step for one stack: it resolves the stack's model for a living entity in a display context
 * and submits it at the current pose.
 */
package drarivio.weaponmaster.itemlayers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.setup.playerdata.IPlayerRenderState;

/**
 * The player renderer's layer that draws the hotbar items on the body. RenderLayerMixin adds it.
 */
public class HumanoidItemLayer<S extends LivingEntityRenderState, M extends HumanoidModel> extends RenderLayer<S, M> {
	/**
	 * Texture of the quiver model, in the mod's namespace.
	 */
	public static final Identifier QUIVER = Identifier.fromNamespaceAndPath(WeaponMasterMod.MODID, "textures/entity/quiver.png");

	public HumanoidItemLayer(RenderLayerParent<S, M> renderer) {
		super(renderer);
	}

	@Override
	public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot) {
		// The player is set on the state while the renderer extracts it; without one there is no data to draw
		if (state instanceof AvatarRenderState avatar) {
			// The cast assumes every AvatarRenderState also implements IPlayerRenderState.
			Player player = ((IPlayerRenderState) avatar).getPlayer();
			// States of other entities, and avatars with no player set, draw nothing from this
			// layer.
			if (player != null)
				RenderHelper.renderOtherPlayerWithItems(player, poseStack, collector, packedLight, getParentModel(), avatar);
		}
	}

	public static void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext ctx, PoseStack poseStack, SubmitNodeCollector collector, int light) {
		// A fresh state each call, filled by the model resolver for this entity and context.
		ItemStackRenderState state = new ItemStackRenderState();
		Minecraft.getInstance().getItemModelResolver().updateForLiving(state, stack, ctx, entity);
		// Submitted without a damage overlay at the given light.
		state.submit(poseStack, collector, light, OverlayTexture.NO_OVERLAY, 0);
	}
}

// Stand-in for Minecraft's player renderer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
		super(context, new PlayerModel<>(LayerDefinition.create(HumanoidModel.createMesh(), 64, 64).bakeRoot(), slim), 0.5F);
	}

	@Override
	public AvatarRenderState createRenderState() {
		return new AvatarRenderState();
	}

	// Declared here as well, as in the game, so mods can hook the player's render state extraction
	@Override
	public void extractRenderState(AbstractClientPlayer player, LivingEntityRenderState state, float partialTick) {
		super.extractRenderState(player, state, partialTick);
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		// Always the default wide skin here; Minecraft returns the texture of the player's own
		// skin.
		return Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");
	}
}

/*
 * Hooks the player renderer so that it draws an extra HumanoidItemLayer and records which player
 * each render state belongs to. The layer is added once per renderer when its constructor
 * finishes. Each state extraction then stores its player through IPlayerRenderState.
 */
package drarivio.weaponmaster.mixin;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import drarivio.weaponmaster.itemlayers.HumanoidItemLayer;
import drarivio.weaponmaster.setup.playerdata.IPlayerRenderState;

/**
 * Extending LivingEntityRenderer lets this class call addLayer and super methods as the renderer
 * itself.
 */
@Mixin(PlayerRenderer.class)
public abstract class RenderLayerMixin extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

	/**
	 * Needed only so the class compiles against its superclass's constructor.
	 */
	public RenderLayerMixin(EntityRendererProvider.Context context, PlayerModel<AbstractClientPlayer> entityModel, float shadowRadius) {
		super(context, entityModel, shadowRadius);
	}
	
	/**
	 * TAIL runs after the constructor has registered its own layers, so this layer comes after
	 * them; the parameters mirror the constructor's (context, slim).
	 */
	@Inject(at = @At("TAIL"), method = "<init>")
	public void addItemLayer(EntityRendererProvider.Context ctx, boolean slim, CallbackInfo ci) {
		this.addLayer(new HumanoidItemLayer<>(this));
		// Printed for every player renderer built, wide or slim.
		System.out.println("WeaponMaster Feature is OK!");
	}
	
   // Forwards the generic entity overload to the living-entity one
   protected float getShadowRadius(Entity entity) {
      // Callers must pass a LivingEntity, or the cast throws ClassCastException.
      return super.getShadowRadius((LivingEntity)entity);
   }

	// Hands the player to the render state, so the layer can find the player's data
	@Inject(at = @At("TAIL"), method = "extractRenderState(Lnet/minecraft/client/player/AbstractClientPlayer;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V")
	public void extractRenderState(AbstractClientPlayer player, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
		((IPlayerRenderState) state).setPlayer(player);
	}

}

package drarivio.weaponmaster.mixin;

import net.minecraft.class_1007;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import drarivio.weaponmaster.itemlayers.HumanoidItemLayer;

@Mixin(class_1007.class)
public abstract class RenderLayerMixin extends class_922<class_742, class_591<class_742>> {

	/**
	 * Exists only so this class compiles against its superclass; Mixin never calls a mixin's own
	 * constructor.
	 */
	public RenderLayerMixin(class_5617.class_5618 context, class_591<class_742> entityModel, float shadowRadius) {
		super(context, entityModel, shadowRadius);
	}
	
	/**
	 * Injecting at TAIL runs this after the target constructor has finished, once per constructed
	 * instance.
	 */
	@Inject(at = @At("TAIL"), method = "<init>")
	public void PlayerRenderer(class_5617.class_5618 ctx, boolean slim, CallbackInfo ci) {
		this.method_4046(new HumanoidItemLayer<>(this));
		System.out.println("WeaponMaster Feature is OK!");
	}
	
   // Forwards the generic entity overload to the living-entity one
   protected float method_55831(class_1297 entity) {
      // Callers must pass a class_1309, or the cast throws ClassCastException.
      return super.method_55832((class_1309)entity);
   }

}

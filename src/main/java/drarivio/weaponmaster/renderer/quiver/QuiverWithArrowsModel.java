package drarivio.weaponmaster.renderer.quiver;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;

import drarivio.weaponmaster.WeaponMasterMod;

/**
 * The quiver worn on the back, and the arrow shafts that stick out of it. Both layers share this
 * model class; RenderHelper bakes one of each per player.
 */
public class QuiverWithArrowsModel<T> extends Model {
	/**
	 * The quiver and its arrows are separate layers with separate definitions, although they share
	 * this model class.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath(WeaponMasterMod.MODID, "quiver"), "main");
	public static final ModelLayerLocation ARROWS_LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath(WeaponMasterMod.MODID, "quiver_arrows"), "main");

	public QuiverWithArrowsModel(ModelPart root) {
		super(root);
	}

	/**
	 * The box spans x ±2.5, y ±6 and z ±1.5 around its pivot. The pivot is 3.5 back, so the front
	 * face at z 2 meets the back of the player's body, which spans z ±2.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		// A 5x12x3 box hanging diagonally across the back
		root.addOrReplaceChild("quiver", CubeListBuilder.create().texOffs(0, 0).addBox(-2.5F, -6.0F, -1.5F, 5.0F, 12.0F, 3.0F), PartPose.offsetAndRotation(0.0F, 6.0F, 3.5F, 0.0F, 0.0F, 0.6F));
		// Texture offsets refer to a 64x32 texture; both layers use this size.
		return LayerDefinition.create(mesh, 64, 32);
	}

	public static LayerDefinition createArrowBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		// Three shafts standing out of the quiver's open end
		PartDefinition arrows = root.addOrReplaceChild("arrows", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 6.0F, 3.5F, 0.0F, 0.0F, 0.6F));
		for (int i = 0; i < 3; i++)
			arrows.addOrReplaceChild("arrow" + i, CubeListBuilder.create().texOffs(0, 0).addBox(-0.5F, -4.0F, -0.5F, 1.0F, 8.0F, 1.0F), PartPose.offsetAndRotation(-1.5F + i * 1.5F, -8.0F, 0.0F, 0.0F, 0.0F, (i - 1) * 0.15F));
		return LayerDefinition.create(mesh, 64, 32);
	}

	/**
	 * The quiver is strapped to the body and has no moving parts, so it keeps its pose.
	 */
	public void setupAnim(int tick, T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}

// Stand-in for Minecraft's PlayerModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class PlayerModel<T> extends HumanoidModel {
	public PlayerModel(ModelPart root, boolean slim) {
		// Slim is ignored.
		super(root);
	}
}

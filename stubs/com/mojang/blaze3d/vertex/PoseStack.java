// Stand-in for blaze3d's PoseStack: a stack of transforms, with real matrix maths (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose(new Matrix4f()));
	}

	public void translate(double x, double y, double z) {
		translate((float) x, (float) y, (float) z);
	}

	public void translate(float x, float y, float z) {
		last().pose.translate(x, y, z);
	}

	public void rotate(Quaternionf rotation) {
		last().pose.rotate(rotation);
	}

	public void scale(float x, float y, float z) {
		last().pose.scale(x, y, z);
	}

	public void pushPose() {
		poses.push(new Pose(new Matrix4f(last().pose)));
	}

	public void popPose() {
		if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow");
		poses.pop();
	}

	public Pose last() {
		return poses.peek();
	}

	/**
	 * This stub's Pose keeps only the position matrix; blaze3d's Pose also carries a normal
	 * matrix.
	 */
	public record Pose(Matrix4f pose) {}
}

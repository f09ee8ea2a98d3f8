// Stand-in for Minecraft's SoundEvents: only the UI click.
package net.minecraft.sounds;

public class SoundEvents {
	public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent("ui.button.click");
}

/*
 * Screen where the player switches individual model slots on or off and sees a preview of their
 * own character that can be rotated by dragging. Each toggle button flips one entry of
 * ModConfigs.TOGGLE_SLOT_MODEL and sends the whole array to the server. Closing the screen writes
 * the config to disk. The preview's rotation lives in static ClientInit fields: mouseClicked
 * records a drag anchor, mouseMoved turns travel from it into new angles, mouseReleased ends the
 * drag, and extractRenderState draws the entity with those angles.
 */
package drarivio.weaponmaster.gui;

import com.mojang.math.Axis;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiPipeline;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.gui.normalbutton.Button;
import drarivio.weaponmaster.gui.togglebutton.ToggleButton;
import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.KeyHandler;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns.GetServerConfigSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPacket;

public class WeaponMasterScreen extends Screen {

	/**
	 * Panel texture; extractRenderState copies a 238x184 region from this 256x256 sheet.
	 */
	public static final Identifier BG = Identifier.tryBuild("weaponmaster_ydm", "textures/gui/gui_page_version.png");
	/**
	 * Set by a click inside the preview area and cleared on any release; while true, mouseMoved
	 * rewrites the preview rotation.
	 */
	public boolean draggingPlayerMode = false;
    /**
     * Kept as a field so extractRenderState can show or hide it on every frame.
     */
    private Button copyServerSettingsButton;
	
	public WeaponMasterScreen() {
		super(Component.translatable("weaponmaster_ydm.screen"));
	}

	@Override
	protected void init() {
		// Copy used only for the initial button states; changeData flips the live array. Indices
		// used here are 0-8 for the numbered slots, 9 shield, 10 banner and 13 quiver.
		final boolean[] toggleSlots = ModConfigs.TOGGLE_SLOT_MODEL.clone();

		for (int i = 0; i < 9; i++) {
			int slot = i;

			// Buttons are 16 px wide and start at width/2 - 111, so slots 0..8 fill 144 px in one
			// row, labelled 1..9.
			this.addRenderableWidget(new ToggleButton(width / 2 - 111 + (slot * 16), height / 2 - 50, 16, 20,
					Component.translatable(String.valueOf(slot + 1)), button -> {
						// The array entry and the button's own flag are flipped together so the
						// shown state stays in step with the config.
						changeData(slot);
						button.toggle = !button.toggle;
					}, toggleSlots[slot], 0));
		}

		this.addRenderableWidget(new ToggleButton(width / 2 - 111, height / 2 - 30,
				font.width(Component.translatable("weaponmaster_ydm.screen.shield").getString()) + 10, 20,
				Component.translatable("weaponmaster_ydm.screen.shield"), button -> {
					changeData(9);
					button.toggle = !button.toggle;
				}, toggleSlots[9], 0));

		// X is the shield button's x plus its width (text width + 10), so the banner button sits
		// right after it.
		this.addRenderableWidget(new ToggleButton(
				(width / 2 - 111) + font.width(Component.translatable("weaponmaster_ydm.screen.shield").getString()) + 10,
				height / 2 - 30,
				font.width(Component.translatable("weaponmaster_ydm.screen.banner").getString()) + 10, 20,
				Component.translatable("weaponmaster_ydm.screen.banner"), button -> {
					changeData(10);
					button.toggle = !button.toggle;
				}, toggleSlots[10], 0));

		this.addRenderableWidget(new ToggleButton(width / 2 - 111, height / 2 + 10,
				font.width(Component.translatable("weaponmaster_ydm.screen.quiver").getString()) + 10, 20,
				Component.translatable("weaponmaster_ydm.screen.quiver"), button -> {
					changeData(13);
					button.toggle = !button.toggle;
				}, toggleSlots[13], 0));

		this.addRenderableWidget(
				new Button(width / 2 - 20, height / 2 + 62, 45, 20, Component
                        .translatable("weaponmaster_ydm.screen.other_settings"),
						button -> Minecraft.getInstance().gui.setScreen(new DetailedSettingsScreen(DetailedSettingsScreen.selectedScreen))));

        copyServerSettingsButton = this.addRenderableWidget(new Button(
                width / 2 - 111,
                height / 2 + 35,
                font.width(Component.translatable("weaponmaster_ydm.screen.copy_server_settings").getString()) + 10,
                20,
                Component.translatable("weaponmaster_ydm.screen.copy_server_settings"),
                button -> copyServerSettings()
        ));

		// Called after the widgets are added.
		super.init();
	}

	public void copyServerSettings() {
		// Requests the server's settings only in multiplayer; otherwise the click does nothing.
		if (WeaponMasterMod.isMultiplayer())
			Networking.sendToServer(new GetServerConfigSettingsSPacket(0));
	}

	public void changeData(int slot) {
		// The entry is flipped before the send, so the local value changes even if sending throws;
		// every exception is discarded.
		try {
			ModConfigs.TOGGLE_SLOT_MODEL[slot] = !ModConfigs.TOGGLE_SLOT_MODEL[slot];

			// The full toggle array is packed by booleanToByte and sent, not just the changed
			// slot.
			Networking.sendToServer(new ToggleSPacket(ModUtils.booleanToByte(ModConfigs.TOGGLE_SLOT_MODEL)));
		} catch (Exception e) {
		}
	}

	@Override
	public void onClose() {
		try {
			// Persists the toggles; an IOException is printed and the screen still closes.
			ModConfigs.changeConfig();
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onClose();
	}
	
    /**
     * Empty, so nothing is drawn behind the textured panel.
     */
    public void renderBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
    }
    
	public void extractBackground(GuiGraphicsExtractor graphics) {
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics) {
		graphics.pose().pushMatrix();

		// Offsets -119 and -92 are half of 238 and 184, which centres the panel.
		graphics.blit(GuiPipeline.TEXTURED, BG, (width / 2) - 119, (height / 2) - 92, 0, 0, 238, 184, 256, 256);
		// Centred by subtracting half the title's pixel width.
		graphics.text(font, "Weapon Master", width / 2 - font.width("Weapon Master") / 2, (height / 2) - 80, ARGB.colorFromFloat(1, 1, 1, 1), false);
		graphics.text(font, "Turn ON/OFF Model Slot:", (width / 2) - 110, (height / 2) - 65, ARGB.colorFromFloat(1, 1, 1, 1), false);

		// With scale 60 the clip box is 180x180 from (width/2 - 20, height/2 - 90); rotX and rotY
		// are 0, so only the ClientInit angles turn the model.
		renderEntityInInventory(graphics, width / 2 - 20, height / 2 - 90, 60, 0, 0,
				Minecraft.getInstance().player);

		graphics.pose().popMatrix();

		// Called after the panel is drawn, so the widgets appear on top of it.
		super.extractRenderState(graphics);
		
        // The copy button is only shown in multiplayer
        if (copyServerSettingsButton != null) {
            // Checked on every frame, so a change in multiplayer state while the screen is open
            // shows up at once.
            if (!WeaponMasterMod.isMultiplayer())
                copyServerSettingsButton.visible = false;
            else if (!copyServerSettingsButton.visible)
                copyServerSettingsButton.visible = true;
        }
	}

	@Override
	public boolean keyPressed (KeyEvent keyEvent) {
		// The key that opens the screen also closes it, going through onClose so the config is
		// saved.
		if (KeyHandler.OPEN_SCREEN.matches(keyEvent)) {
			this.onClose();
			return true;
		}
		return super.keyPressed(keyEvent);
	}


    public static void renderEntityInInventory(GuiGraphicsExtractor guiGraphics, int x, int y, int scale, float rotX, float rotY,
            LivingEntity livingEntity) {
        // The clip box is a square with side scale*3.
        int x2 = x + (scale * 3);
        int y2 = y + (scale * 3);
        guiGraphics.pose().pushMatrix();
        guiGraphics.enableScissor(x, y, x2, y2);
        // atan(rot/40) maps an offset to a bounded angle; an input of 0 gives 0.
        float xAngle = (float) Math.atan(rotX / 40.0F);
        float yAngle = (float) Math.atan(rotY / 40.0F);
        // A 180 degree turn about Z flips the model upright for GUI space, then the pitch from
        // ClientInit.yRot is applied.
        Quaternionf pose = Axis.ZP.rotationDegrees(180.0F);
        Quaternionf cameraOrientation = Axis.XP.rotationDegrees(ClientInit.yRot + yAngle * 20.0F);
        // These rotation fields are overwritten only for this draw and restored after it, so the
        // live entity is left as it was.
        float savedBodyRot = livingEntity.yBodyRot;
        float savedYRot = livingEntity.getYRot();
        float savedXRot = livingEntity.getXRot();
        float savedHeadRotO = livingEntity.yHeadRotO;
        float savedHeadRot = livingEntity.yHeadRot;
        pose.mul(cameraOrientation);
        // Body, yaw and both head fields get the same yaw, so the head faces the same way as the
        // body.
        livingEntity.yBodyRot = ClientInit.xRot + xAngle * 20.0F;
        livingEntity.setYRot(ClientInit.xRot + xAngle * 40.0F);
        livingEntity.setXRot(-yAngle * 20.0F);
        livingEntity.yHeadRot = livingEntity.getYRot();
        livingEntity.yHeadRotO = livingEntity.getYRot();
        float entityScale = livingEntity.getScale();
        // Raised by half the bounding-box height plus 1/16 of a block scaled by the entity's
        // scale.
        Vector3f translation = new Vector3f(0.0F, livingEntity.getBbHeight() / 2.0F + 0.0625F * entityScale, 0.0F);
        // Dividing by the entity's own scale keeps scaled entities at the same on-screen size.
        float renderScale = scale / entityScale;
        renderEntityInInventory(guiGraphics, x, y, x2, y2, renderScale, translation, pose, cameraOrientation, livingEntity);
        livingEntity.yBodyRot = savedBodyRot;
        livingEntity.setYRot(savedYRot);
        livingEntity.setXRot(savedXRot);
        livingEntity.yHeadRotO = savedHeadRotO;
        livingEntity.yHeadRot = savedHeadRot;
        guiGraphics.disableScissor();
        guiGraphics.pose().popMatrix();
    }

    public static void renderEntityInInventory(GuiGraphicsExtractor guiGraphics, int x1, int y1, int x2, int y2, float scale, Vector3f translation, Quaternionf pose, @Nullable Quaternionf cameraOrientation, LivingEntity livingEntity) {
        EntityRenderDispatcher entityrenderdispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        EntityRenderer<? super LivingEntity, ?> entityrenderer = entityrenderdispatcher.getRenderer(livingEntity);
        // The render state is built with partial tick 1.0.
        EntityRenderState entityrenderstate = entityrenderer.createRenderState(livingEntity, 1.0F);
        guiGraphics.entity(entityrenderstate, scale, translation, pose, cameraOrientation, x1, y1, x2, y2);
    }

	@Override
	public void mouseMoved(double dx, double dy) {
		if (draggingPlayerMode) {
			// The angle is the start angle minus mouse travel since the click; for example, start
			// 30 with anchor x 100 and the mouse at 130 gives 0.
			ClientInit.xRot = ClientInit.dragStartXRot - ((int) ((dx) - (ClientInit.dragStartX)));
			ClientInit.yRot = ClientInit.dragStartYRot - ((int) ((dy) - (ClientInit.dragStartY)));

			// One 360 step is taken per event; for example, 370 becomes 10.
			if (ClientInit.xRot >= 360) {
				ClientInit.xRot -= 360;
			} else if (ClientInit.xRot <= -360) {
				ClientInit.xRot += 360;
			}

			if (ClientInit.yRot >= 360) {
				ClientInit.yRot -= 360;
			} else if (ClientInit.yRot <= -360) {
				ClientInit.yRot += 360;
			}
		}
		super.mouseMoved(dx, dy);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent mouseButton, boolean isDoubleClick) {
		// Start rotating the player preview when clicking inside its area
		if (isMouseOverArea(mouseButton.x(), mouseButton.y(), width / 2 + 10, height / 2 - 60, 115, 125)) {
			draggingPlayerMode = true;
			// The anchor and the starting angles are captured so mouseMoved measures relative
			// travel.
			ClientInit.dragStartX = (int) Math.floor(mouseButton.x());
			ClientInit.dragStartY = (int) Math.floor(mouseButton.y());
			ClientInit.dragStartXRot = ClientInit.xRot;
			ClientInit.dragStartYRot = ClientInit.yRot;
		}

		// The click is still passed on, so widgets inside the area also receive it.
		return super.mouseClicked(mouseButton, isDoubleClick);
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent mouseButton) {
		// Cleared on a release of any mouse button.
		draggingPlayerMode = false;

		return super.mouseReleased(mouseButton);
	}

	private boolean isMouseOverArea(double mouseX, double mouseY, int posX, int posY, int sizeX, int sizeY) {
		// Left and top edges are inclusive; right and bottom edges are exclusive.
		return mouseX >= posX && mouseX < (posX + sizeX) && mouseY >= posY && mouseY < (posY + sizeY);
	}
}

/*
 * Lets the player edit how one display slot sits on the body. init builds the slot row, seven
 * sliders with arrow buttons, the attachment and mover buttons and the editor links, then
 * selectSlot loads the chosen slot's numbers from ClientInit. Moving a slider writes back through
 * applyValue and setData, and the attachment and mover buttons rewrite ClientInit's strings in
 * place, so ClientInit holds the edit in progress. onClose copies and saves it, sends it to the
 * server in multiplayer and goes back to WeaponMasterScreen. Dragging right of the panel turns the
 * preview through ClientInit's rotation fields.
 */
package drarivio.weaponmaster.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.gui.normalbutton.Button;
import drarivio.weaponmaster.gui.slider.NewForgeSlider;
import drarivio.weaponmaster.gui.smallButton.SmallButton;
import drarivio.weaponmaster.gui.togglebutton.ToggleButton;
import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.Helper;
import drarivio.weaponmaster.setup.KeyHandler;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.KeyHelper;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.server.positions.PositionsSPacket;
import drarivio.weaponmaster.setup.networking.server.rotations.RotationsSPacket;
import drarivio.weaponmaster.setup.networking.server.scale.ScaleSPacket;
import drarivio.weaponmaster.setup.networking.server.slotattachment.SlotAttachmentSPacket;
import drarivio.weaponmaster.setup.networking.server.slotmover.SlotMoverSPacket;

/**
 * The "other settings" page: position, rotation, scale, attachment and mover of one display slot,
 * and the way to the whitelist, blacklist and unique item editors. Edits go into ClientInit and are
 * copied into ModConfigs and saved when the screen closes.
 */
public class DetailedSettingsScreen extends Screen
{
	/**
	 * The display slot being edited (0-8 hotbar, 9 shield, 10 banner, 12 quiver). Static, so coming
	 * back from an editor reopens the same slot.
	 */
	public static int selectedScreen = 0;
	/**
	 * Preview zoom shared by the settings screens, held to -60..160.
	 */
	public static int scale = 0;
	/**
	 * changeAttachment walks this order and wraps from lleg back to head; a part not in the list
	 * gives index -1, so the next part is head.
	 */
	public static final String[] PARTS = {"head", "body", "rarm", "larm", "rleg", "lleg"};
	/**
	 * changeMover cycles x, y, z the same way, and an unknown axis becomes x.
	 */
	public static final String[] AXES = {"x", "y", "z"};
	/**
	 * Set by a click right of the panel and cleared on release; only while it is set does
	 * mouseMoved turn the preview.
	 */
	private boolean draggingPlayerMode;
	/**
	 * Indexed by display slot, so selectSlot can set the toggles by slot number; index 11 is built
	 * but hidden.
	 */
	private final ToggleButton slotButton[] = new ToggleButton[WeaponMasterMod.maxDisplaySlotNum];
	// x, y, z position then x, y, z rotation, then scale
	private final NewForgeSlider sliders[] = new NewForgeSlider[7];
	/**
	 * The labels of these three are rebuilt from ClientInit by updateLabels after every change.
	 */
	private Button attachmentButton;
	private Button axisButton;
	private Button directionButton;

	public DetailedSettingsScreen(int selectedScreen)
	{
		super(Component.translatable("weaponmaster_ydm.screen2"));
		// Set before init runs, because init marks the matching slot button as on and loads that
		// slot.
		DetailedSettingsScreen.selectedScreen = selectedScreen;
	}

	@Override
	protected void init()
	{
		for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++)
		{
			// Effectively final copy for the lambda, since the loop counter itself can't be
			// captured.
			final int slot = i;
			Component text = Component.literal(String.valueOf(slot + 1));
			if (i == 9) text = Component.translatable("gui.weaponmaster_ydm.slot.shield");
			else if (i == 10) text = Component.translatable("gui.weaponmaster_ydm.slot.banner");
			else if (i == 11) text = Component.translatable("gui.weaponmaster_ydm.slot.offhand");
			else if (i == 12) text = Component.translatable("gui.weaponmaster_ydm.slot.quiver");
			// Named slots sit in a second row; the offhand has no display and stays hidden
			int xpos = i < 9 ? i * 16 : 1 + (i == 12 ? 2 : i - 9) * 45;
			// Hotbar buttons are 16 wide in a row at y 0, e.g. slot 3 at x 48; named ones are 44
			// wide at y 20, shield at x 1, banner at 46 and quiver at 1 + 2 * 45 = 91. The
			// callback only selects the slot, and selectSlot sets every toggle.
			slotButton[i] = this.addRenderableWidget(new ToggleButton(xpos, i < 9 ? 0 : 20, i < 9 ? 16 : 44, 20, text, button ->
			{
				selectSlot(slot);
			}, slot == selectedScreen, 0));
			// The offhand button still exists, so the array has no gap.
			slotButton[i].visible = i != 11;
		}
		String[] names = {"posx", "posy", "posz", "rotx", "roty", "rotz", "scale"};
		for (int i = 0; i < 7; i++)
		{
			final int index = i;
			// Gaps split the groups: position rows at y 45, 59, 73, rotation at 90, 104, 118 and
			// scale at 138.
			int ypos = 45 + i * 14 + (i > 2 ? 3 : 0) + (i > 5 ? 6 : 0);
			// This range and start value last only until selectSlot, at the end of init, sets them
			// from the slot.
			sliders[i] = this.addRenderableWidget(new NewForgeSlider(14, ypos, 100, 13, Component.translatable("gui.weaponmaster_ydm.slot." + names[i]), Component.literal(""), -100.0D, 100.0D, 0.0D, true)
			{
				@Override
				protected void applyValue()
				{
					// Runs only when the handle moves to a new whole number, and writes the
					// rounded value into the selected slot.
					setData(index, getValueInt());
				}
			});
			// The arrows step one whole number
			this.addRenderableWidget(new SmallButton(1, ypos, 12, 13, Component.literal("<"), button -> step(index, -1)));
			// Both arrows go through step, which moves the handle by one unit of the slider's
			// current range.
			this.addRenderableWidget(new SmallButton(115, ypos, 12, 13, Component.literal(">"), button -> step(index, 1)));
		}
		// These start with empty text; updateLabels, called from selectSlot, fills them.
		attachmentButton = this.addRenderableWidget(new Button(1, 156, 126, 16, Component.literal(""), button -> changeAttachment()));
		axisButton = this.addRenderableWidget(new Button(1, 174, 80, 16, Component.literal(""), button -> changeMover(true)));
		directionButton = this.addRenderableWidget(new Button(83, 174, 44, 16, Component.literal(""), button -> changeMover(false)));
		// The three editor buttons sit 22 px above the bottom edge, so their place follows the
		// window height.
		this.addRenderableWidget(new Button(1, this.height - 22, 60, 20, Component.translatable("weaponmaster_ydm.screen.whitelist"), button -> Minecraft.getInstance().gui.setScreen(new EditTextListScreen(0))));
		this.addRenderableWidget(new Button(63, this.height - 22, 60, 20, Component.translatable("weaponmaster_ydm.screen.blacklist"), button -> Minecraft.getInstance().gui.setScreen(new EditTextListScreen(1))));
		this.addRenderableWidget(new Button(125, this.height - 22, 80, 20, Component.translatable("weaponmaster_ydm.screen.uniqueitems"), button -> Minecraft.getInstance().gui.setScreen(new UniqueItemSettingScreen())));
		// Must come after every widget is built, since it sets the toggles, slider ranges and
		// button labels.
		selectSlot(selectedScreen);
		super.init();
	}

	/**
	 * Shows the values of one display slot on the sliders and buttons.
	 */
	public void selectSlot(int slot)
	{
		selectedScreen = slot;
		// Exactly one slot button shows as on.
		for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) slotButton[i].toggle = i == slot;
		for (int i = 0; i < 6; i++)
		{
			// Positions and rotations keep three ints per slot, x, y, z; e.g. slot 2's z rotation
			// (i 5) is slotRotations[8].
			int[] values = i < 3 ? ClientInit.slotPositions : ClientInit.slotRotations;
			// Positions get a window of 100 either side of their value; rotations a fixed
			// -180..180.
			setValues(sliders[i], values[slot * 3 + i % 3], i < 3 ? 100.0D : 180.0D, i >= 3);
		}
		// Scale uses a fixed -100..100.
		setValues(sliders[6], ClientInit.scale[slot], 100.0D, true);
		updateLabels();
	}

	/**
	 * Positions are centred on the loaded value, rotation and scale keep a fixed range around 0.
	 */
	private void setValues(NewForgeSlider slider, int value, double range, boolean fixed)
	{
		// Example: position 38 gives -62..138 with the handle centred, (38 + 62) / 200 = 0.5;
		// rotation 90 gives (90 + 180) / 360 = 0.75. A fixed-range value outside its range, e.g.
		// rotation 200, is clamped to the end of the track. Setting value directly skips
		// applyValue, so loading a slot doesn't write back into ClientInit.
		slider.minValue = fixed ? -range : value - range;
		slider.maxValue = fixed ? range : value + range;
		slider.value = slider.snapToNearest((value - slider.minValue) / (slider.maxValue - slider.minValue));
		slider.updateMessage();
	}

	private void step(int index, int amount)
	{
		NewForgeSlider slider = sliders[index];
		// One unit is 1 / (max - min) of the track, 0.005 for a position. setSliderValue snaps and
		// clamps the result, so at either end the step changes nothing and applyValue isn't
		// called.
		slider.setSliderValue(slider.value + amount / (slider.maxValue - slider.minValue));
	}

	/**
	 * Writes one slider's value into ClientInit at the selected slot's index.
	 */
	public void setData(int index, int value)
	{
		// Slider index 0-2 are positions and 3-5 rotations, three per slot each; 6 is the slot's
		// scale. E.g. index 4 on slot 2 writes slotRotations[7].
		if (index < 3) ClientInit.slotPositions[selectedScreen * 3 + index] = value;
		else if (index < 6) ClientInit.slotRotations[selectedScreen * 3 + index - 3] = value;
		else ClientInit.scale[selectedScreen] = value;
	}

	/**
	 * Moves the selected slot to the next model part, keeping the other slots' entries.
	 */
	public void changeAttachment()
	{
		// slotAttachment holds one "number-part" entry per slot in slot order, split at commas.
		String[] entries = ClientInit.slotAttachment.split(",");
		// Entries without a dash are left as they are.
		if (ModUtils.arrayExist(entries, selectedScreen + 1) && entries[selectedScreen].contains("-"))
		{
			String[] entry = entries[selectedScreen].split("-");
			// Keeps the text before the dash and advances the part, e.g. "2-body" becomes "2-rarm"
			// and "6-lleg" wraps to "6-head".
			entries[selectedScreen] = entry[0] + "-" + PARTS[(indexOf(PARTS, entry[1]) + 1) % PARTS.length];
			ClientInit.slotAttachment = String.join(",", entries);
		}
		updateLabels();
	}

	/**
	 * Moves the selected slot's mover to the next axis, or turns its direction around.
	 */
	public void changeMover(boolean axis)
	{
		// slotMover holds one entry per slot separated by "_", each split by ";" into at least
		// three fields: field 1 the axis, field 2 the direction.
		String[] entries = ClientInit.slotMover.split("_");
		if (ModUtils.arrayExist(entries, selectedScreen + 1))
		{
			String[] mover = entries[selectedScreen].split(";");
			if (ModUtils.arrayExist(mover, 3))
			{
				// Axis button: x to y to z and back; direction button: "+" becomes "-", anything
				// else becomes "+".
				if (axis) mover[1] = AXES[(indexOf(AXES, mover[1]) + 1) % AXES.length];
				else mover[2] = mover[2].equals("+") ? "-" : "+";
				// Field 0 and any fields after field 2 are written back unchanged.
				entries[selectedScreen] = String.join(";", mover);
				ClientInit.slotMover = String.join("_", entries);
			}
		}
		updateLabels();
	}

	private static int indexOf(String[] values, String value)
	{
		// Callers add one to the result, so a missing value (-1) selects the first element.
		for (int i = 0; i < values.length; i++) if (values[i].equals(value)) return i;
		return -1;
	}

	private void updateLabels()
	{
		String[] entries = ClientInit.slotAttachment.split(",");
		// The part is everything after the first dash, or the whole entry when there is none; a
		// slot with no entry shows an empty part.
		String part = ModUtils.arrayExist(entries, selectedScreen + 1) ? entries[selectedScreen].substring(entries[selectedScreen].indexOf('-') + 1) : "";
		attachmentButton.setMessage(Component.literal(Component.translatable("weaponmaster_ydm.screen.attachment").getString() + ": " + part));
		String[] movers = ClientInit.slotMover.split("_");
		// No entry gives an empty array, so both mover labels show blank.
		String[] mover = ModUtils.arrayExist(movers, selectedScreen + 1) ? movers[selectedScreen].split(";") : new String[0];
		axisButton.setMessage(Component.literal(Component.translatable("weaponmaster_ydm.screen.mover").getString() + ": " + (mover.length > 1 ? mover[1] : "")));
		directionButton.setMessage(Component.literal(mover.length > 2 ? mover[2] : ""));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics)
	{
		// Drawn first so the widgets and the preview paint over it.
		graphics.fillGradient(0, 0, this.width, this.height, -1072689136, -804253680);
		Component type = Component.translatable("weaponmaster_ydm.screen2");
		// The title is centred on a point 30 px right of the middle.
		graphics.text(this.font, type, this.width / 2 + 30 - this.font.width(type) / 2, 5, ARGB.colorFromFloat(1.0F, 1.0F, 1.0F, 1.0F), false);
		super.extractRenderState(graphics);
		// Drawn after the widgets, so it sits on top. Its size is 60 plus the zoom, 0 to 220
		// across the zoom's range.
		WeaponMasterScreen.renderEntityInInventory(graphics, this.width / 2 - 40, this.height / 2 - 75, 60 + scale, 0, 0, Minecraft.getInstance().player);
	}

	public void extractBackground(GuiGraphicsExtractor graphics) {}

	@Override
	public boolean keyPressed(KeyEvent event)
	{
		// The open key closes the page, as on the other screens
		if (KeyHandler.OPEN_SCREEN.matches(event))
		{
			this.onClose();
			return true;
		}
		return super.keyPressed(event);
	}

	@Override
	public void onClose()
	{
		// Copies the edits over first, so changeConfig saves them.
		Helper.setData();
		try
		{
			ModConfigs.changeConfig();
		}
		catch (IOException e)
		{
			// A failed save is only printed; the packets and the return to the main screen still
			// go ahead.
			e.printStackTrace();
		}
		// In multiplayer the server is also sent the new values.
		if (WeaponMasterMod.isMultiplayer())
		{
			// Positions and rotations are sent as text, scale as bytes.
			Networking.sendToServer(new PositionsSPacket(ModUtils.intToString(ClientInit.slotPositions)));
			Networking.sendToServer(new RotationsSPacket(ModUtils.intToString(ClientInit.slotRotations)));
			Networking.sendToServer(new ScaleSPacket(ModUtils.intToByte(ClientInit.scale)));
			Networking.sendToServer(new SlotAttachmentSPacket(ClientInit.slotAttachment));
			Networking.sendToServer(new SlotMoverSPacket(ClientInit.slotMover));
		}
		// Closing opens the main screen rather than leaving the menus, so the open key lands
		// there.
		Minecraft.getInstance().gui.setScreen(new WeaponMasterScreen());
	}

	public boolean isMouseOverArea(double mouseX, double mouseY, int posX, int posY, int sizeX, int sizeY)
	{
		// Left and top edges count as inside, right and bottom edges as outside.
		return mouseX >= posX && mouseX < posX + sizeX && mouseY >= posY && mouseY < posY + sizeY;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick)
	{
		// A click right of the control panel starts rotating the preview.
		if (!super.mouseClicked(event, doubleClick) && !isMouseOverArea(event.x(), event.y(), 0, 0, 130, this.height))
		{
			this.draggingPlayerMode = true;
			// The start point and rotation are kept so mouseMoved measures from them, not from the
			// last move.
			ClientInit.dragStartX = (int) Math.floor(event.x());
			ClientInit.dragStartY = (int) Math.floor(event.y());
			ClientInit.dragStartXRot = ClientInit.xRot;
			ClientInit.dragStartYRot = ClientInit.yRot;
		}
		// Always reports the click as handled.
		return true;
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event)
	{
		this.draggingPlayerMode = false;
		return super.mouseReleased(event);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double xDelta, double yDelta)
	{
		// E.g. one notch up adds 2, and 159 + 2 stops at 160; with Shift held the zoom is left
		// alone.
		if (!KeyHelper.hasShiftDown())
		{
			// The wheel zooms the preview, held between -60 and 160.
			scale = (int) Math.max(-60, Math.min(160, scale + yDelta * 2.0D));
		}
		return super.mouseScrolled(mouseX, mouseY, xDelta, yDelta);
	}

	@Override
	public void mouseMoved(double mouseX, double mouseY)
	{
		if (draggingPlayerMode)
		{
			// Horizontal movement turns xRot and vertical yRot, against the drag: moving 30 px
			// right from a start of 10 gives -20. The remainder keeps both within -359..359.
			ClientInit.xRot = (ClientInit.dragStartXRot - (int) (mouseX - ClientInit.dragStartX)) % 360;
			ClientInit.yRot = (ClientInit.dragStartYRot - (int) (mouseY - ClientInit.dragStartY)) % 360;
		}
		super.mouseMoved(mouseX, mouseY);
	}
}

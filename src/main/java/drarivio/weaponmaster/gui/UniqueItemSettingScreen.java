/*
 * Edits a per-item display list held in ClientInit.uniqueItemDisplay, a space-separated string of
 * entries, each of the form name,posx,posy,posz,rotx,roty,rotz,scale,slot. The player types a name
 * and adds it with zeroed values and slot 1. Clicking a name in the right-hand list copies that
 * entry into selectedText and loads its numbers into the sliders and slot toggles through
 * changeTheValuesOfTheButtons. Every arrow, slot toggle or reset then calls setData, which
 * rebuilds the entry from the widgets and writes it back into the string. The widgets, selection
 * and list copy are static so the static setData can reach them, so init() must run before any
 * edit; on close the string is stored in the config, saved, sent to the server in multiplayer, and
 * the detailed settings screen is reopened.
 */
package drarivio.weaponmaster.gui;

import java.io.IOException;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.ARGB;
import net.minecraft.util.StringUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.gui.normalbutton.Button;
import drarivio.weaponmaster.gui.slider.NewForgeSlider;
import drarivio.weaponmaster.gui.smallButton.SmallButton;
import drarivio.weaponmaster.gui.togglebutton.ToggleButton;
import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.KeyHandler;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.FastColor;
import drarivio.weaponmaster.setup.helper.KeyHelper;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.server.uniqueitemsettings.UniqueItemSettingsSPacket;

public class UniqueItemSettingScreen extends Screen
{
	/**
	 * Name being typed into the input box. It starts as "empty", the placeholder addText refuses,
	 * so nothing is added until a real name is typed.
	 */
	public String text = "empty";
	/**
	 * Copy of ClientInit.uniqueItemDisplay that the list is drawn and hit-tested from; each method
	 * here that changes the display string reassigns it afterwards.
	 */
	public static String textFromConfig = "empty";
	public boolean textFocused = false;
	/**
	 * Set by the select-all shortcut. While it is set, copy is allowed, paste replaces the text,
	 * and the next other key clears the text; a click outside the box also clears it.
	 */
	public boolean selectText = false;
	/**
	 * True from a click outside the slider panel until a mouse button is released; mouseMoved
	 * turns the preview while it holds.
	 */
	private boolean draggingPlayerMode;
    public int scrollOffset = 0;
	public boolean shiftDown = false;
	private Button resetButton;
	private Button removeButton;
	/**
	 * Full entry string being edited, or "" when none; only a string containing a comma counts as
	 * a selection. setData replaces it with the rebuilt entry so the next lookup matches the new
	 * values and slot.
	 */
	public static String selectedText = "";
	/**
	 * Static so the static setData can read them; each init() replaces them with new widgets.
	 */
	public static NewForgeSlider posx;
	public static NewForgeSlider posy;
	public static NewForgeSlider posz;
	public static NewForgeSlider rotx;
	public static NewForgeSlider roty;
	public static NewForgeSlider rotz;
	public static NewForgeSlider scaleSlider;
	public static SmallButton scalePlus;
	public static SmallButton scaleMinus;
	public static SmallButton posxplus;
	public static SmallButton posyplus;
	public static SmallButton poszplus;
	public static SmallButton rotxplus;
	public static SmallButton rotyplus;
	public static SmallButton rotzplus;
	public static SmallButton posxminus;
	public static SmallButton posyminus;
	public static SmallButton poszminus;
	public static SmallButton rotxminus;
	public static SmallButton rotyminus;
	public static SmallButton rotzminus;
	/**
	 * One toggle per display slot. setData maps indices 0 to 8 to slots "1" to "9" and 9 to 12 to
	 * shield, banner, offhand and quiver; selectSlot leaves exactly the chosen one on.
	 */
	public static ToggleButton slotButton[] = new ToggleButton[WeaponMasterMod.maxDisplaySlotNum];

	public UniqueItemSettingScreen()
	{
		super(Component.translatable("weaponmaster_ydm.screen4"));
	}

	/**
	 * Zeroes all seven sliders, scale included, and writes that back through setData; does nothing
	 * without a selection. The slot is kept because the toggles are not touched.
	 */
	public void reset()
	{
		if (ModUtils.stringContains(selectedText, ","))
		{
			setValues(posx, 0.0);
			setValues(posy, 0.0);
			setValues(posz, 0.0);
			setValues(rotx, 0.0);
			setValues(roty, 0.0);
			setValues(rotz, 0.0);
			setValues(scaleSlider, 0.0);
			setData();
		}
	}

	/**
	 * Deletes the selected entry from the display string, matching it by name and slot, and only
	 * when the selection still occurs in the string. If the string held a single entry, it becomes
	 * the placeholder "empty,0,0,0,0,0,0,0,1", whose name keeps it out of the list. The selection
	 * is cleared, which hides the edit controls on the next frame.
	 */
	public void remove()
	{
		if (ModUtils.stringContains(ClientInit.uniqueItemDisplay, selectedText) && ModUtils.stringContains(selectedText, ","))
		{
			String name = StringUtils.substringBefore(selectedText, ",");
			// Slot stays -1 when the selection lacks a ninth field.
			String slot = "-1";
			String[] selectedArray = selectedText.split(",");
			if (ModUtils.arrayExist(selectedArray, 9) && ModUtils.stringExist(selectedArray[8]))
			{
				slot = selectedArray[8];
			}
			// Several entries: the string is rebuilt without the first match. Example:
			// "a,0,0,0,0,0,0,0,1 b,0,0,0,0,0,0,0,1" with a selected leaves "b,0,0,0,0,0,0,0,1".
			if (ModUtils.stringContains(ClientInit.uniqueItemDisplay, " "))
			{
				String[] txtArray = ClientInit.uniqueItemDisplay.split(" ");
				String temptxt = "";
				boolean found = false;
				for (int i = 0; i < txtArray.length; i++) 
				{
					if (ModUtils.stringContains(txtArray[i], ","))
					{
						String data[] = txtArray[i].split(",");
						if (ModUtils.arrayExist(data, 9))
						{
							// The name and the slot are matched exactly, and only the first
							// match is dropped. The rebuilt string keeps only entries
							// that pass the nine-field check.
							if (!found && ModUtils.stringEquals(data[0], name) && data[8].equals(slot))
							{
								found = true;
							}
							else
							{
								// A space is added only between kept entries, so the result has no
								// leading space.
								if (ModUtils.stringExist(temptxt)) 
								{
									temptxt = temptxt + " ";
								}
								temptxt = temptxt + txtArray[i];
							}
						}
					}
				}
				try
				{
					selectedText = "";
					ClientInit.uniqueItemDisplay = temptxt;
				}
				catch (Exception e) {}
			}
			else 
			{
				try
				{
					selectedText = "";
					ClientInit.uniqueItemDisplay = "empty,0,0,0,0,0,0,0,1";
				}
				catch (Exception e) {}
			}
			textFromConfig = ClientInit.uniqueItemDisplay;
		}
	}

	@Override
	protected void init() 
	{
		// Refreshes the list copy, keeping the old copy when the display string is blank.
		if (ModUtils.stringExist(ClientInit.uniqueItemDisplay))
		{
			textFromConfig = ClientInit.uniqueItemDisplay;
		}
		// Add button centred under the input box, 10 pixels wider than its label.
		addRenderableWidget(new Button(this.width / 2 - 5 - this.font.width(Component.translatable("weaponmaster_ydm.screen.addtext"))/2, 75, 10 + font.width(Component.translatable("weaponmaster_ydm.screen.addtext")), 20, Component.translatable("weaponmaster_ydm.screen.addtext"), button -> 
		{
			addText();
		}));
		removeButton = this.addRenderableWidget(new Button(this.width / 2 + 5, this.height - 40, 10 + font.width(Component.translatable("weaponmaster_ydm.screen.remove")), 20, Component.translatable("weaponmaster_ydm.screen.remove"), button -> 
		{
			remove();
		}));
		resetButton = this.addRenderableWidget(new Button(this.width / 2 - 15 - this.font.width(Component.translatable("weaponmaster_ydm.screen.reset")), this.height - 40, 10 + this.font.width(Component.translatable("weaponmaster_ydm.screen.reset")), 20, Component.translatable("weaponmaster_ydm.screen.reset"), button -> 
		{
			reset();
		}));
		// Slot toggles run along the top edge. Numbered ones are 16 pixels wide at x = 1 + 16 *
		// index, so index 2 starts at 33; the named ones widen by their label and are pushed right
		// by the labels before them.
		int translateY = 30;
		for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) 
		{
			final int slot = i;
			Component text = Component.literal(String.valueOf(slot + 1));
			int xsize = 16;
			int xpos = 1 + (slot * 16);
			int ypos = 0;
			if (i == 9)
			{
				text = Component.translatable("gui.weaponmaster_ydm.slot.shield");
				xsize = 20 + font.width(Component.translatable("gui.weaponmaster_ydm.slot.shield").getString());
				xpos = 1 + (slot * 16);
			}
			else if (i == 10)
			{
				text = Component.translatable("gui.weaponmaster_ydm.slot.banner");
				xsize = 20 + font.width(Component.translatable("gui.weaponmaster_ydm.slot.banner").getString());
				xpos = 4 + (slot * 16) + font.width(Component.translatable("gui.weaponmaster_ydm.slot.shield").getString());
			}
			else if (i == 11)
			{
				text = Component.translatable("gui.weaponmaster_ydm.slot.offhand");
				xsize = 20 + font.width(Component.translatable("gui.weaponmaster_ydm.slot.banner").getString());
				xpos = 8 + (slot * 16) + font.width(Component.translatable("gui.weaponmaster_ydm.slot.banner").getString()) + font.width(Component.translatable("gui.weaponmaster_ydm.slot.shield").getString());
			}
			else if (i == 12)
			{
				// Quiver uses (slot - 1) * 16, which puts it exactly where the offhand toggle
				// would sit; visible() always hides index 11, so quiver takes that place.
				text = Component.translatable("gui.weaponmaster_ydm.slot.quiver");
				xsize = 20 + font.width(Component.translatable("gui.weaponmaster_ydm.slot.banner").getString());
				xpos = 8 + ((slot - 1) * 16) + font.width(Component.translatable("gui.weaponmaster_ydm.slot.banner").getString()) + font.width(Component.translatable("gui.weaponmaster_ydm.slot.shield").getString());
			}
			// Only the first toggle starts on; each callback captures its own slot index.
			slotButton[i] = this.addRenderableWidget(new ToggleButton(xpos - 1, ypos, xsize, 20, text, button -> 
			{
				this.selectSlot(slot);
			}, slot == 0, 0));
		}
		// Arrow buttons flank each slider, with '>' at x 130 and '<' at x 1. With ypos 150 the
		// rows sit at y 78, 92 and 106 for position, 123, 137 and 151 for rotation, and 170 for
		// scale, the same y values the sliders get from ypos1 161.
		int xSize = 12;
		Component text = Component.literal(">");
		int xpos = 130;
		int ypos = translateY + 120;
		posxplus = this.addRenderableWidget(new SmallButton(xpos, ypos - 72, xSize, 13, text, button -> 
		{
			changePosOrRot(true, "x", true);
		}));
		posyplus = this.addRenderableWidget(new SmallButton(xpos, ypos - 58, xSize, 13, text, button -> 
		{
			changePosOrRot(true, "y", true);
		}));
		poszplus = this.addRenderableWidget(new SmallButton(xpos, ypos - 44, xSize, 13, text, button -> 
		{
			changePosOrRot(true, "z", true);
		}));
		rotxplus = this.addRenderableWidget(new SmallButton(xpos, ypos - 27, xSize, 13, text, button -> 
		{
			changePosOrRot(false, "x", true);
		}));
		rotyplus = this.addRenderableWidget(new SmallButton(xpos, ypos - 13, xSize, 13, text, button -> 
		{
			changePosOrRot(false, "y", true);
		}));
		rotzplus = this.addRenderableWidget(new SmallButton(xpos, ypos + 1, xSize, 13, text, button -> 
		{
			changePosOrRot(false, "z", true);
		}));
		text = Component.literal("<");
		xpos = 1;
		posxminus = this.addRenderableWidget(new SmallButton(xpos, ypos - 72, xSize, 13, text, button -> 
		{
			changePosOrRot(true, "x", false);
		}));
		posyminus = this.addRenderableWidget(new SmallButton(xpos, ypos - 58, xSize, 13, text, button -> 
		{
			changePosOrRot(true, "y", false);
		}));
		poszminus = this.addRenderableWidget(new SmallButton(xpos, ypos - 44, xSize, 13, text, button -> 
		{
			changePosOrRot(true, "z", false);
		}));
		rotxminus = this.addRenderableWidget(new SmallButton(xpos, ypos - 27, xSize, 13, text, button -> 
		{
			changePosOrRot(false, "x", false);
		}));
		rotyminus = this.addRenderableWidget(new SmallButton(xpos, ypos - 13, xSize, 13, text, button -> 
		{
			changePosOrRot(false, "y", false);
		}));
		rotzminus = this.addRenderableWidget(new SmallButton(xpos, ypos + 1, xSize, 13, text, button -> 
		{
			changePosOrRot(false, "z", false);
		}));
		xpos = 130;
		scalePlus = this.addRenderableWidget(new SmallButton(xpos, ypos + 20, xSize, 13, Component.literal(">"), button -> 
		{
			changePosOrRot(false, "scale", true);
		}));
		xpos = 1;
		scaleMinus = this.addRenderableWidget(new SmallButton(xpos, ypos + 20, xSize, 13, Component.literal("<"), button -> 
		{
			changePosOrRot(false, "scale", false);
		}));
		int xpos1 = 22;
		int ypos1 = translateY + 131;
		// Position and scale sliders span -100 to 100 and rotation sliders -180 to 180, all
		// starting at 0; setValues later re-centres the position ranges on the loaded value.
		posx = this.addRenderableWidget(new NewForgeSlider(xpos1, ypos1 - 83, 100, 13, Component.translatable("gui.weaponmaster_ydm.slot.posx"), Component.literal(""), -100.0D, 100.0D, 0.0D, true));
		posy = this.addRenderableWidget(new NewForgeSlider(xpos1, ypos1 - 69, 100, 13, Component.translatable("gui.weaponmaster_ydm.slot.posy"), Component.literal(""), -100.0D, 100.0D, 0.0D, true));
		posz = this.addRenderableWidget(new NewForgeSlider(xpos1, ypos1 - 55, 100, 13, Component.translatable("gui.weaponmaster_ydm.slot.posz"), Component.literal(""), -100.0D, 100.0D, 0.0D, true));
		rotx = this.addRenderableWidget(new NewForgeSlider(xpos1, ypos1 - 38, 100, 13, Component.translatable("gui.weaponmaster_ydm.slot.rotx"), Component.literal(""), -180.0D, 180.0D, 0.0D, true));
		roty = this.addRenderableWidget(new NewForgeSlider(xpos1, ypos1 - 24, 100, 13, Component.translatable("gui.weaponmaster_ydm.slot.roty"), Component.literal(""), -180.0D, 180.0D, 0.0D, true));
		rotz = this.addRenderableWidget(new NewForgeSlider(xpos1, ypos1 - 10, 100, 13, Component.translatable("gui.weaponmaster_ydm.slot.rotz"), Component.literal(""), -180.0D, 180.0D, 0.0D, true));
		scaleSlider = this.addRenderableWidget(new NewForgeSlider(xpos1, ypos1 + 9, 100, 13, Component.translatable("gui.weaponmaster_ydm.slot.scale"), Component.literal(""), -100.0D, 100.0D, 0.0D, true));
		super.init();
	}

	/**
	 * Turns on only the chosen toggle and writes the slot into the selected entry through setData;
	 * without a selection setData does nothing, so only the toggle changes.
	 */
	public void selectSlot(int slot)
	{
		for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) 
		{
			if (i == slot)
			{
				slotButton[i].toggle = true;
			}
			else
			{
				slotButton[i].toggle = false;
			}
		}
		setData();
	}

	/**
	 * Shows or hides the editing widgets and is called every frame from extractRenderState. The
	 * offhand toggle (index 11) is hidden whatever the value. Remove and reset also need a
	 * selection, so they stay hidden while selectedText has no comma.
	 */
	public void visible(boolean value)
	{
		for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) 
		{
			slotButton[i].visible = (i == 11 ? false : value);
		}
		posx.visible = value;
		posy.visible = value;
		posz.visible = value;
		rotx.visible = value;
		roty.visible = value;
		rotz.visible = value;
		scaleSlider.visible = value;
		scalePlus.visible = value;
		scaleMinus.visible = value;
		posxplus.visible = value;
		posyplus.visible = value;
		poszplus.visible = value;
		rotxplus.visible = value;
		rotyplus.visible = value;
		rotzplus.visible = value;
		posxminus.visible = value;
		posyminus.visible = value;
		poszminus.visible = value;
		rotxminus.visible = value;
		rotyminus.visible = value;
		rotzminus.visible = value;
		if (ModUtils.stringContains(selectedText, ","))
		{
			removeButton.visible = value;
			resetButton.visible = value;
		}
		else
		{
			removeButton.visible = false;
			resetButton.visible = false;
		}
	}

	/**
	 * Nudges one slider by a fixed fraction of its travel, then saves through setData. The slider
	 * value is the 0 to 1 position that setValues stores. Position and scale move 0.005 of a
	 * 200-unit range, which is 1 unit; rotation moves 0.0025 of 360, which is 0.9 degrees. Raising
	 * stops once the fraction is above 0.99 and lowering once it is below 0.01. direction is "x",
	 * "y", "z" or "scale", and position is ignored for "scale".
	 */
	public void changePosOrRot(boolean position, String direction, boolean plus)
	{
		if (direction.equals("scale"))
		{
			if (plus && scaleSlider.value <= 0.99)
			{
				scaleSlider.setSliderValue(scaleSlider.value + 0.005D);
			}
			else if (!plus && scaleSlider.value >= 0.01)
			{
				scaleSlider.setSliderValue(scaleSlider.value - 0.005D);
			}
		}
		else 
		{
			if (position)
			{
				if (plus)
				{
					if (direction.equals("x") && posx.value <= 0.99)
					{
						posx.setSliderValue(posx.value + 0.005D);
					}
					else if (direction.equals("y") && posy.value <= 0.99)
					{
						posy.setSliderValue(posy.value + 0.005D);
					}
					else if (direction.equals("z") && posz.value <= 0.99)
					{
						posz.setSliderValue(posz.value + 0.005D);
					}
				}
				else 
				{
					if (direction.equals("x") && posx.value >= 0.01)
					{
						posx.setSliderValue(posx.value - 0.005D);
					}
					else if (direction.equals("y") && posy.value >= 0.01)
					{
						posy.setSliderValue(posy.value - 0.005D);
					}
					else if (direction.equals("z") && posz.value >= 0.01)
					{
						posz.setSliderValue(posz.value - 0.005D);
					}
				}
			}
			else 
			{
				if (plus)
				{
					if (direction.equals("x") && rotx.value <= 0.99)
					{
						rotx.setSliderValue(rotx.value + 0.0025D);
					}
					else if (direction.equals("y") && roty.value <= 0.99)
					{
						roty.setSliderValue(roty.value + 0.0025D);
					}
					else if (direction.equals("z") && rotz.value <= 0.99)
					{
						rotz.setSliderValue(rotz.value + 0.0025D);
					}
				}
				else 
				{
					if (direction.equals("x") && rotx.value >= 0.01)
					{
						rotx.setSliderValue(rotx.value - 0.0025D);
					}
					else if (direction.equals("y") && roty.value >= 0.01)
					{
						roty.setSliderValue(roty.value - 0.0025D);
					}
					else if (direction.equals("z") && rotz.value >= 0.01)
					{
						rotz.setSliderValue(rotz.value - 0.0025D);
					}
				}
			}
		}
		setData();
	}

	/**
	 * Handles editing keys for the input box, comparing some codes as raw numbers. The checks run
	 * in a fixed order, and a key that matches no shortcut falls to the last branch, which ends
	 * any select-all.
	 */
	@Override
	public boolean keyPressed(KeyEvent event) 
	{
		int keyCode = event.key();
		Minecraft minecraft = Minecraft.getInstance();
		// Key code 40 adds the name, but only while the box has focus and holds text.
		if (keyCode == 40 && textFocused && ModUtils.stringExist(text))
		{
			addText();
			minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
		}
		else if (KeyHelper.isSelectAll(keyCode) && ModUtils.stringExist(text))
		{
			selectText = true;
		}
		else if (KeyHelper.isCopy(keyCode) && ModUtils.stringExist(text) && selectText)
		{
			// Copy needs select-all first. Cut, next, does not need it and also empties the field.
			setClipboard(text);
		}
		else if (KeyHelper.isCut(keyCode) && ModUtils.stringExist(text))
		{
			setClipboard(text);
			text = "";
		}
		else if (KeyHelper.isPaste(keyCode))
		{
			// After select-all, paste replaces the text; otherwise it appends. Either way it is
			// filtered as typed text is.
			if (selectText)
			{
				text = getClipboard();
			}
			else 
			{
				text = text + getClipboard();
			}
			text = StringUtil.filterText(text).toLowerCase().replace(" ", "").replace(",", "");
		}
		else
		{
			// Any other key after select-all empties the text before the delete check.
			if (selectText && ModUtils.stringExist(text))
			{
				text = "";
			}
			if (ModUtils.stringExist(text) && textFocused)
			{
				// Key codes 42 and 76 remove the last character; the text is non-empty here, so
				// length - 1 is at least 0.
				if (keyCode == 42 || keyCode == 76)
				{
					if (selectText)
					{
						text = "";
					}
					else 
					{
						text = text.substring(0, text.length() - 1);
					}
					minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
				}
			}
			else
			{
				// The screen's open key closes it only while the box is unfocused, so that key can
				// still be typed into the name.
				if (KeyHandler.OPEN_SCREEN.matches(event) && !textFocused)
				{
					this.onClose();
					return true;
				}
			}
			// Any key that reaches this branch ends select-all.
			selectText = false;
		}
		return super.keyPressed(event);
	}

	/**
	 * Appends the typed name as a new entry with position, rotation and scale 0 and slot "1", then
	 * clears the field. Duplicates are not checked, and setData and remove act on the first entry
	 * whose name and slot match. Example: display "empty" and text "bow" give "empty
	 * bow,0,0,0,0,0,0,0,1"; the comma-less "empty" is not listed and is dropped by the next
	 * rebuild.
	 */
	public void addText()
	{
		if (ModUtils.stringExist(text) && !ModUtils.stringEquals(text, "empty"))
		{
			try 
			{
				ClientInit.uniqueItemDisplay = ClientInit.uniqueItemDisplay + " " + text + ",0,0,0,0,0,0,0,1";
				textFromConfig = ClientInit.uniqueItemDisplay;
				text = "";
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Appends a typed character only while the box is focused. It then filters and lowercases the
	 * whole text and strips spaces and commas, which separate entries and fields in the display
	 * string. Typing "A" then "," leaves "a".
	 */
	@Override
	public boolean charTyped(CharacterEvent event) 
	{
		char chr = (char) event.codepoint();
		if (event.isAllowedChatCharacter() && textFocused)
		{
			text = text + chr;
	        text = StringUtil.filterText(text).toLowerCase();
			if (ModUtils.stringContains(text, " "))
			{
				text = text.replace(" ", "");
			}
			if (ModUtils.stringContains(text, ","))
			{
				text = text.replace(",", "");
			}
			Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
		}
		return super.charTyped(event);
	}

	/**
	 * Writes to the system clipboard through the game's keyboard handler; without a game instance
	 * it does nothing.
	 */
	public static void setClipboard(String text) 
	{
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft != null)
		{
			minecraft.keyboardHandler.setClipboard(text);
		}
	}

	/**
	 * Reads the clipboard with carriage returns and formatting codes removed; returns "" without a
	 * game instance.
	 */
	public static String getClipboard() 
	{
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft != null)
		{
			return ChatFormatting.stripFormatting(minecraft.keyboardHandler.getClipboard().replaceAll("\\r", ""));
		}
		return "";
	}

	/**
	 * Draws the backdrop, title, input box, entry list and selected name, then the widgets and the
	 * player preview. It calls visible() every frame, so the controls follow selectedText without
	 * other bookkeeping.
	 */
	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics)
	{
		graphics.fillGradient(0, 0, this.width, this.height, -1072689136, -804253680);
		Component type = Component.translatable("weaponmaster_ydm.screen4");
		graphics.text(this.font, type, this.width / 2 - this.font.width(type) / 2, 30, ARGB.colorFromFloat(1.0F, 1.0F, 1.0F, 1.0F), false);
		type = Component.literal(text);
		// The box is centred on the text and 10 pixels wider than it, so empty text still leaves a
		// 10-pixel box.
		int posx = this.width / 2 - 5 - this.font.width(type)/2;
		int posy = 50;
		if (selectText)
		{
			graphics.fillGradient(posx + 5, posy, posx + this.font.width(type) + 5, posy + 20, -1072689136, -804253680);
		}
		// The gradient colours are negated while the box is focused, which is how focus is shown.
		graphics.fillGradient(posx, posy, posx + this.font.width(type) + 10, posy + 20, -1072689136 * (textFocused ? -1 : 1), -804253680 * (textFocused ? -1 : 1));
		graphics.text(this.font, type, this.width / 2 - this.font.width(type) / 2, posy + 5, ARGB.colorFromFloat(1.0F, 1.0F, 1.0F, 1.0F), false);
		if (ModUtils.stringContains(textFromConfig, " "))
		{
			String[] txtArray = textFromConfig.split(" ");
			int line = 0;
			// Rows are 20 pixels tall, so height / 20 rows fit. scrollOffset is the index of the
			// first listed entry.
			int maxposy = this.height / 20;
			for (int i = scrollOffset; i < txtArray.length; i++) 
			{
				if (ModUtils.stringContains(txtArray[i], ","))
				{
					// Stops past index scrollOffset + 2 * maxposy. With height 240, maxposy is 12
					// and indices offset to offset + 24 are drawn.
					if (i + 1 > maxposy * 2 + 1 + scrollOffset)
					{
						break;
					}
					String name = StringUtils.substringBefore(txtArray[i], ",");
					// Placeholder entries named "empty" are skipped and use no row, since line
					// only advances for drawn names.
					if (!ModUtils.stringEquals(name, "empty"))
					{
						// Names are right-aligned 5 pixels from the edge, and the four fills make
						// an outlined plate behind each one.
						posx = this.width - this.font.width(Component.literal(name)) - 5;
						posy = line * 20 + 5;
						graphics.fill(posx - 3, posy - 4, 3 + posx + this.font.width(Component.literal(name)), posy + 12, FastColor.ARGB32.color(255, 18, 3, 19));
						graphics.fill(posx - 4, posy - 3, 4 + posx + this.font.width(Component.literal(name)), posy + 11, FastColor.ARGB32.color(255, 18, 3, 19));
						graphics.fill(posx - 3, posy - 3, 3 + posx + this.font.width(Component.literal(name)), posy + 11, FastColor.ARGB32.color(255, 37, 2, 93));
						graphics.fill(posx - 2, posy - 2, 2 + posx + this.font.width(Component.literal(name)), posy + 10, FastColor.ARGB32.color(255, 18, 3, 19));
						graphics.text(this.font, name, posx, posy, ARGB.colorFromFloat(1.0F, 1.0F, 1.0F, 1.0F), false);
						line++;
					}
				}
			}
			// The shift-scroll hint appears once the string has more tokens than rows.
			if (txtArray.length > maxposy)
			{
				String s = Component.translatable("weaponmaster_ydm.screen.shiftscroll").getString();
				int tempx = this.width / 2 - this.font.width(s) / 2;
				int tempy = this.height - 11;
				graphics.fill(tempx - 3, tempy - 4, 3 + tempx + this.font.width(Component.literal(s)), tempy + 12, FastColor.ARGB32.color(255, 18, 3, 19));
				graphics.text(this.font, s, tempx, tempy, ARGB.colorFromFloat(1.0F, 1.0F, 1.0F, 1.0F), false);
			}
		}
		else
		{
			// A lone entry is drawn in the first row unless it is the placeholder.
			if (ModUtils.stringExist(textFromConfig) && !ModUtils.stringEquals(textFromConfig, "empty") && ModUtils.stringContains(textFromConfig, ","))
			{
				String name = StringUtils.substringBefore(textFromConfig, ",");
				if (!ModUtils.stringEquals(name, "empty"))
				{
					posx = this.width - this.font.width(Component.literal(name)) - 5;
					posy = 5;
					graphics.fill(posx - 3, posy - 4, 3 + posx + this.font.width(Component.literal(name)), posy + 12, FastColor.ARGB32.color(255, 18, 3, 19));
					graphics.fill(posx - 4, posy - 3, 4 + posx + this.font.width(Component.literal(name)), posy + 11, FastColor.ARGB32.color(255, 18, 3, 19));
					graphics.fill(posx - 3, posy - 3, 3 + posx + this.font.width(Component.literal(name)), posy + 11, FastColor.ARGB32.color(255, 37, 2, 93));
					graphics.fill(posx - 2, posy - 2, 2 + posx + this.font.width(Component.literal(name)), posy + 10, FastColor.ARGB32.color(255, 18, 3, 19));
					graphics.text(this.font, name, posx, posy, ARGB.colorFromFloat(1.0F, 1.0F, 1.0F, 1.0F), false);
				}
			}
		}
		// A selection with a real name shows that name above the slider panel at x 72 and turns
		// the editing widgets on; otherwise they are hidden.
		if (ModUtils.stringContains(selectedText, ","))
		{
			String name = StringUtils.substringBefore(selectedText, ",");
			if (!ModUtils.stringEquals(name, "empty"))
			{
				graphics.pose().pushMatrix();
				posx = 72;
				posy = 55;
				graphics.fill(posx - 11 - this.font.width(Component.literal(name))/2, posy - 6, 11 + posx + this.font.width(Component.literal(name))/2, posy + 16, FastColor.ARGB32.color(255, 0, 0, 0));
				graphics.fill(posx - 10 - this.font.width(Component.literal(name))/2, posy - 5, 10 + posx + this.font.width(Component.literal(name))/2, posy + 15, FastColor.ARGB32.color(255, 24, 25, 28));
	        	graphics.text(this.font, name, posx - this.font.width(Component.literal(name))/2, posy + 1, ARGB.colorFromFloat(1.0F, 1.0F, 1.0F, 1.0F), false);
				graphics.pose().popMatrix();
				visible(true);
			}
			else
			{
				visible(false);
			}
		}
		else
		{
			visible(false);
		}
		super.extractRenderState(graphics);
		// Preview size is 60 plus the shared zoom; mouseScrolled clamps the zoom to -60..160,
		// which gives sizes 0 to 220.
		WeaponMasterScreen.renderEntityInInventory(graphics, this.width / 2 - 90, this.height / 2 - 75, 60 + DetailedSettingsScreen.scale, 0, 0, Minecraft.getInstance().player);
	}

	/**
	 * Empty, like extractBackground below; the backdrop is the gradient drawn at the start of
	 * extractRenderState.
	 */
	public void renderBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}

	public void extractBackground(GuiGraphicsExtractor graphics) {}

	/**
	 * Drops text-input focus and copies the display string to the config; a blank string becomes
	 * "empty" in both places. It then saves and, in multiplayer, sends the string to the server.
	 * The static selection is cleared so the next opening starts with nothing selected. Rather
	 * than returning to the game, it opens the detailed settings screen with
	 * DetailedSettingsScreen.selectedScreen.
	 */
	@Override
	public void onClose() 
	{
		Minecraft.getInstance().textInputManager().onTextInputFocusChange(this, false);
		if (ModUtils.stringExist(ClientInit.uniqueItemDisplay))
		{
			ModConfigs.uniqueItemDisplay = ClientInit.uniqueItemDisplay;
		}
		else
		{
			ClientInit.uniqueItemDisplay = "empty";
			ModConfigs.uniqueItemDisplay = "empty";
		}
		try
		{
			ModConfigs.changeConfig();
		}
		catch(IOException e)
		{
    		// A failed save is only printed, and the packet is still sent.
    		e.printStackTrace();
		}
		if (WeaponMasterMod.isMultiplayer())
		{
			Networking.sendToServer(new UniqueItemSettingsSPacket(ClientInit.uniqueItemDisplay));
		}
		selectedText = "";
		Minecraft.getInstance().gui.setScreen(new DetailedSettingsScreen(DetailedSettingsScreen.selectedScreen));
	}

	/**
	 * Half-open rectangle test: the left and top edges count as inside, the right and bottom edges
	 * do not.
	 */
	public boolean isMouseOverArea(double mouseX, double mouseY, int posX, int posY, int sizeX, int sizeY)
    {
		return mouseX >= posX && mouseX < posX + sizeX && mouseY >= posY && mouseY < posY + sizeY;
    }

	/**
	 * Hit-tests the list, then the input box, then starts a preview drag. All three can apply to
	 * one click, and the base handler still receives the click for the widgets.
	 */
	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) 
	{
		double mouseX = event.x();
		double mouseY = event.y();
        if (ModUtils.stringContains(textFromConfig, " "))
		{
			String[] txtArray = textFromConfig.split(" ");
			int line = 0;
			int maxposy = this.height / 20;
			for (int i = this.scrollOffset; i < txtArray.length; i++) 
			{
				// Only indices up to scrollOffset + maxposy are tested; with height 240 that is 13
				// entries from the offset.
				if (i + 1 > maxposy + 1 + scrollOffset)
				{
					break;
				}
				if (ModUtils.stringContains(txtArray[i], ","))
				{
					String name = StringUtils.substringBefore(txtArray[i], ",");
					// The hit box starts 3 pixels left of the drawn plate and is as wide as the
					// whole entry text plus 8. It is 17 pixels tall, starting at line * 20 + 1.
					int tempposx = this.width - this.font.width(Component.literal(name)) - 8;
					int tempposy = line * 20 + 1;
					if (!ModUtils.stringEquals(txtArray[i], "empty") && !ModUtils.stringEquals(name, "empty"))
					{
						if (isMouseOverArea(mouseX, mouseY, tempposx, tempposy, this.font.width(txtArray[i]) + 8, 17))
						{
							// Stores the full entry text, then loads its numbers into the widgets.
							selectedText = txtArray[i];
							changeTheValuesOfTheButtons();
							Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
						}
						line++;
					}
				}
			}
		}
		else 
		{
			if (ModUtils.stringExist(textFromConfig) && ModUtils.stringContains(textFromConfig, ","))
			{
				String name = StringUtils.substringBefore(textFromConfig, ",");
				if (!ModUtils.stringEquals(textFromConfig, "empty") && !ModUtils.stringEquals(name, "empty"))
				{
					int tempposx = this.width - this.font.width(Component.literal(name)) - 5;
					if (isMouseOverArea(mouseX, mouseY, tempposx, 1, this.font.width(textFromConfig) + 8, 17))
					{
						if (!ModUtils.stringEquals(textFromConfig, "empty"))
						{
							selectedText = textFromConfig;
							changeTheValuesOfTheButtons();
							Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
						}
					}
				}
			}
		}
		Component type = Component.literal(text);
		int posx = this.width / 2 - 5 - this.font.width(type) / 2;
		int posy = 50;
		// Same box geometry as the one drawn in extractRenderState.
		if (isMouseOverArea(mouseX, mouseY, posx, posy, this.font.width(type) + 10, 20))
		{
			textFocused = true;
			Minecraft minecraft = Minecraft.getInstance();
			minecraft.textInputManager().onTextInputFocusChange(this, true);
			minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
		}
		else
		{
			// Clicking elsewhere drops focus and ends select-all.
			textFocused = false;
			selectText = false;
			Minecraft.getInstance().textInputManager().onTextInputFocusChange(this, false);
		}
		// Any click outside the 140 by 135 rectangle at (0, 50), where the sliders and arrows sit,
		// starts turning the preview, even a click on a list name or slot toggle. The starting
		// mouse position and rotation are saved for mouseMoved.
		if (isMouseOverArea(mouseX, mouseY, 0, 0, this.width, this.height) && !isMouseOverArea(mouseX, mouseY, 0, 50, 140, 135))
		{
			this.draggingPlayerMode = true;
			ClientInit.dragStartX = (int) Math.floor(mouseX);
			ClientInit.dragStartY = (int) Math.floor(mouseY);
			ClientInit.dragStartXRot = ClientInit.xRot;
			ClientInit.dragStartYRot = ClientInit.yRot;
		}
		return super.mouseClicked(event, doubleClick);
	}

	/**
	 * Loads a stored value into a slider by setting its range and storing the value as a fraction
	 * of that range. Position sliders are re-centred with 100 units either side, so a stored 250
	 * gives range 150 to 350 and fraction 0.5. Scale keeps -100 to 100 and rotation -180 to 180,
	 * so 90 degrees gives (90 + 180) / 360 = 0.75.
	 */
	public void setValues(NewForgeSlider slider, double value)
	{
		double minValue = value - 100.0D;
		double maxValue = value + 100.0D;
		if (slider == scaleSlider)
		{
			minValue = -100.0D;
			maxValue = 100.0D;
		}
		if (slider == rotx || slider == roty || slider == rotz)
		{
			minValue = -180.0D;
			maxValue = 180.0D;
		}
		slider.minValue = minValue;
		slider.maxValue = maxValue;
		slider.value = slider.snapToNearest((value - slider.minValue) / (slider.maxValue - slider.minValue));
		slider.updateMessage();
	}

	/**
	 * Parses fields 1 to 7 of the selection as whole numbers into the sliders, then turns on the
	 * toggle named by field 8. NumberUtils.toInt returns 0 for text Integer.parseInt rejects, so
	 * "2.5" loads as 0 even though isCreatable accepts it.
	 */
	public void changeTheValuesOfTheButtons()
	{
		if (ModUtils.stringContains(selectedText, ","))
		{
			String[] txtArray = selectedText.split(",");
			if (ModUtils.arrayExist(txtArray, 9))
			{
				int x = 0;
				if (NumberUtils.isCreatable(txtArray[1]))
				{
					x = NumberUtils.toInt(txtArray[1]);
				}
				int y = 0;
				if (NumberUtils.isCreatable(txtArray[2]))
				{
					y = NumberUtils.toInt(txtArray[2]);
				}
				int z = 0;
				if (NumberUtils.isCreatable(txtArray[3]))
				{
					z = NumberUtils.toInt(txtArray[3]);
				}
				int xrot = 0;
				if (NumberUtils.isCreatable(txtArray[4]))
				{
					xrot = NumberUtils.toInt(txtArray[4]);
				}
				int yrot = 0;
				if (NumberUtils.isCreatable(txtArray[5]))
				{
					yrot = NumberUtils.toInt(txtArray[5]);
				}
				int zrot = 0;
				if (NumberUtils.isCreatable(txtArray[6]))
				{
					zrot = NumberUtils.toInt(txtArray[6]);
				}
				int scale = 0;
				if (NumberUtils.isCreatable(txtArray[7]))
				{
					scale = NumberUtils.toInt(txtArray[7]);
				}
				// Sliders are set before the slot because selectSlot calls setData, which writes
				// the sliders back into the entry; in the other order the previous entry's numbers
				// would be saved.
				setValues(posx, x);
				setValues(posy, y);
				setValues(posz, z);
				setValues(rotx, xrot);
				setValues(roty, yrot);
				setValues(rotz, zrot);
				setValues(scaleSlider, scale);
				// The slot field is matched with contains, in index order, and the first hit wins.
				// An unrecognised slot turns on no toggle, so the previous toggle stays on and
				// setData is not called from here.
				for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) 
				{
					if (ModUtils.stringContains(txtArray[8], String.valueOf(i + 1)))
					{
						selectSlot(i);
						break;
					}
					else if (ModUtils.stringContains(txtArray[8], "shield") && i == 9)
					{
						selectSlot(i);
						break;
					}
					else if (ModUtils.stringContains(txtArray[8], "banner") && i == 10)
					{
						selectSlot(i);
						break;
					}
					else if (ModUtils.stringContains(txtArray[8], "offhand") && i == 11)
					{
						selectSlot(i);
						break;
					}
					else if (ModUtils.stringContains(txtArray[8], "quiver") && i == 12)
					{
						selectSlot(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Releasing any button ends the preview drag.
	 */
	@Override
	public boolean mouseReleased(MouseButtonEvent event)
	{
		this.draggingPlayerMode = false;
		shiftDown = false;
		return super.mouseReleased(event);
	}

	/**
	 * Without shift the wheel zooms the preview by 2 per notch, clamped to -60..160; at 159, one
	 * notch up gives 160, not 161.
	 */
	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double xDelta, double yDelta)
	{
        if (!KeyHelper.hasShiftDown())
        {
			if (yDelta < 0.0D && yDelta * 2.0D + DetailedSettingsScreen.scale < -60)
			{
				DetailedSettingsScreen.scale = -60;
			}
			else if (yDelta > 0.0D && yDelta * 2.0D + DetailedSettingsScreen.scale > 160)
			{
				DetailedSettingsScreen.scale = 160;
			}
			else 
			{
				DetailedSettingsScreen.scale = (int) (DetailedSettingsScreen.scale + yDelta * 2.0D);
			}
        }
        else if (ModUtils.stringContains(textFromConfig, " "))
		{
			String[] txtArray = textFromConfig.split(" ");
			// With shift the wheel scrolls the list. scrollOffset is capped so the last page still
			// fills the rows, and it never goes below 0.
			if (scrollOffset + yDelta * -1.0D >= 0.0D && scrollOffset + yDelta * -1.0D + this.height / 20 <= txtArray.length)
			{
				// Wheel down (negative yDelta) raises the offset. Example: 30 entries at height
				// 240 (12 rows) stop at offset 18, and an overshoot is set back to 18 by the
				// branch below.
				scrollOffset = (int) (scrollOffset + yDelta * -1.0D);
			}
			else if (scrollOffset + yDelta * -1.0D + this.height / 20 > txtArray.length)
			{
				scrollOffset = (txtArray.length - this.height / 20 < 0 ? 0 : txtArray.length - this.height / 20);
			}
		}
		return super.mouseScrolled(mouseX, mouseY, xDelta, yDelta);
	}

	/**
	 * While dragging, each rotation is its start value minus the mouse travel: horizontal travel
	 * changes xRot and vertical travel changes yRot, one unit per pixel. A single 360 shift
	 * handles overshoot, so a start of 350 with the pointer 20 pixels left gives 370, stored as
	 * 10.
	 */
	@Override
	public void mouseMoved(double mouseX, double mouseY)
	{
		if (draggingPlayerMode)
		{
			ClientInit.xRot = ClientInit.dragStartXRot - (int) (mouseX - ClientInit.dragStartX);
			ClientInit.yRot = ClientInit.dragStartYRot - (int) (mouseY - ClientInit.dragStartY);
			if (ClientInit.xRot >= 360)
			{
				ClientInit.xRot = ClientInit.xRot - 360;
			}
			else if (ClientInit.xRot <= -360)
			{
				ClientInit.xRot = ClientInit.xRot + 360;
			}
			if (ClientInit.yRot >= 360)
			{
				ClientInit.yRot = ClientInit.yRot - 360;
			}
			else if (ClientInit.yRot <= -360)
			{
				ClientInit.yRot = ClientInit.yRot + 360;
			}
		}
		super.mouseMoved(mouseX, mouseY);
	}

	/**
	 * Rebuilds the selected entry from the widgets, writes it into ClientInit.uniqueItemDisplay,
	 * then mirrors it to textFromConfig. It needs init() to have created the static widgets and
	 * does nothing without a selection. The old entry is found by the name and slot in
	 * selectedText, which then takes the new text so the next call still finds it after a slot
	 * change.
	 */
	public static void setData()
	{
		if (ModUtils.stringContains(selectedText, ","))
		{
			// Slot is "1" if no toggle is on; if several are on, the highest index wins.
			String slot = "1";
			for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) 
			{
				if (slotButton[i].toggle)
				{
					if (i < 9)
					{
						slot = String.valueOf(i + 1);
					}
					else if (i == 9)
					{
						slot = "shield";
					}
					else if (i == 10)
					{
						slot = "banner";
					}
					else if (i == 11)
					{
						slot = "offhand";
					}
					else if (i == 12)
					{
						slot = "quiver";
					}
				}
			}
			String name = StringUtils.substringBefore(selectedText, ",");
			// Fields follow the stored order and use the sliders' integer readings. Example: name
			// sword, posx 5, rotation y 90, scale 10 and the shield toggle give
			// "sword,5,0,0,0,90,0,10,shield".
			String newtext = name + "," + posx.getValueInt() + "," + posy.getValueInt() + "," + posz.getValueInt() + "," + rotx.getValueInt() + "," + roty.getValueInt() + "," + rotz.getValueInt() + "," + scaleSlider.getValueInt() + "," + slot;
			// Several tokens: the string is rebuilt with the first match swapped for the new text.
			// Tokens without nine fields, such as a bare "empty", are dropped.
			if (ModUtils.stringContains(ClientInit.uniqueItemDisplay, " "))
			{
				String[] txtArray = ClientInit.uniqueItemDisplay.split(" ");
				String temptxt = "";
				String tempslot = "-1";
				String[] selectedArray = selectedText.split(",");
				if (ModUtils.arrayExist(selectedArray, 9) && ModUtils.stringExist(selectedArray[8]))
				{
					tempslot = selectedArray[8];
				}
				boolean found = false;
				for (int i = 0; i < txtArray.length; i++) 
				{
					if (ModUtils.stringContains(txtArray[i], ","))
					{
						String data[] = txtArray[i].split(",");
						if (ModUtils.arrayExist(data, 9))
						{
							if (ModUtils.stringExist(temptxt)) 
							{
								temptxt = temptxt + " ";
							}
							if (!found && ModUtils.stringEquals(data[0], name) && ModUtils.stringEquals(data[8], tempslot))
							{
								temptxt = temptxt + newtext;
								found = true;
							}
							else
							{
								temptxt = temptxt + txtArray[i];
							}
						}
					}
				}
				try
				{
					selectedText = newtext;
					ClientInit.uniqueItemDisplay = temptxt;
				}
				catch (Exception e) {}
			}
			else 
			{
				// Single token: the whole string becomes the new entry.
				try
				{
					selectedText = newtext;
					ClientInit.uniqueItemDisplay = newtext;
				}
				catch (Exception e) {}
			}
			textFromConfig = ClientInit.uniqueItemDisplay;
		}
	}
}

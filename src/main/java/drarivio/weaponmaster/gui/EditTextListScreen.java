/*
 * Screen for editing one comma-separated text list: textType 0 edits the whitelist, 1 the
 * blacklist. Typed or pasted text is lowercased, stripped of spaces and separators, and appended
 * to the matching ClientInit list; clicking a drawn entry removes it. ClientInit holds the working
 * list, while textFromConfig mirrors it so rendering and click hit-testing split the same string.
 * Closing copies the list into ModConfigs, sends it to the server in multiplayer, writes the
 * config and returns to the settings screen. Dragging anywhere rotates the player preview and
 * plain scrolling zooms it.
 */
package drarivio.weaponmaster.gui;

import static drarivio.weaponmaster.WeaponMasterMod.separator;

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

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.gui.normalbutton.Button;
import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.KeyHandler;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.FastColor;
import drarivio.weaponmaster.setup.helper.KeyHelper;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.server.blacklist.BlacklistSPacket;
import drarivio.weaponmaster.setup.networking.server.whitelist.WhitelistSPacket;

public class EditTextListScreen extends Screen {
    /**
     * Static, so every instance sees the type of the most recently constructed screen; values
     * other than 0 and 1 load no list.
     */
    public static int textType;
    /**
     * Text in the input box; addText refuses the placeholder value "empty".
     */
    public String text = "empty";
    /**
     * Kept equal to the ClientInit list after each add or remove, since drawing and hit-testing
     * both split this string rather than the ClientInit one.
     */
    public String textFromConfig = "empty";
    public boolean textFocused = false;
    /**
     * Set by select-all: while true, paste replaces instead of appending, copy is allowed, and the
     * next unmatched key clears the text.
     */
    public boolean selectText = false;

    private boolean draggingPlayerMode;
    /**
     * Index of the first array entry drawn; only shift-scrolling changes it.
     */
    public int scrollOffset = 0;
    public boolean shiftDown = false;

    /**
     * Sets the shared textType and seeds the displayed list from the saved config; other types
     * keep "empty".
     */
    public EditTextListScreen(int textType) {
        super(Component.translatable("weaponmaster_ydm.screen3"));
        EditTextListScreen.textType = textType;
        if (textType == 0) this.textFromConfig = ModConfigs.whitelist;
        else if (textType == 1) this.textFromConfig = ModConfigs.blacklist;
    }

    @Override
    protected void init() {
        // Centres a button ten pixels wider than its label under the input box; pressing it runs
        // addText.
        this.addRenderableWidget(new Button(this.width/2 - 5 - font.width(Component.translatable("weaponmaster_ydm.screen.addtext"))/2, 50,
                10 + font.width(Component.translatable("weaponmaster_ydm.screen.addtext")), 20, Component.translatable("weaponmaster_ydm.screen.addtext"),
                button -> addText()));
        super.init();
    }

    /**
     * Nothing is sent in single player, where the config write in onClose is what persists the
     * list. Any textType other than 0 sends the blacklist packet.
     */
    public void saveAllData() {
        if (WeaponMasterMod.isMultiplayer()) {
            if (textType == 0) Networking.sendToServer(new WhitelistSPacket(ClientInit.whitelist));
            else Networking.sendToServer(new BlacklistSPacket(ClientInit.blacklist));
        }
    }

    /**
     * Appends the text after a separator, so adding "sword" to "empty" gives "empty,sword";
     * "empty" entries are skipped when drawing. An entry already present is appended again.
     */
    public void addText() {
        if (ModUtils.stringExist(this.text) && !ModUtils.stringEquals(this.text, "empty")) {
            try {
                if (textType == 0) {
                    ClientInit.whitelist = ClientInit.whitelist + separator + text;
                    this.textFromConfig = ClientInit.whitelist;
                }
                else if (textType == 1) {
                    ClientInit.blacklist = ClientInit.blacklist + separator + text;
                    this.textFromConfig = ClientInit.blacklist;
                }
                // Reached only when the append did not throw, so the input is cleared only on
                // success.
                this.text = "";
            } catch (Exception ignored) {}
        }
    }

    public static void setClipboard(String text) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null) {
            minecraft.keyboardHandler.setClipboard(text);
        }

    }

    /**
     * Drops carriage returns and formatting codes so pasted text is treated like typed text;
     * returns "" without a client instance.
     */
    public static String getClipboard() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null) {
            return ChatFormatting.stripFormatting(minecraft.keyboardHandler.getClipboard().replaceAll("\\r", ""));
        } else {
            return "";
        }
    }

    @Override
    public boolean charTyped(CharacterEvent typedEvent) {
        char typedChar = (char) typedEvent.codepoint();
        // Only allowed chat characters reach the field, and only while it has focus; the event is
        // still passed to the parent screen.
        if (typedEvent.isAllowedChatCharacter() && this.textFocused) {
            this.text += typedChar;
            // The whole string is filtered and stripped after every character, so spaces and
            // separators can never enter an entry: typing a comma after "ab" leaves "ab".
            this.text = StringUtil.filterText(this.text).toLowerCase();
            if (ModUtils.stringContains(this.text, " "))
                this.text = this.text.replace(" ", "");
            if (ModUtils.stringContains(this.text, separator))
                this.text = this.text.replace(separator, "");
            Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        }
        return super.charTyped(typedEvent);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        Minecraft mc = Minecraft.getInstance();
        int keyCode = event.key();
        // Key code 40 with focused, non-empty text submits the entry the same way as the button.
        if (keyCode == 40 && this.textFocused && ModUtils.stringExist(this.text)) {
            addText();
            mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        }
        else if (KeyHelper.isSelectAll(keyCode) && ModUtils.stringExist(this.text)) {
            this.selectText = true;
        }
        else if (KeyHelper.isCopy(keyCode) && ModUtils.stringExist(this.text) && this.selectText) {
            setClipboard(this.text);
        }
        else if (KeyHelper.isCut(keyCode) && ModUtils.stringExist(this.text)) {
            setClipboard(this.text);
            this.text = "";
        }
        else if (KeyHelper.isPaste(keyCode)) {
            if (this.selectText) {
                this.text = getClipboard();
            } else {
                this.text += getClipboard();
            }
            this.text = StringUtil.filterText(this.text).toLowerCase().replace(" ", "").replace(separator, "");
        }
        else {
            // Any other key after select-all discards the selected text before the key itself is
            // handled.
            if (this.selectText && ModUtils.stringExist(this.text)) {
                this.text = "";
            }
            if (ModUtils.stringExist(this.text) && this.textFocused) {
                // Key codes 42 and 76 remove the last character, or all of it when selected, each
                // press playing a click.
                if (keyCode == 42 || keyCode == 76) {
                    if (this.selectText) {
                        this.text = "";
                    } else {
                        this.text = this.text.substring(0, this.text.length() - 1);
                    }
                    mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                }
            }
            else if (KeyHandler.OPEN_SCREEN.matches(event) && !this.textFocused) {
                this.onClose();
                return true;
            }
            // Every key that matches none of the branches above ends the selection.
            this.selectText = false;
        }
        return super.keyPressed(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics) {
        guiGraphics.fillGradient(0, 0, this.width, this.height, -1072689136, -804253680);

        Component type = Component.translatable("weaponmaster_ydm.screen.blacklist");
        if (textType == 0)
            type = Component.translatable("weaponmaster_ydm.screen.whitelist");
        // Title is the blacklist label unless textType is 0, centred at the top.
        int posx = this.width/2 - font.width(type)/2;
        int posy = 10;
        guiGraphics.text(font, type, posx, posy, ARGB.colorFromFloat(1, 1, 1, 1), false);

        type = Component.literal(this.text);
        posx = this.width/2 - 5 - font.width(type)/2;
        posy = 25;
        // Highlight behind the text marks a select-all.
        if (this.selectText)
            guiGraphics.fillGradient(posx + 5, posy, posx + font.width(type)+5, posy + 20, -1072689136, -804253680);
        // Negating both gradient values gives the box different colours while it has focus.
        guiGraphics.fillGradient(posx, posy, posx + font.width(type) + 10, posy + 20, -1072689136 * (this.textFocused ? -1 : 1), -804253680 * (this.textFocused ? -1 : 1));
        guiGraphics.text(font, type, this.width/2 - font.width(type)/2, posy+5, ARGB.colorFromFloat(1, 1, 1, 1), false);

        if (ModUtils.stringContains(this.textFromConfig, separator)) {
            String[] txtArray = this.textFromConfig.split(separator);
            int line = 0;
            int maxposy = this.height / 20;
            // Up to 2*maxposy+1 array slots are scanned from scrollOffset, so a skipped "empty"
            // entry uses a slot but no line.
            for (int i = scrollOffset; i < txtArray.length && i + 1 <= maxposy * 2 + 1 + scrollOffset; i++) {
                if (!ModUtils.stringEquals(txtArray[i], "empty")) {
                    posx = line + 1 > maxposy ? this.width - font.width(Component.literal(txtArray[i])) - 5 : 5;
                    posy = (line * 20) + 5 - (line + 1 > maxposy ? maxposy * 20 : 0);

                    // Four overlapping fills make a bordered label: two dark rectangles offset to
                    // notch the corners, a coloured ring, and a dark inner panel.
                    guiGraphics.fill(posx - 3, posy - 4, posx + font.width(Component.literal(txtArray[i])) + 3, posy + 12, FastColor.ARGB32.color(255, 18, 3, 19));
                    guiGraphics.fill(posx - 4, posy - 3, posx + font.width(Component.literal(txtArray[i])) + 4, posy + 11, FastColor.ARGB32.color(255, 18, 3, 19));
                    guiGraphics.fill(posx - 3, posy - 3, posx + font.width(Component.literal(txtArray[i])) + 3, posy + 11, FastColor.ARGB32.color(255, 37, 2, 93));
                    guiGraphics.fill(posx - 2, posy - 2, posx + font.width(Component.literal(txtArray[i])) + 2, posy + 10, FastColor.ARGB32.color(255, 18, 3, 19));
                    guiGraphics.text(font, txtArray[i], posx, posy, ARGB.colorFromFloat(1, 1, 1, 1), false);
                    line++;
                }
            }
            // The shift-scroll hint appears once the list holds more entries than two full
            // columns.
            if (txtArray.length > maxposy * 2) {
                String s = Component.translatable("weaponmaster_ydm.screen.shiftscroll").getString();
                int tempx = this.width / 2 - font.width(s) / 2;
                int tempy = this.height - 11;
                guiGraphics.fill(tempx - 3, tempy - 4, tempx + font.width(Component.literal(s)) + 3, tempy + 12, FastColor.ARGB32.color(255, 18, 3, 19));
                guiGraphics.text(font, s, tempx, tempy, ARGB.colorFromFloat(1, 1, 1, 1), false);
            }
        } else if (ModUtils.stringExist(this.textFromConfig)) {
            posx = 5;
            posy = 5;
            if (!ModUtils.stringEquals(this.textFromConfig, "empty")) {
                guiGraphics.fill(posx - 3, posy - 4, posx + font.width(Component.literal(this.textFromConfig)) + 3, posy + 12, FastColor.ARGB32.color(255, 18, 3, 19));
                guiGraphics.fill(posx - 4, posy - 3, posx + font.width(Component.literal(this.textFromConfig)) + 4, posy + 11, FastColor.ARGB32.color(255, 18, 3, 19));
                guiGraphics.fill(posx - 3, posy - 3, posx + font.width(Component.literal(this.textFromConfig)) + 3, posy + 11, FastColor.ARGB32.color(255, 37, 2, 93));
                guiGraphics.fill(posx - 2, posy - 2, posx + font.width(Component.literal(this.textFromConfig)) + 2, posy + 10, FastColor.ARGB32.color(255, 18, 3, 19));
                guiGraphics.text(font, this.textFromConfig, posx, posy, ARGB.colorFromFloat(1, 1, 1, 1), false);
            }
        }

        super.extractRenderState(guiGraphics);
        // The preview size is offset by the zoom scale that mouseScrolled adjusts.
        WeaponMasterScreen.renderEntityInInventory(guiGraphics, this.width/2-90, this.height/2-75,
                60 + DetailedSettingsScreen.scale, 0, 0, Minecraft.getInstance().player
        );
    }

    /**
     * Empty so nothing is painted behind the gradient drawn in extractRenderState.
     */
    public void renderBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {

    }

    public void extractBackground(GuiGraphicsExtractor guiGraphics) {

    }

    @Override
    public void onClose() {
        // Releases text input focus, then commits the working list to ModConfigs, storing "empty"
        // in both places when the ClientInit list fails stringExist.
        Minecraft.getInstance().textInputManager().onTextInputFocusChange(this, false);
        if (textType == 0) {
            if (ModUtils.stringExist(ClientInit.whitelist)) ModConfigs.whitelist = ClientInit.whitelist;
            else ClientInit.whitelist = ModConfigs.whitelist = "empty";
        }
        else if (textType == 1) {
            if (ModUtils.stringExist(ClientInit.blacklist)) ModConfigs.blacklist = ClientInit.blacklist;
            else ClientInit.blacklist = ModConfigs.blacklist = "empty";
        }
        saveAllData();
        // A failed config write is only printed; the screen still switches back.
        try { ModConfigs.changeConfig(); } catch (IOException e) {e.printStackTrace();}
        Minecraft.getInstance().gui.setScreen(new DetailedSettingsScreen(DetailedSettingsScreen.selectedScreen));
    }

    /**
     * Half-open rectangle test: the left and top edges are inside, the right and bottom edges are
     * not.
     */
    public boolean isMouseOverArea(double mouseX, double mouseY, int posX, int posY, int sizeX, int sizeY) {
        return mouseX >= posX && mouseX < posX + sizeX
                && mouseY >= posY && mouseY < posY + sizeY;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        Component type = Component.literal(this.text);
        // Matches the drawn input box: same x, y 25, width text+10, height 20.
        int posx = this.width/2 - 5 - font.width(type)/2;
        int posy = 25;
        if (ModUtils.stringContains(this.textFromConfig, separator)) {
            String[] txtArray = this.textFromConfig.split(separator);
            int line = 0;
            int maxposy = this.height / 20;
            for (int i = scrollOffset; i < txtArray.length && i + 1 <= maxposy * 2 + 1 + scrollOffset; i++) {
                if (!ModUtils.stringEquals(txtArray[i], "empty")) {
                    // Hit boxes match the drawn labels including their borders: in the left column
                    // the label border spans x 1 to width+9, which this box covers.
                    int tempposx = line + 1 > maxposy ? this.width - font.width(Component.literal(txtArray[i])) - 8 : 1;
                    int tempposy = (line * 20) + 1 - (line + 1 > maxposy ? maxposy * 20 : 0);
                    if (!ModUtils.stringEquals(txtArray[i], "empty") && !ModUtils.stringEquals(this.textFromConfig, "empty") && this.isMouseOverArea(mouseX, mouseY, tempposx, tempposy, font.width(txtArray[i])+8, 17)) {
                        // Rebuilds the list without every entry equal to the clicked one and
                        // without parts failing stringExist, putting separators only between kept
                        // entries. Clicking "a" in "empty,a,b" gives "empty,b".
                        String newtxt = "";
                        for (int j = 0; j < txtArray.length; j++) {
                            String txt = txtArray[j];
                            if (!ModUtils.stringExist(newtxt)) {
                                if (!ModUtils.stringEquals(txt, txtArray[i]) && ModUtils.stringExist(txt))
                                    newtxt = newtxt + txt;
                            } else {
                                if (!ModUtils.stringEquals(txt, txtArray[i]) && ModUtils.stringExist(txt))
                                    newtxt = newtxt + separator + txt;
                            }
                        }
                        try {
                            // The shortened list goes to ClientInit, and saveAllData sends it
                            // straight away in multiplayer.
                            if (textType == 0) ClientInit.whitelist = this.textFromConfig = newtxt;
                            else if (textType == 1) ClientInit.blacklist = this.textFromConfig = newtxt;
                            saveAllData();
                        } catch (Exception ignored) {}
                        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                    }
                    line++;
                }
            }
        }
        else if (ModUtils.stringExist(this.textFromConfig)) {
            // Single-entry case: clicking the only entry replaces it with "empty".
            if (this.isMouseOverArea(mouseX, mouseY, 1, 1, font.width(this.textFromConfig)+8, 17)
                    && !ModUtils.stringEquals(this.textFromConfig, "empty")) {
                try {
                    if (textType == 0) ClientInit.whitelist = this.textFromConfig = ClientInit.whitelist.replace(this.textFromConfig, "empty");
                    else if (textType == 1) ClientInit.blacklist = this.textFromConfig = ClientInit.blacklist.replace(this.textFromConfig, "empty");
                }catch (Exception ignored) {}
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
            }
        }
        // Clicking the input box focuses it; clicking elsewhere drops focus and any selection.
        if (this.isMouseOverArea(mouseX, mouseY, posx, posy, font.width(type) + 10, 20)) {
            this.textFocused = true;
            Minecraft.getInstance().textInputManager().onTextInputFocusChange(this, true);
            Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        } else {
            this.textFocused = false;
            this.selectText = false;
            Minecraft.getInstance().textInputManager().onTextInputFocusChange(this, false);
        }
        // The area is the whole screen, so every click also starts a drag, recording the start
        // point and rotation that mouseMoved offsets from.
        if (this.isMouseOverArea(mouseX,mouseY, 0, 0, this.width, this.height)) {
            draggingPlayerMode = true;
            ClientInit.dragStartX = (int) Math.floor(mouseX);
            ClientInit.dragStartY = (int) Math.floor(mouseY);
            ClientInit.dragStartXRot = ClientInit.xRot;
            ClientInit.dragStartYRot = ClientInit.yRot;
        }
        return super.mouseClicked(event, isDoubleClick);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Releasing any button ends a drag.
        draggingPlayerMode = false;
        shiftDown = false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Without shift, scrolling zooms the preview by 2 per scroll step, clamped to -60..160:
        // from scale -58, one step of -2 would give -62, so it becomes -60.
        if (!KeyHelper.hasShiftDown()) {
            if (scrollY < 0 && (scrollY * 2 + DetailedSettingsScreen.scale) < -60)
                DetailedSettingsScreen.scale = -60;
            else if (scrollY > 0 && (scrollY * 2 + DetailedSettingsScreen.scale) > 160)
                DetailedSettingsScreen.scale = 160;
            else {
                DetailedSettingsScreen.scale = (int) (DetailedSettingsScreen.scale + (scrollY * 2));
            }
        }
        else {
            // With height 200 there are 20 visible slots, so a 25-entry list limits scrollOffset
            // to 5.
            if (ModUtils.stringContains(this.textFromConfig, separator)) {
                String[] txtArray = this.textFromConfig.split(separator);
                // Scrolling down (negative scrollY) raises scrollOffset. The offset is capped so the
                // last two columns of entries stay filled, and never goes below 0.
                if ((scrollOffset + (scrollY * -1)) >= 0 && (scrollOffset + (scrollY * -1)) + (height / 20 * 2) <= txtArray.length)
                    scrollOffset = (int) (scrollOffset + (scrollY * -1));
                else if (((scrollOffset + (scrollY * -1)) + (height / 20 * 2)) > txtArray.length)
                    scrollOffset = txtArray.length - (height / 20) * 2 < 0 ? 0 : txtArray.length - (height / 20) * 2;
            }
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        if (draggingPlayerMode) {
            // Rotation follows the drag distance: moving 30 pixels right lowers xRot by 30 from
            // its drag-start value.
            ClientInit.xRot = ClientInit.dragStartXRot - (int) (mouseX - ClientInit.dragStartX);
            ClientInit.yRot = ClientInit.dragStartYRot - (int) (mouseY - ClientInit.dragStartY);
            // A single 360 step per move keeps each angle inside (-360, 360) only while the raw
            // value is within one turn of that range.
            if (ClientInit.xRot >= 360)
                ClientInit.xRot -= 360;
            else if (ClientInit.xRot <= -360)
                ClientInit.xRot += 360;
            if (ClientInit.yRot >= 360)
                ClientInit.yRot -= 360;
            else if (ClientInit.yRot <= -360)
                ClientInit.yRot += 360;
        }
        super.mouseMoved(mouseX, mouseY);
    }
}

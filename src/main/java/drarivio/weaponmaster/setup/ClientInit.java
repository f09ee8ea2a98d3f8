/*
 * Client entry point: registers the open-screen key, the display model layers and the client
 * packet receivers, then runs the remaining client setup. Its static fields hold the screen's
 * working slot layout, which Helper.setData copies into ModConfigs.
 */
package drarivio.weaponmaster.setup;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.setup.events_on_client.ClientOnlyModSetup;
import drarivio.weaponmaster.setup.networking.client.Receiver;

public class ClientInit implements ClientModInitializer
{
    /**
     * Three ints per display slot; setData copies indices 0 to maxDisplaySlotNum*3-1, so for 4
     * slots that is 12 entries. slotRotations uses the same layout.
     */
    public static int[] slotPositions = new int[WeaponMasterMod.maxDisplaySlotNum*3];
    public static int[] slotRotations = new int[WeaponMasterMod.maxDisplaySlotNum*3];
    /**
     * One scale value per display slot, copied index by index into ModConfigs.scale.
     */
    public static int[] scale = new int[WeaponMasterMod.maxDisplaySlotNum];
    public static int xRot, yRot, dragStartXRot, dragStartYRot, dragStartX, dragStartY;
    public static String slotAttachment = WeaponMasterMod.defaultSlotAttachment;
    public static String slotMover = WeaponMasterMod.defaultSlotMover;
    public static int hideTick = 0;
    public static String uniqueItemDisplay = "name,0,0,0,0,0,0,0,1";

    public static int lastMainhandHit = 1;
    public static int lastOffhandHit = 1;

    /**
     * No initializer, so both lists are null until something assigns them.
     */
    public static String whitelist;
    public static String blacklist;

    @Override
    public void onInitializeClient()
    {
        //KEY-MAPPINGS
        KeyHandler.OPEN_SCREEN = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.weaponmaster_ydm.opengui", 25, KeyHandler.MOD_KEY));

        //--------------------------------

        //INITIALIZE WEAPON MASTER DEFAULT DISPLAY MODEL LAYERS
        ClientOnlyModSetup.registerLayerDefinitions();

        //--------------------------------
        Receiver.onClientSide();
        // Runs after the receivers are registered, so any packet handling it triggers already has
        // its handlers.
        ClientOnlyModSetup.clientInit();
    }
}

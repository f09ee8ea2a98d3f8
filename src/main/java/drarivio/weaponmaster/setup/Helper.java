package drarivio.weaponmaster.setup;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.setup.config.ModConfigs;

public class Helper
{
    /**
     * Copies the values edited on the WeaponMasterScreen from ClientInit into ModConfigs.
     */
    public static void setData()
    {
        try
        {
            // ModConfigs.positions and rotations need at least maxDisplaySlotNum*3 entries.
            for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum*3; i++)
            {
                //Set the new positions of the slots that the user changed on the WeaponMasterScreen
                ModConfigs.positions[i] = ClientInit.slotPositions[i];

                //Set the new rotations of the slots that the user changed on the WeaponMasterScreen
                ModConfigs.rotations[i] = ClientInit.slotRotations[i];
            }
            for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++)
            {
                //Set the new scale of the slots that the user changed on the WeaponMasterScreen
                ModConfigs.scale[i] = ClientInit.scale[i];
            }

            //Set the slot_attachment that the user changed on the WeaponMasterScreen as the new one
            ModConfigs.slot_attachment = ClientInit.slotAttachment;

            //Set the slotMover that the user changed on the WeaponMasterScreen as the new one
            ModConfigs.slotMover = ClientInit.slotMover;
        }
        catch (Exception e)
        {
            // Any exception stops copying silently; entries already written keep their new values.
            return;
        }
    }
}

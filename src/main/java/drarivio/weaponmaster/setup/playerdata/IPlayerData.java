package drarivio.weaponmaster.setup.playerdata;

/**
 * WMPlayerMixin implements this on every Player, so any player can be cast to it.
 */
public interface IPlayerData {
    /**
     * Other code reaches a player's mod data by casting the Player to this interface.
     */
    PlayerData getPlayerData();

    void setPlayerData(PlayerData playerData);
}

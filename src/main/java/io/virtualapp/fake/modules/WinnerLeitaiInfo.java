package io.virtualapp.fake.modules;

import java.io.Serializable;
import java.util.List;

/**
 * An arena held by a winner, with the winner's sprites.
 */
public class WinnerLeitaiInfo extends LeitaiInfo {

    private String winnerName;
    private String winnerFightPower;
    private List<LeitaiSprite> sprites;

    public String getWinnerName() {
        return winnerName;
    }

    public String getWinnerFightPower() {
        return winnerFightPower;
    }

    public List<LeitaiSprite> getSprites() {
        return sprites;
    }

    public static class LeitaiSprite implements Serializable {

        private String spriteid;
        private int level;
        private String fightPower;

        public String getSpriteid() {
            return spriteid;
        }

        public int getLevel() {
            return level;
        }

        public String getFightPower() {
            return fightPower;
        }
    }
}

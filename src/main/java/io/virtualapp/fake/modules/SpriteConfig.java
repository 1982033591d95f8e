package io.virtualapp.fake.modules;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One sprite of the game's pet config (assets/config.json or the downloaded config), whose keys
 * are the capitalised field names. isSelected is the user's choice in SelectSpriteActivity.
 */
@Entity(tableName = "sprite_config")
public class SpriteConfig {

    @PrimaryKey
    private long Id;
    private String Name;
    private String FileEle;
    private String PrefabName;
    private String ImgName;
    private String BigImgPath;
    private String SmallImgPath;
    private int Level;
    private boolean isSelected;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFileEle() {
        return FileEle;
    }

    public void setFileEle(String fileEle) {
        FileEle = fileEle;
    }

    public String getPrefabName() {
        return PrefabName;
    }

    public void setPrefabName(String prefabName) {
        PrefabName = prefabName;
    }

    public String getImgName() {
        return ImgName;
    }

    public void setImgName(String imgName) {
        ImgName = imgName;
    }

    public String getBigImgPath() {
        return BigImgPath;
    }

    public void setBigImgPath(String bigImgPath) {
        BigImgPath = bigImgPath;
    }

    public String getSmallImgPath() {
        return SmallImgPath;
    }

    public void setSmallImgPath(String smallImgPath) {
        SmallImgPath = smallImgPath;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

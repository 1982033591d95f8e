package io.virtualapp.fake.modules;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * The logged-in account. Times are epoch milliseconds: deadLine ends the VIP membership and
 * stonetime the use of the sprite and step features. vipType follows the pay screens: 0 free,
 * 1 day, 2 week, 3 month, 4 season, 5 year, 6 lifetime, 7-10 day/week/month/season pro, 45 half
 * a year. status is the cash-out state: "1" applied, "2" paid out.
 */
@Entity(tableName = "user")
public class User {

    private static final int VIP_FREE = 0;
    private static final int VIP_DAY = 1;
    private static final int VIP_WEEK = 2;
    private static final int VIP_MONTH = 3;
    private static final int VIP_SEASON = 4;
    private static final int VIP_YEAR = 5;
    private static final int VIP_LIFE = 6;
    private static final int VIP_DAY_PRO = 7;
    private static final int VIP_WEEK_PRO = 8;
    private static final int VIP_MONTH_PRO = 9;
    private static final int VIP_SEASON_PRO = 10;
    private static final int VIP_HALF_YEAR = 45;
    private static final String CASH_APPLYING = "1";
    private static final String CASH_SUCCESS = "2";
    // The least balance (yuan) that can be cashed out.
    private static final float MIN_CASH = 10f;

    @PrimaryKey
    @NonNull
    private String userName;
    private String userId;
    private String inviteId;
    private String fatherId;
    private String versionCode;
    private String googleVersionCode;
    private long startTime;
    private long deadLine;
    private int vipType;
    private int inviteNum;
    private String virtualId;
    private long stonetime;
    private String channel;
    private int tag;
    private int inChina;
    private int points;
    private String imsis;
    private String imeis;
    private String proxyid;
    private String leftmoney;
    private String appurl;
    private String totalmoney;
    private String totalnum;
    private String proxyratio;
    private String zfb;
    private String realname;
    private String validnum;
    private String status;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getFatherId() {
        return fatherId;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getGoogleVersionCode() {
        return googleVersionCode;
    }

    public void setGoogleVersionCode(String googleVersionCode) {
        this.googleVersionCode = googleVersionCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(long deadLine) {
        this.deadLine = deadLine;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getVirtualId() {
        return virtualId;
    }

    public void setVirtualId(String virtualId) {
        this.virtualId = virtualId;
    }

    public long getStonetime() {
        return stonetime;
    }

    public void setStonetime(long stonetime) {
        this.stonetime = stonetime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getInChina() {
        return inChina;
    }

    public void setInChina(int inChina) {
        this.inChina = inChina;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getImsis() {
        return imsis;
    }

    public void setImsis(String imsis) {
        this.imsis = imsis;
    }

    public String getImeis() {
        return imeis;
    }

    public void setImeis(String imeis) {
        this.imeis = imeis;
    }

    public String getProxyid() {
        return proxyid;
    }

    public void setProxyid(String proxyid) {
        this.proxyid = proxyid;
    }

    public String getLeftmoney() {
        return leftmoney;
    }

    public void setLeftmoney(String leftmoney) {
        this.leftmoney = leftmoney;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getProxyratio() {
        return proxyratio;
    }

    public void setProxyratio(String proxyratio) {
        this.proxyratio = proxyratio;
    }

    public String getZfb() {
        return zfb;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getValidnum() {
        return validnum;
    }

    public void setValidnum(String validnum) {
        this.validnum = validnum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isFreeVip() {
        return vipType == VIP_FREE;
    }

    public boolean isDayVip() {
        return vipType == VIP_DAY;
    }

    public boolean isWeekVip() {
        return vipType == VIP_WEEK;
    }

    public boolean isMonthVip() {
        return vipType == VIP_MONTH;
    }

    public boolean isSeasonVip() {
        return vipType == VIP_SEASON;
    }

    public boolean isYearVip() {
        return vipType == VIP_YEAR;
    }

    public boolean isLifeVip() {
        return vipType == VIP_LIFE;
    }

    public boolean isDayVipPro() {
        return vipType == VIP_DAY_PRO;
    }

    public boolean isWeekVipPro() {
        return vipType == VIP_WEEK_PRO;
    }

    public boolean isMonthVipPro() {
        return vipType == VIP_MONTH_PRO;
    }

    public boolean isSeasonVipPro() {
        return vipType == VIP_SEASON_PRO;
    }

    public boolean isHalfYearVip() {
        return vipType == VIP_HALF_YEAR;
    }

    public boolean isExpire() {
        return deadLine < System.currentTimeMillis();
    }

    // Lifetime members keep the features without a stone time.
    public boolean canUseStone() {
        return isLifeVip() || stonetime > System.currentTimeMillis();
    }

    // A phone account is named by its phone number; a WeChat account is not.
    public boolean isWxUser() {
        return !TextUtils.isEmpty(userName) && !TextUtils.isDigitsOnly(userName);
    }

    // The own invite URL carries the user's proxy id; without it appurl is the general one.
    public boolean hasOwnUrl() {
        return !TextUtils.isEmpty(appurl) && !TextUtils.isEmpty(proxyid) && appurl.contains(proxyid);
    }

    public boolean hasBindZFB() {
        return !TextUtils.isEmpty(zfb);
    }

    public boolean canGetCash() {
        try {
            return Float.parseFloat(leftmoney) >= MIN_CASH;
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
    }

    public boolean isApplying() {
        return CASH_APPLYING.equals(status);
    }

    public boolean cashSuccess() {
        return CASH_SUCCESS.equals(status);
    }
}

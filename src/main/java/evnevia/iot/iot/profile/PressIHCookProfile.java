/*
 * Wraps a pressure IH cooker program as a byte array parsed from hex text. The fixed header holds
 * a two-byte id and a flags/type byte, followed by current, maximum and minimum durations and a
 * schedule. Bit 7 of the two schedule bytes carries the schedule-enabled and keep-warm flags.
 * toHexData stamps a CRC16 into the last two bytes and then hex-encodes the array. The taste, rice
 * and start helpers edit that hex or int form and return a new instance built through fromData.
 */
package evnevia.iot.iot.profile;

import android.text.TextUtils;

import java.util.Arrays;

public class PressIHCookProfile {
    public static final int CATAGORY_STANDARD = 0;
    public static final int CATAGORY_FAVORITE = 1;

    private byte[] data;

    public static PressIHCookProfile fromData(String strData) {
        // Text shorter than 25 characters gives null. The text must have an even length, otherwise
        // the last two-character substring runs past the end and throws.
        if (strData == null || strData.length() < 25) {
            return null;
        }
        byte[] arrayB = new byte[Math.round(0.5f * strData.length())];
        int j = 0;
        for (int i = 0; i < strData.length(); i = i + 2) {
            String hex = strData.substring(i, i + 2);
            int b = Integer.parseInt(hex, 16) & 0xFF;
            arrayB[j++] = (byte) b;
        }
        return new PressIHCookProfile(arrayB);
    }

    public int getId() {
        return CookProfileUtils.mergeByte(data[0], data[1]);
    }

    public void setId(int id) {
        this.data[0] = (byte) ((id >> 8) & 0xff);
        this.data[1] = (byte) (id & 0xff);
    }

    public int getType() {
        // Byte 2 is shared: the low nibble is the type, bit 7 marks a favorite, bit 6 allows
        // scheduling and bit 5 allows auto keep-warm.
        return this.data[2] & 0x0f;
    }

    public int getDuration() {
        return data[3] * 60 + data[4];
    }

    public void setDuration(int duration) {
        this.data[3] = (byte) (duration / 60);
        this.data[4] = (byte) (duration % 60);
    }

    public int getDurationHour() {
        return data[3];
    }

    public void setDurationHour(int hour) {
        this.data[3] = (byte) (hour & 0x00ff);
    }

    public int getDurationMinute() {
        return data[4];
    }

    public void setDurationMinute(int minite) {
        this.data[4] = (byte) (minite & 0x00ff);
    }

    public int getDurationMax() {
        return data[5] * 60 + data[6];
    }

    public int getDurationMaxHour() {
        return data[5];
    }

    public int getDurationMaxMinute() {
        return data[6];
    }

    public void setDurationMax(int maxHour, int maxMinute) {
        this.data[5] = (byte) (maxHour & 0x00ff);
        this.data[6] = (byte) (maxMinute & 0x00ff);
    }

    public int getDurationMin() {
        return data[7] * 60 + data[8];
    }

    public int getDurationMinHour() {
        return data[7];
    }

    public int getDurationMinMinute() {
        return data[8];
    }

    public void setDurationMin(int minHour, int minMinute) {
        this.data[7] = (byte) minHour;
        this.data[8] = (byte) minMinute;
    }

    public int getSchedule() {
        return (data[9] & 0x7f) * 60 + (data[10] & 0x7f);
    }

    public void setSchedule(int ScheduleTime) {
        // Existing flag bits are kept. For example, 130 minutes with scheduling enabled gives byte
        // 9 = 0x82, and byte 10 = 10 with the keep-warm bit unchanged.
        int ScheduleFlag = (byte) (this.data[9] & 0x80);
        this.data[9] = (byte) ((ScheduleTime / 60)&0xff);
        this.data[9] = (byte) (ScheduleFlag | this.data[9]);
        this.data[10] = (byte) ((ScheduleTime % 60)
                | (this.data[10] & 0x80)&0xff);
    }

    public int getScheduleHour() {
        return this.data[9] & 0x7f;
    }

    public void setScheduleHour(int ScheduleHour) {
        // Setting the hour also turns on the schedule-enabled bit. setScheduleMinute does the
        // same.
        this.data[9] = (byte) ((ScheduleHour & 0xff) | 0x80);
    }

    public int getScheduleMinute() {
        return this.data[10] & 0x7f;
    }

    public void setScheduleMinute(int ScheduleMinute) {
        this.data[9] |= 0x80;
        this.data[10] = (byte) ((ScheduleMinute & 0xff) | (this.data[10] & 0x80));
    }

    public boolean isScheduleEnabled() {
        return ((byte) (this.data[9] >> 7 & 0x01)) != 0;
    }

    public void setScheduleEnabled(boolean enabled) {
        if (enabled) {
            this.data[9] |= 0x80;
        } else {
            this.data[9] &= 0x7f;
        }
    }

    public boolean isAutoKeepWarmEnabled() {
        return (this.data[10] & 0x80) != 0;
    }

    public void setAutoKeepWarmEnabled(boolean enabled) {
        if (enabled) {
            this.data[10] |= 0x80;
        } else {
            this.data[10] &= 0x7f;
        }
    }

    public boolean isCanConfigTaste() {
        return getId() == 1;
    }

    public boolean isCanSchedule() {
        return (data[2] & 0x40) != 0;
    }

    public void setCanSchedule(boolean enabled) {
        if (enabled) {
            this.data[2] |= 0x40;
        } else {
            this.data[2] &= 0xbf;
        }
    }

    public boolean isCanAutoKeepWarm() {
        return (data[2] & 0x20) != 0;
    }

    public void setCanAutoKeepWarm(boolean enabled) {
        if (enabled) {
            this.data[2] |= 0x20;
        } else {
            this.data[2] &= 0xdf;
        }
    }

    public boolean isCanSetTime() {
        // Time is adjustable only when the maximum and minimum hour/minute pairs differ.
        return data[5] != data[7] || data[6] != data[8];
    }

    public boolean isFavorite() {
        return (data[2] & 0x80) != 0;
    }

    public void setFavorite(boolean enabled) {
        if (enabled) {
            this.data[2] |= 0x80;
        } else {
            this.data[2] &= 0x7f;
        }
    }

    public int getCatagory() {
        int id = getId();
        // Ids below 256 count as standard and all others as favorites.
        return id < 256 ? PressIHCookProfile.CATAGORY_STANDARD : PressIHCookProfile.CATAGORY_FAVORITE;
    }

    private PressIHCookProfile(byte[] data) {
        this.data = Arrays.copyOf(data, data.length);
    }

    private void setData(byte[] data) {
        this.data = data;
    }

    public boolean isCanChooseRice() {
        return getId() <= 2;
    }

    public boolean isCookingCurve() {
        return getId() <= 2;
    }

    public  boolean isCookingProgress() {
        int id = getId();
        return id == 3 || id >= 256;
    }

    public byte[] getRawData() {
        // The live array is returned, so any change made by the caller alters this profile.
        return this.data;
    }

    public String toHexData() {
        byte[] data = this.data;
        // The CRC covers every byte except the last two and is written into those two bytes in
        // place. Because of this, calling toHexData or toString also updates this profile's own
        // array.
        int crc16 = CookProfileUtils.calcrc(data, data.length - 2);
        data[data.length - 2] = (byte) ((crc16 >> 8) & 0xff);
        data[data.length - 1] = (byte) (crc16 & 0xff);

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(data[i] & 0xff);
            if (hex.length() < 2) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return toHexData();
    }

    public void setHardness(int hardnessLevel, int min, int max, int maxLevel, int minLevel) {
        // 软硬度设置
        int hardness = (100 - hardnessLevel) * (max - min) / 100 + min;
        byte[] data = this.data;
        data[16] = (byte) hardness;
    }

    public PressIHCookProfile getTasteUpdateCookProfile(int[] tastes) {
        int[] intArr = CookProfileUtils.hexStringToIntArray(toHexData());
        // Tastes are written only for 114- or 121-entry programs. Five values fill the first group
        // of positions, and nine or more also fill the second group. In every case a new instance
        // is returned, and its CRC is refreshed only when it is serialised.
        if (intArr != null && (intArr.length == 114 || intArr.length == 121) && tastes != null) {
            if (tastes.length >= 5) {
                intArr[22] = tastes[0];
                intArr[36] = tastes[1];
                intArr[50] = tastes[2];
                intArr[64] = tastes[3];
                intArr[71] = tastes[4];
            }
            if (tastes.length >= 9) {
                intArr[19] = tastes[5];
                intArr[33] = tastes[6];
                intArr[47] = tastes[7];
                intArr[61] = tastes[8];
            }
        }
        return fromData(CookProfileUtils.intArrayToHexString(intArr));
    }

    public PressIHCookProfile syncRiceAndTaste(String riceStr, String tasteStr) {
        StringBuffer data = new StringBuffer(toHexData());
        if (!TextUtils.isEmpty(riceStr)) {
            int len = riceStr.length();
            // The rice code is left-padded to four hex characters and replaces hex characters
            // 10-13, which are bytes 5-6. Codes of five or more characters are ignored.
            if (len < 5) {
                if (len < 2) {
                    riceStr = "000" + riceStr;
                } else if (len < 3) {
                    riceStr = "00" + riceStr;
                } else if (len < 4) {
                    riceStr = "0" + riceStr;
                }

                data.replace(10, 14, riceStr);
            }
        }
        if (!TextUtils.isEmpty(tasteStr)) {
            int len = tasteStr.length();
            // The taste code is padded to two hex characters and replaces byte 7. Codes longer
            // than two characters are ignored. Both codes must be valid hex, or parsing in
            // fromData throws.
            if (len < 3) {
                if (len < 2) {
                    tasteStr = "0" + tasteStr;
                }
                data.replace(14, 16, tasteStr);
            }
        }
        return fromData(data.toString());
    }

    public PressIHCookProfile syncRice(String riceStr) {
        return syncRiceAndTaste(riceStr, "");
    }

    public PressIHCookProfile setStartCookFrom() {
        int[] intArr = CookProfileUtils.hexStringToIntArray(toHexData());
        if (intArr != null && intArr.length > 9) {
            // Entry 8 is set to 2 on a copy, and this profile keeps its own value.
            intArr[8] = 2;
        }
        return fromData(CookProfileUtils.intArrayToHexString(intArr));
    }
}

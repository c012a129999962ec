/*
 * Wraps a cooking program as a 176-byte array parsed from a 352-character hex string, with getters
 * and setters that read and write fields at fixed byte offsets. Durations given in minutes are
 * stored as an hour byte followed by a minute byte. Byte 7 holds capability bits, while bit 7 of
 * bytes 14 and 15 holds the schedule and keep-warm switches alongside the schedule time. toHexData
 * writes a checksum over all but the last two bytes into those two bytes before encoding, so every
 * edit must happen before it is called.
 */
package evnevia.iot.iot.profile;

import java.util.Arrays;

import evnevia.core.utils.CookUtils;

public class SKCookProfile extends BaseCookProfile {
    public static final String ZHU_ZHOU = "02010200000003e2011e0400002800800101050614000000002091827d7800000091827d7800000091827d78001e0091ff7d7820ffff91827d78001e0091ff7d78ffffff91827d78001e0091827d78060f0091827d7804000091827d7800000091827d780001f555025a2e1801062a0482030002eb55025a2c1801062c04820300032d55015a261801062e04820501ffff55015a261801062e048205012000000000000000000000000000000000c51e";
    public static final String DEF_DATA = "02010100000002e100280000000000800101050614000000002091827d7800000091824678200000918246781c1e0091ff7d7820ffff91827d78000500ffff7d78ffffff91827d78000d00ff827d78ff000082827d7800000091827d7800ffff91826678ff0169570163781401127d00780a04029b5a0163781801167d00780a0603005a016e7b1c01147e007a0a06ffff5a016e7b1c001687007d0a062005000000000000000000000000000000ef20";
    public static final String KUAI_ZHU = "02010100000002e100280000000000800101050614000000002091827d7800000091824678200000918246781c1e0091ff7d7820ffff91827d78000500ffff7d78ffffff91827d78000d00ff827d78ff000082827d7800000091827d7800ffff91826678ff0169570163781401127d00780a04029b5a0163781801167d00780a0603005a016e7b1c01147e007a0a06ffff5a016e7b1c001687007d0a062005000000000000000000000000000000ef20";
    public static final String BAO_WEN = "02010200000004e2011e0400002800800101050614000000002091827d7800000091827d7800000091827d78001e0091ff7d7820ffff91827d78001e0091ff7d78ffffff91827d78001e0091827d78060f0091827d7804000091827d7800000091827d780001f555025a2e1801062a0482030002eb55025a2c1801062c04820300032d55015a261801062e04820501ffff55015a261801062e048205012000000000000000000000000000000000c51e";
    public static final String JIN_ZHU = "02010000000001e101000000000000800101050814000000002091827d7800050091822d781c0a0091823c781c1e0091ff7d7820ffff91827d78000500ffff7d78ffffff91827d78000d00ff827d78ff000091827d7800000091827d7800ffff91826978ff015a5a016e781401107d00780a0401d75a016e781801167d00780a0402145a016e7b1a011880007a0c06ffff5a016e7b1c001a85007d0c0620050000000000000000000000000000007533";
    public static final String DUN_ZHU = "02010400000005e601000100000a00800102050a14000000002091827d7800000091827d7800000091827d78001e00915a7d7820000091827d7800000091826e78ff000091827d7800000091826e7810ffff91827d78ff000091827d7800000091827d780000a082007882140010871478030000eb820078821400108714780300012d8200788214001087147a0501ffff8200788214001087147d0501200000000000000000000000000000000020b5";


    /**
     * Always 176 bytes, because fromData only accepts exactly 352 hex characters; the getters and
     * setters rely on that length for their fixed offsets.
     */
    private byte[] data;

    public static SKCookProfile fromData(String data) {
        //检测是否是16进制数据 检测是否是352个字符长度的电饭煲程序
        if (!CookUtils.checkStrIsHexStr(data) || data.length() != 352) {
            // Invalid input is not rejected: a message is printed and DEF_DATA is parsed in its
            // place.
            System.out.print("烹饪程序错误 !=" + 352);
            data = DEF_DATA;
        }
        // Two hex characters become one byte, so 352 characters give 176 bytes.
        byte[] output = new byte[Math.round(data.length() * 0.5f)];
        int i = 0, j = 0;
        while (i < data.length()) {
            output[j++] = (byte) (Integer.parseInt(data.substring(i, i + 2), 16) & 0xFF);
            i += 2;
        }
        return new SKCookProfile(output);
    }

    private SKCookProfile(byte[] data) {
        // The array is copied, so later edits cannot reach the caller's bytes; byte 16 is then
        // overwritten with the device origin marker.
        this.data = Arrays.copyOf(data, data.length);
        setFrom(CookProfileUtils.DEVICE_ORIGIN);
    }

    public int getSequence() {
        return data[2];
    }

    public void setSequence(int sequence) {
        data[2] = (byte) sequence;
    }

    public long getId() {
        // Bytes 3 to 6 form the id, in the same big-endian order that setId writes.
        return CookProfileUtils.mergeByte(data[3], data[4], data[5], data[6]);
    }

    public void setId(long id) {
        // Big-endian split: id 0x01020304 is stored as 01, 02, 03, 04.
        data[3] = (byte) ((id >> 24) & 0xff);
        data[4] = (byte) ((id >> 16) & 0xff);
        data[5] = (byte) ((id >> 8) & 0xff);
        data[6] = (byte) (id & 0xff);
    }


    public int getCategory() {
        return data[7] & 0xff;
    }

    public void setDuration(int duration) {
        // Minutes are split into hours and minutes: 95 is stored as 1 and 35.
        data[8] = (byte) (duration / 60);
        data[9] = (byte) (duration % 60);
    }

    @Override
    public int getDuration() {
        return getDurationHour() * 60 + getDurationMinute();
    }

    @Override
    public long getRecipeId() {
        return getId();
    }

    public int getDurationHour() {
        // Masking with 0xff reads the byte as 0 to 255 rather than as a negative value.
        return (data[8] & 0xff);
    }

    public int getDurationMinute() {
        return (data[9] & 0xff);
    }

    public void setMaxDuration(int maxDuration) {
        data[10] = (byte) (maxDuration / 60);
        data[11] = (byte) (maxDuration % 60);
    }

    public int getMaxDuration() {
        return getMaxDurationHour() * 60 + getMaxDurationMinute();
    }

    public int getMaxDurationHour() {
        return (data[10] & 0xff);
    }

    public int getMaxDurationMinute() {
        return (data[11] & 0xff);
    }


    public void setMinDuration(int minDuration) {
        data[12] = (byte) (minDuration / 60);
        data[13] = (byte) (minDuration % 60);
    }

    public int getMinDuration() {
        return getMinDurationHour() * 60 + getMinDurationMinute();
    }

    public int getMinDurationHour() {
        return (data[12] & 0xff);
    }

    public int getMinDurationMinute() {
        return (data[13] & 0xff);
    }


    public void setScheduleDuration(int scheduleDuration) {
        data[14] = (byte) (scheduleDuration / 60 & 0xff);
        // Bit 7 of byte 15 is the keep-warm switch, so it is carried over while the minutes are
        // written; 150 minutes stores 2 in byte 14 and 30 in byte 15.
        data[15] = (byte) ((scheduleDuration % 60 | (data[15] & 0x80)));
        // Writing byte 14 above clears its bit 7, so the schedule switch is set again afterwards;
        // any call to this method turns scheduling on.
        setScheduleEnabled(true);
    }

    public int getScheduleDuration() {
        return getScheduleDurationHour() * 60 + getScheduleDurationMinute();
    }

    public int getScheduleDurationHour() {
        // Bit 7 of byte 14 is the schedule switch, so it is masked off to leave only the hour.
        return (data[14] & 0x7f & 0xff);
    }

    public int getScheduleDurationMinute() {
        return (data[15] & 0x7f & 0xff);
    }

    public void setFrom(byte from) {
        data[16] = from;
    }

    public int getFrom() {
        return data[16] & 0xff;
    }


    public long getRiceId() {
        return CookProfileUtils.mergeByte(data[17], data[18]);
    }

    public void setRiceId(long riceId) {
        data[17] = (byte) (riceId >> 8);
        data[18] = (byte) (riceId & 0xff);
    }


    public int getTaste() {
        return data[19] & 0xff;
    }

    public void setTaste(int taste) {
        data[19] = (byte) taste;
    }


    public boolean isCanDuration() {
        // The program counts as adjustable when either duration bound is non-zero.
        return (getMaxDuration() + getMinDuration() > 0);
    }

    public boolean isCanSchedule() {
        // In byte 7, bit 0x40 marks that the program can be scheduled and bit 0x20 that it can
        // keep food warm.
        return (data[7] & 0x40) != 0;
    }

    public boolean isCanAutoKeepWarm() {
        return (data[7] & 0x20) != 0;
    }

    public boolean isScheduleEnabled() {
        byte result = data[14];
        // The shift on the signed byte is arithmetic, but masking with 1 still isolates the
        // original bit 7.
        byte res = (byte) (result >> 7 & 1);
        return res != 0;
    }

    public boolean isAutoKeepWarmEnabled() {
        return (data[15] & 0x80) != 0;
    }

    private void setCanSchedule(boolean can) {
        if (can) {
            data[7] |= 0x40;
        } else {
            // 0xbf clears only bit 0x40 and keeps the other capability bits.
            data[7] &= 0xbf;
        }
    }


    public void setCanAutoKeepWarm(boolean can) {
        if (can) {
            data[7] |= 0x20;
        } else {
            // 0xdf clears only bit 0x20.
            data[7] &= 0xdf;
        }
    }

    public void setScheduleEnabled(boolean enable) {
        if (enable) {
            data[14] |= 0x80;
        } else {
            data[14] &= 0x7f;
        }
    }

    public void setAutoKeepWarmEnabled(boolean enable) {
        if (enable) {
            data[15] |= 0x80;
        } else {
            data[15] &= 0x7f;
        }
    }

    public void setRecipeType() {
        // Byte 20 selects the program kind: 4 for a recipe, 0 for a function.
        data[20] = 4;
    }

    public void setFunctionType() {
        data[20] = 0;
    }

    @Override
    public void setMenuIndex(int menuIndex) {
        // The menu index shares byte 2 with the sequence.
        setSequence(menuIndex);
    }

    @Override
    public String toHexData() {
        // 末尾两个字节为校验值
        int crcValue = CookProfileUtils.calcrc(data, data.length - 2);
        data[data.length - 2] = (byte) (crcValue >> 8 & 0xff);
        data[data.length - 1] = (byte) (crcValue & 0xff);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Each byte is masked to 0 to 255 and padded to two lowercase hex digits, so the
            // output is always twice the array length.
            String str = Integer.toHexString(data[i] & 0xff);
            if (str.length() < 2) {
                str = "0" + str;
            }
            buffer.append(str);

        }
        return buffer.toString();
    }

    @Override
    public String toString() {
        // Because toHexData is used here, printing the object also rewrites the checksum bytes.
        return toHexData();
    }
}

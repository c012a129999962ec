/*
 * Wraps a raw byte array holding one cooking program and reads and writes its fields in place at
 * fixed byte offsets; toHexData turns the array back into hex. fromData parses a hex string into
 * bytes, and the constructor then stamps the header bytes and the origin byte, so a profile built
 * either way carries those values. Durations are stored as hour and minute byte pairs.
 * Pressure-holding time is split into three stages, each either fixed in the profile or marked
 * 0xFF and taken instead from per-taste bytes chosen by the taste byte at offset 150. Feature
 * switches are single bits in bytes 7, 14 and 15.
 */
package evnevia.iot.iot.profile;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.R;

public class EPCookProfile extends BaseCookProfile {

    /**
     * Ids of built-in functions; the is...Function checks compare getId against these, so only the
     * 4-byte id in bytes 3 to 6 decides.
     */
    private static final int KEEP_WARM_ID = 8;
    private static final int KGSZ_ID = 9;
    private static final int HOT_RICE_ID = 10;
    private static final int RE_HEATING_ID = 11;
    private static final int QUICK_RICE_ID = 12;

    /**
     * Profile bytes, held by reference, so every setter changes the caller's array as well.
     */
    private byte[] mData;

    /**
     * Runs init before returning, so bytes 0, 1 and 16 of the passed array are overwritten.
     */
    public EPCookProfile(byte[] data) {
        mData = data;

        init();
    }

    public static EPCookProfile fromData(String hexString) {
        // Rejects null, odd lengths and strings under 25 characters, so the shortest accepted
        // input is 26 characters, or 13 bytes.
        if (hexString == null || hexString.length() < 25 || hexString.length() % 2 != 0) {
            return null;
        }

        // For an even length, half of it rounds to an exact byte count, e.g. 26 characters give 13
        // bytes.
        byte[] data = new byte[Math.round(hexString.length() * 0.5f)];

        for (int i = 0, j = 0; i < hexString.length(); i += 2, ++j) {
            // Each pair of hex digits becomes one byte, e.g. "ff" parses to 255 and is stored as
            // (byte) -1; a non-hex pair makes parseInt throw NumberFormatException.
            int integer = Integer.parseInt(hexString.substring(i, i + 2), 16);
            data[j] = (byte) (integer & 0xFF);
        }

        return new EPCookProfile(data);
    }

    /**
     * Forces the header bytes and the origin marker, overriding whatever the source data held
     * there.
     */
    private void init() {
        mData[0] = 0x02;
        mData[1] = 0x01;

        setFrom(CookProfileUtils.DEVICE_ORIGIN);
    }

    @Override
    public String toHexData() {
        return CookProfileUtils.toHexData(mData);
    }

    @Override
    public int getDuration() {
        return getCookDuration();
    }

    @Override
    public long getRecipeId() {
        return getId();
    }

    @Override
    public void setMenuIndex(int idx) {
        setSequence(idx);
    }

    /**
     * Byte 16 holds the origin marker, which init sets to CookProfileUtils.DEVICE_ORIGIN.
     */
    public void setFrom(byte value) {
        mData[16] = value;
    }

    public int getFrom() {
        return mData[16] & 0xFF;
    }

    /**
     * FUNCTION writes 0x00 and RECIPE writes 0x55 to byte 23; isFunctionCookType and
     * isRecipeCookType read that byte, so any other value there makes both false.
     */
    public void setCookType(CookType cookType) {
        switch (cookType) {
            case FUNCTION:
                mData[23] = 0x00;
                break;
            case RECIPE:
                mData[23] = 0x55;
                break;
        }
    }

    /**
     * Stores the id big-endian in bytes 3 to 6 and keeps only the low 32 bits, e.g. 0x0A0B becomes
     * 00 00 0A 0B.
     */
    public void setId(long value) {
        mData[3] = (byte) ((value >> 24) & 0xFF);
        mData[4] = (byte) ((value >> 16) & 0xFF);
        mData[5] = (byte) ((value >> 8) & 0xFF);
        mData[6] = (byte) (value & 0xFF);
    }

    public long getId() {
        return CookProfileUtils.mergeByte(mData[3], mData[4], mData[5], mData[6]);
    }

    public void setSequence(int value) {
        mData[2] = (byte) (value & 0xFF);
    }

    public int getSequence() {
        return mData[2];
    }

    /**
     * The taste value picks which per-taste pressure bytes getHoldPressDuration and
     * getMinTimingHalfwayFeedDuration read: 0 soft, 1 moderate, 2 hard.
     */
    public void setTaste(int value) {
        mData[150] = (byte) value;
    }

    public int getTaste() {
        return mData[150] & 0xFF;
    }

    /**
     * Bytes 17, 18 and 19 are each used as an index into the resource string array, giving three
     * labels in that order; an index past the end of the array throws.
     */
    public List<String> getTasteList(Context context) {
        String[] tastes = context.getResources().getStringArray(R.array.epc_taste_list);

        List<String> list = new ArrayList<>();

        list.add(tastes[mData[17] & 0xFF]);
        list.add(tastes[mData[18] & 0xFF]);
        list.add(tastes[mData[19] & 0xFF]);

        return list;
    }

    /**
     * Only stages whose byte pair contains 0xFF are rewritten, and each rewritten stage gets the
     * same value for all three tastes.
     */
    public void setHoldPressDuration(int minutes) {
        setAllTasteZeroHoldPressDuration(minutes);
        setAllTasteFirstHoldPressDuration(minutes);
        setAllTasteSecondHoldPressDuration(minutes);
    }

    /**
     * A taste other than 0, 1 or 2 yields 0.
     */
    public int getHoldPressDuration() {
        int taste = getTaste();

        if (taste == 0) {
            return getTasteHoldPressDuration(getSoftTasteZeroHoldPressDuration()
                    , getSoftTasteFirstHoldPressDuration(), getSoftTasteSecondHoldPressDuration());
        } else if (taste == 1) {
            return getTasteHoldPressDuration(getModerateTasteZeroHoldPressDuration()
                    , getModerateTasteFirstHoldPressDuration(), getModerateTasteSecondHoldPressDuration());
        } else if (taste == 2) {
            return getTasteHoldPressDuration(getHardTasteZeroHoldPressDuration()
                    , getHardTasteFirstHoldPressDuration(), getHardTasteSecondHoldPressDuration());
        }

        return 0;
    }

    /**
     * Reads the same bytes 12 and 13 as getCookMinDuration.
     */
    public int getHoldPressMinDuration() {
        return mData[12] * 60 + mData[13];
    }

    public int getHoldPressMaxDuration() {
        return mData[10] * 60 + mData[11];
    }

    /**
     * Splits the minutes into hours and remainder, e.g. 125 stores 2 in byte 8 and 5 in byte 9.
     */
    public void setCookDuration(int minutes) {
        mData[8] = (byte) (minutes / 60);
        mData[9] = (byte) (minutes % 60);
    }

    public int getCookDuration() {
        return mData[8] * 60 + mData[9];
    }

    public int getCookMinDuration() {
        return mData[12] * 60 + mData[13];
    }

    public int getCookMaxDuration() {
        return mData[10] * 60 + mData[11];
    }
    
    /**
     * Pressure-holding time plus cook time, e.g. 20 + 35 = 55 minutes.
     */
    public int getTotalCookDuration() {
        return getHoldPressDuration() + getCookDuration();
    }

    public void setTimingHalfwayFeedDuration(int minutes) {
        mData[22] = (byte) minutes;
    }

    public int getTimingHalfwayFeedDuration() {
        return mData[22] & 0xFF;
    }

    /**
     * Byte 85 selects the source: 0 reads byte 173, and 0xFF reads the current taste's first-stage
     * pressure byte (157, 160 or 163); any other value, or a taste outside 0 to 2, leaves 0.
     */
    public int getMinTimingHalfwayFeedDuration() {
        int minTimeFireShortWave = 0;
        if (mData[85] == 0) {
            minTimeFireShortWave = mData[173];
        } else if ((mData[85] & 0xFF) == 0xFF) {
            int taste = getTaste();
            if (taste == 0) {
                minTimeFireShortWave = mData[157];
            } else if (taste == 1) {
                minTimeFireShortWave = mData[160];
            } else if (taste == 2) {
                minTimeFireShortWave = mData[163];
            }
        }

        return minTimeFireShortWave;
    }

    /**
     * Bit 7 of byte 15 holds the auto keep-warm flag, so the minute write ORs it back in; e.g. 125
     * minutes stores 2 and 5.
     */
    public void setScheduleDuration(int minutes) {
        mData[14] = (byte) (minutes / 60);
        mData[15] = (byte) (minutes % 60 | (mData[15] & 0x80));
    }

    /**
     * Flag bits are masked off before the sum: 2 h 5 min gives 125, and 300 minutes reads back as
     * 300.
     */
    public int getScheduleDuration() {
        return (mData[14] & 0x7F) * 60 + (mData[15] & 0x7F);
    }

    public boolean isFunctionCookType() {
        return mData[23] == 0x00;
    }

    public boolean isRecipeCookType() {
        return mData[23] == 0x55;
    }

    /**
     * Bit 7 of byte 14 shares the byte with the schedule hour, which is why getScheduleDuration
     * masks it off.
     */
    public void setScheduleEnabled(boolean enabled) {
        if (enabled) {
            mData[14] |= 0x80;
        } else {
            mData[14] &= 0x7F;
        }
    }

    /**
     * Byte 7 holds the support flags, bit 6 for scheduling and bit 5 for auto keep-warm, while bit
     * 7 holds the open-cover remind setting.
     */
    public boolean isSupportSchedule() {
        return (mData[7] & 0x40) != 0;
    }

    public boolean isScheduleEnabled() {
        return  (byte)((mData[14] >> 7) & 0x01) != 0;
    }

    public void setAutoKeepWarmEnabled(boolean enabled) {
        if (enabled) {
            mData[15] |= 0x80;
        } else {
            mData[15] &= 0x7F;
        }
    }

    public boolean isSupportAutoKeepWarm() {
        return (mData[7] & 0x20) != 0;
    }

    public boolean isAutoKeepWarmEnabled() {
        return (mData[15] & 0x80) != 0;
    }

    public void setOpenCoverFeedRemindEnabled(boolean enabled) {
        if (enabled) {
            mData[7] |= 0x80;
        } else {
            mData[7] &= 0x7F;
        }
    }

    /**
     * True when any of the stage bytes 74, 84 or 94 has bit 7 set, or when byte 173 is non-zero.
     */
    public boolean isSupportOpenCoverFeedRemind() {
        return (mData[74] & 0x80) != 0
                || (mData[84] & 0x80) != 0
                || (mData[94] & 0x80) != 0
                || (mData[173] & 0xFF) != 0;
    }

    public boolean isOpenCoverFeedRemindEnabled() {
        return (mData[7] & 0x80) != 0;
    }

    /**
     * Any value other than 0x55 in byte 21 counts as pressure cooking, including 0.
     */
    public boolean isPressCooking() {
        return mData[21] != 0x55;
    }

    public boolean isKeepWarmFunction() {
        return getId() == KEEP_WARM_ID;
    }

    public boolean isKGSZFunction() {
        return getId() == KGSZ_ID;
    }

    public boolean isHotRiceFunction() {
        return getId() == HOT_RICE_ID;
    }

    public boolean isReheatingFunction() {
        return getId() == RE_HEATING_ID;
    }

    public boolean isQuickRiceFunction() {
        return getId() == QUICK_RICE_ID;
    }

    /**
     * Stage zero's fixed time is in bytes 75 and 76; 0xFF in either byte marks it as
     * taste-dependent, and only then are the per-taste bytes 156, 159 and 162 written.
     */
    private void setAllTasteZeroHoldPressDuration(int minutes) {
        if (((mData[75] & 0xFF) == 0xFF) || ((mData[76] & 0xFF) == 0xFF)) {
            setSoftTasteZeroHoldPressDuration(minutes);
            setModerateTasteZeroHoldPressDuration(minutes);
            setHardTasteZeroHoldPressDuration(minutes);
        }
    }

    /**
     * Same rule for stage one, using bytes 85 and 86 and per-taste bytes 157, 160 and 163.
     */
    private void setAllTasteFirstHoldPressDuration(int minutes) {
        if (((mData[85] & 0xFF) == 0xFF) || ((mData[86] & 0xFF) == 0xFF)) {
            setSoftTasteFirstHoldPressDuration(minutes);
            setModerateTasteFirstHoldPressDuration(minutes);
            setHardTasteFirstHoldPressDuration(minutes);
        }
    }

    /**
     * Same rule for stage two, using bytes 95 and 96 and per-taste bytes 158, 161 and 164.
     */
    private void setAllTasteSecondHoldPressDuration(int minutes) {
        if (((mData[95] & 0xFF) == 0xFF) || ((mData[96] & 0xFF) == 0xFF)) {
            setSoftTasteSecondHoldPressDuration(minutes);
            setModerateTasteSecondHoldPressDuration(minutes);
            setHardTasteSecondHoldPressDuration(minutes);
        }
    }

    /**
     * Each per-taste setter stores the requested total minus the other two stages' fixed times, so
     * when only this stage varies, the three stages add up to minutes.
     */
    private void setSoftTasteZeroHoldPressDuration(int minutes) {
        mData[156] = getTastePressureTime(minutes, getFirstHoldPressDuration()
                , getSecondHoldPressDuration());
    }

    private int getSoftTasteZeroHoldPressDuration() {
        return mData[156] & 0xFF;
    }

    private void setSoftTasteFirstHoldPressDuration(int minutes) {
        mData[157] = getTastePressureTime(minutes, getZeroHoldPressDuration()
                , getSecondHoldPressDuration());
    }

    private int getSoftTasteFirstHoldPressDuration() {
        return mData[157] & 0xFF;
    }

    private void setSoftTasteSecondHoldPressDuration(int minutes) {
        mData[158] = getTastePressureTime(minutes, getZeroHoldPressDuration()
                , getFirstHoldPressDuration());
    }

    private int getSoftTasteSecondHoldPressDuration() {
        return mData[158] & 0xFF;
    }

    private void setModerateTasteZeroHoldPressDuration(int minutes) {
        mData[159] = getTastePressureTime(minutes, getFirstHoldPressDuration()
                , getSecondHoldPressDuration());
    }

    private int getModerateTasteZeroHoldPressDuration() {
        return mData[159] & 0xFF;
    }

    private void setModerateTasteFirstHoldPressDuration(int minutes) {
        mData[160] = getTastePressureTime(minutes, getZeroHoldPressDuration()
                , getSecondHoldPressDuration());
    }

    private int getModerateTasteFirstHoldPressDuration() {
        return mData[160] & 0xFF;
    }

    private void setModerateTasteSecondHoldPressDuration(int minutes) {
        mData[161] = getTastePressureTime(minutes, getZeroHoldPressDuration()
                , getFirstHoldPressDuration());
    }

    private int getModerateTasteSecondHoldPressDuration() {
        return mData[161] & 0xFF;
    }

    private void setHardTasteZeroHoldPressDuration(int minutes) {
        mData[162] = getTastePressureTime(minutes, getFirstHoldPressDuration()
                , getSecondHoldPressDuration());
    }

    private int getHardTasteZeroHoldPressDuration() {
        return mData[162] & 0xFF;
    }

    private void setHardTasteFirstHoldPressDuration(int minutes) {
        mData[163] = getTastePressureTime(minutes, getZeroHoldPressDuration()
                , getSecondHoldPressDuration());
    }

    private int getHardTasteFirstHoldPressDuration() {
        return mData[163] & 0xFF;
    }

    private void setHardTasteSecondHoldPressDuration(int minutes) {
        mData[164] = getTastePressureTime(minutes, getZeroHoldPressDuration()
                , getFirstHoldPressDuration());
    }

    private int getHardTasteSecondHoldPressDuration() {
        return mData[164] & 0xFF;
    }

    /**
     * Returns the 0xFF marker when either byte is 0xFF; otherwise it returns byte 75 alone, or,
     * when bit 7 of byte 75 is set, byte 75 times 60 plus byte 76.
     */
    private int getZeroHoldPressDuration() {
        return ((mData[75] & 0xFF) == 0xFF) || ((mData[76] & 0xFF) == 0xFF) ? 0xFF :
                ((mData[75] & 0x80) == 0x80 ? (mData[75] * 60 + mData[76]) : mData[75]);
    }

    /**
     * Same encoding as getZeroHoldPressDuration, applied to bytes 85 and 86.
     */
    private int getFirstHoldPressDuration() {
        return ((mData[85] & 0xFF) == 0xFF) || ((mData[86] & 0xFF) == 0xFF) ? 0xFF :
                ((mData[85] & 0x80) == 0x80 ? (mData[85] * 60 + mData[86]) : mData[85]);
    }

    /**
     * Same encoding as getZeroHoldPressDuration, applied to bytes 95 and 96.
     */
    private int getSecondHoldPressDuration() {
        return ((mData[95] & 0xFF) == 0xFF) || ((mData[96] & 0xFF) == 0xFF) ? 0xFF :
                ((mData[95] & 0x80) == 0x80 ? (mData[95] * 60 + mData[96]) : mData[95]);
    }

    /**
     * Sums the three stages, taking each fixed stage's own time and each 0xFF stage's per-taste
     * value; e.g. stage zero fixed at 5, stage one marked 0xFF with a taste value of 12 and stage
     * two fixed at 3 give 20.
     */
    private int getTasteHoldPressDuration(int zeroTimeFire, int firstTimeFire, int secondTimeFire) {
        int zeroDuration = getZeroHoldPressDuration();
        int firstDuration = getFirstHoldPressDuration();
        int secondDuration = getSecondHoldPressDuration();

        int tasteHoldPressDuration = 0;
        tasteHoldPressDuration += zeroDuration == 0xFF ?
                zeroTimeFire : zeroDuration;
        tasteHoldPressDuration += firstDuration == 0xFF ?
                firstTimeFire : firstDuration;
        tasteHoldPressDuration += secondDuration == 0xFF ?
                secondTimeFire : secondDuration;

        return tasteHoldPressDuration;
    }

    /**
     * Subtracts each other stage that is not 0xFF from minutes, e.g. 20 with stages of 5 and 3
     * leaves 12, which getTasteHoldPressDuration sums back to 20; the byte cast keeps only the low
     * 8 bits.
     */
    private byte getTastePressureTime(int minutes, int zeroDuration, int firstDuration) {
        int tastePressureTimeFire = minutes;
        if (zeroDuration != 0xFF) {
            tastePressureTimeFire -= zeroDuration;
        }

        if (firstDuration != 0xFF) {
            tastePressureTimeFire -= firstDuration;
        }

        return (byte) tastePressureTimeFire;
    }

    /**
     * Values that setCookType writes to byte 23.
     */
    public enum CookType {
        FUNCTION, RECIPE
    }
}

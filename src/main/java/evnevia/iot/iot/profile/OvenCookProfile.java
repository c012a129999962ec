/*
 * Holds an oven cooking program as a 216-byte array that round-trips as 432 hex characters.
 * fromData checks the text, falls back to DEF_DATA if the check fails, and then copies the bytes.
 * from() then forces three header bytes. The header keeps the sequence, id, total/max/min
 * durations and recipe type. Fifteen 12-byte phase slots start at byte 26 and are written by
 * setPhaseInfo and read by the getPhase* methods. toHexData recomputes the total duration from the
 * phases before it serialises.
 */
package evnevia.iot.iot.profile;

import java.util.Arrays;

import evnevia.core.utils.CookUtils;

public class OvenCookProfile extends BaseCookProfile {
    /**
     * Default program used whenever fromData receives text that is not hex or is not exactly 432
     * characters long.
     */
    public static final String DEF_DATA = "04010000000000e00100100000000000000105000000000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b4000000000000038014ffb4b40000000000000000000000000000";
    private byte[] data;
    /**
     * 生成设定的温度烹饪程序实例
     */
    public static OvenCookProfile fromData(String strData) {
        // 432 hex characters make the 216 bytes that the header and phase offsets assume; the last
        // phase's top temperature sits at byte 33 + 14*12 = 201.
        if (CookUtils.checkStrIsHexStr(strData) == false || strData.length() != 432) {
            String strErr = "烹饪程序错误 !=432";
            System.out.print(strErr);
            strData = DEF_DATA;
        }
        byte[] data = CookProfileUtils.stringToBytes(strData);
        return new OvenCookProfile(data);
    }
    @Override
    public void setMenuIndex(int sequence) {
        setSequence(sequence);
    }

    @Override
    public String toHexData() {//进行更新

        // The header total in bytes 8-9 is rebuilt from the phase durations on every export. For
        // example, phases of 90 and 30 minutes give 120, which is stored as hour 2, minute 0.
        int durationCount =getDurationAll();

        setDuration(durationCount);


        byte[] data = this.data;

        return CookProfileUtils.toHexData(data);
    }

    private OvenCookProfile(byte[] data) {
        // The constructor works on its own copy, so later setters do not write into the array that
        // was passed in.
        this.data = Arrays.copyOf(data, data.length);
        from();
    }
    public long getId() {
        byte[] data = this.data;
        // The id occupies bytes 3-6; setId writes the same four positions from intToBytes4.
        return CookProfileUtils.mergeByte(data[3], data[4], data[5], data[6]);
    }

    public void setId(long id) {
        byte[] idTemp = CookProfileUtils.intToBytes4(id);
        byte[] data = this.data;
        data[3] = idTemp[0];
        data[4] = idTemp[1];
        data[5] = idTemp[2];
        data[6] = idTemp[3];
    }

    @Override
    public int getDuration() {
        byte[] data = this.data;
        // Durations are stored as an hour byte followed by a minute byte. For example, 95 minutes
        // is stored as 1 and 35.
        return data[8] * 60 + data[9];
    }

    @Override
    public long getRecipeId() {
        return getId();
    }

    public void setDuration(int duration) {
        int hour = duration / 60;
        int minute = duration % 60;
        byte[] data = this.data;
        data[8] = (byte) hour;
        data[9] = (byte) minute;
    }

    public int getMinDuration() {
        byte[] data = this.data;
        return data[12] * 60 + data[13];
    }

    public void setMinDuration(int duration) {
        int hour = duration / 60;
        int minute = duration % 60;
        byte[] data = this.data;
        data[12] = (byte) hour;
        data[13] = (byte) minute;
    }

    public int getMaxDuration() {
        byte[] data = this.data;
        return data[10] * 60 + data[11];
    }

    public void setMaxDuration(int duration) {
        int hour = duration / 60;
        int minute = duration % 60;
        byte[] data = this.data;
        data[10] = (byte) hour;
        data[11] = (byte) minute;
    }

    private void from() {
        byte[] data = this.data;

         data[0] = 0x04;
         data[1] = 0x01;
        // Bytes 0, 1 and 17 are overwritten on every construction, whatever the input or DEF_DATA
        // held there.
        data[17] = 5;

    }
    public int getDough() {
        return data[18];
    }
    public int getSequence() {
        return this.data[2];
    }

    public void setSequence(int sequence) {
        this.data[2] = (byte) sequence;
    }

    public void setRecipeType(int type) {
        this.data[16] = (byte)type;
    }

    public int getRecipeType() {
        // Byte 16 receives 1 to 4 from the set*Type helpers below.
        return this.data[16];
    }
    public void setFuncType() {
        setRecipeType(1);
    }

    public void setOneFuncType() {
        setRecipeType(2);
    }

    public void setMoreFuncType() {
        setRecipeType(3);
    }
    public void setMoreRecipeType() {
        setRecipeType(4);
    }

    public void setPhaseInfo(int index, int steamType, int heatType, int fanStatus, int duration, int temp1, int temp2, int temp3) {
        // -1 remains if the steam/heat pair matches no case. It is then written as 0xff and read
        // back as -1 by getPhaseHeatType, because the byte is signed.
        int phType=-1;
        switch (steamType)
        {
            case 00:
                switch (heatType)
                {
                    case 0:
                        phType=0x09;
                        break;
                    case 1:
                        phType=0x0C;
                        break;
                    case 2:
                        // With no steam and heat type 2, the phase code depends on whether the
                        // first two temperatures match: equal gives 3, different gives 6.
                        phType=temp1==temp2?(byte)3:(byte)6;
                        break;
                }
                break;
            case 01:
                switch (heatType)
                {
                    case 0:
                        phType=0x07;
                        break;
                    case 1:
                        phType=0x0A;
                        break;
                    case 2:
                        phType=0x02;
                        break;
                }
                break;
            case 02:
                switch (heatType)
                {
                    case 0:
                        phType=0x08;
                        break;
                    case 1:
                        phType=0x0B;
                        break;
                    case 2:
                        phType=0x01;
                        break;
                }
                break;
            case 03:
                switch (heatType)
                {
                    case 0:
                        phType=(byte)0x05;
                        break;
                    case 1:
                        phType=(byte)0x04;
                        break;
                    case 2:
                        phType=0x00;
                        break;
                }
                break;
        }
        System.out.println("index:" + index + " heatType:" + phType);
        setPhaseInfo(index, phType, fanStatus, duration, temp1, temp2, temp3);
    }

    public void setPhaseInfo(int index, int heatType, int fanStatus, int duration, int topTemp, int bottomTemp,int middleTemp) {
        if (index > 14 || index < 0) {
            String strErr = "阶段 index 越界";
            System.out.print(strErr);
        }
        // Each phase takes 12 bytes from byte 26 onward, so phase 2 covers bytes 50-61.
        int offsetParam = index * 12;

        int durationHour = duration / 60;
        int durationMinute = duration % 60;

        byte[] data = this.data;

        data[26 + offsetParam] = (byte) (fanStatus & 0xff);

        // Byte +1 of the slot is derived from the phase code: 2 for codes 5, 7, 8 and 9, 1 for
        // codes 4, 10, 11 and 12, and 0 otherwise. getWindMode reports these same groups as 0, 1
        // and 2.
        if ((heatType == 5)||(heatType == 7)||(heatType == 8)||(heatType == 9))
        {
            this.data[offsetParam + 27] = 2;
        }
       else if ((heatType == 4)||(heatType == 10)||(heatType == 11)||(heatType == 12))
        {
            this.data[offsetParam + 27] = 1;
        }
        else
            {
            this.data[offsetParam + 27] = 0;
        }


        data[28 + offsetParam] = (byte) (heatType & 0xff);
        // Bit 7 is set on the phase hour byte, and the readers mask it off with 0x7f. For example,
        // 75 minutes is stored as 0x81 and 15, and reads back as 1*60 + 15 = 75.
        data[29 + offsetParam] = (byte) ((durationHour | 0x80) & 0xff);
        data[30 + offsetParam] = (byte) (durationMinute & 0xff);
        data[31 + offsetParam] = (byte) 0xff;
        // For code 5 the slot's lower-temperature byte takes middleTemp instead of bottomTemp.
        if (heatType==5)
        {
            data[32 + offsetParam] = (byte) (middleTemp & 0xff);
        }
        else
        {
            data[32 + offsetParam] = (byte) (bottomTemp & 0xff);
        }

        data[33 + offsetParam] = (byte) (topTemp & 0xff);
        // Phase 0 resets the header total and later phases add to it, so the running total is only
        // right when phases are written from index 0 upward. toHexData recomputes it anyway.
        if (index == 0) {
            setDuration(duration);
        } else {
            setDuration(getDuration() + duration);
        }
    }

    public int[] getPhaseInfo(int index) {
        // All four values stay 0 when the index is outside 0-14. The order is heat code, minutes,
        // top temperature, bottom temperature.
        int[] info = new int[4];

        if (index <= 14 && index >= 0) {
            int offsetParam = index * 12;
            byte[] data = this.data;
            int heatType = data[28 + offsetParam];
            int duration = (data[29 + offsetParam] & 0x7f) * 60 + data[30 + offsetParam];
            int topTemp = (data[33 + offsetParam] & 0xff);
            int bottomTemp = (data[32 + offsetParam] & 0xff);

            info[0] = heatType;
            info[1] = duration;
            info[2] = topTemp;
            info[3] = bottomTemp;
        }
        return info;
    }


    public int getPhaseCount() {
        int count = 0;
        // Counting stops at the first phase whose duration is zero or less, so a gap hides every
        // phase after it.
        for (int i = 0; i < 15; i++) {
            int duration = this.getPhaseDuration(i);
            if (duration <= 0)
                break;
            count++;
        }
        return count;
    }
    public int getDurationAll() {

        int allTime=0;
        for (int i = 0; i < 15; i++) {

            int duration = this.getPhaseDuration(i);
            // The non-positive duration of the stopping phase is added before the break. For a
            // zero-length slot this adds nothing.
            allTime=allTime+duration;
            if (duration <= 0)
                break;
        }
        return allTime;
    }

    public int getPhaseHeatType(int index) {
        if (index <= 14 && index >= 0) {
            int offsetParam = index * 12;
            // The byte is returned signed, so stored codes of 0x80 and above come back negative.
            return this.data[28 + offsetParam];
        }
        return 0;
    }
    public int getPhaseDuration(int index) {
        if (index <= 14 && index >= 0) {
            int offsetParam = index * 12;
            byte[] data = this.data;
            return (data[29 + offsetParam] & 0x7f) * 60 + (data[30 + offsetParam]);
        }
        return 0;
    }

    public int getPhaseTopTemp(int index) {
        if (index <= 14 && index >= 0) {
            int offsetParam = index * 12;
            byte[] data = this.data;
            return (data[33 + offsetParam] & 0xff);
        }
        return 0;
    }

    public int getPhaseBottomTemp(int index) {
        if (index <= 14 && index >= 0) {
            int offsetParam = index * 12;
            byte[] data = this.data;
            return (data[32 + offsetParam] & 0xff);
        }
        return 0;
    }

    public int getWarmMode(int index) {
        int heatType = getPhaseHeatType(index);
        // 3 is returned for any code not listed, including out-of-range indexes, which read as
        // code 0.
        int type = 3;
        switch (heatType) {
            case 3:
            case 6:
            case 9:
            case 12:
                type = 0;
                break;
            case 2:
            case 7:
            case 10:
                type = 1;
                break;
            case 1:
            case 8:
            case 11:
                type = 2;
                break;
        }
        return type;
    }

    public int getWindMode(int index) {
        int heatType = getPhaseHeatType(index);
        // 2 is returned for codes outside both groups, including the code 0 reported for
        // out-of-range indexes.
        int type = 2;
        switch (heatType) {
            case 5:
            case 7:
            case 8:
            case 9:
                type = 0;
                break;
            case 4:
            case 10:
            case 11:
            case 12:
                type = 1;
                break;
        }
        return type;
    }


}

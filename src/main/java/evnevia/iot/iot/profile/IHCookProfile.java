/*
 * Holds a cooking program as a byte array, built from a 320-character hex string or from a
 * built-in default, and edits it in place at fixed offsets before toHexData turns it back into
 * hex. The constructor stamps bytes 0, 1 and 19, and byte 18 records which kind of program was
 * last set up. Heating steps occupy 8-byte blocks starting at byte 28. setAddFire and setAddTemp
 * keep the total duration in bytes 8 and 9 in step with these blocks, so the first step must be
 * written before later steps add to it.
 */
package evnevia.iot.iot.profile;

import android.util.Log;

import evnevia.core.utils.CookUtils;

public class IHCookProfile extends BaseCookProfile {

    /**
     * Fallback program that fromData uses when the input is rejected.
     */
    public static final String DEF_DATA = "030a0900000000800200040000000000000000000000000000000000008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414008000dcb9001414000000000000000000038c57";

    public static final String DEF_RECIPE_DATA = "03100200000002e2000304000000932d000102020000000000000000008001c8b4011414008001c8b4011414008001c8b4011414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b400141400000000000000000000371e";

    private byte[] data;
    private String model;

    public static IHCookProfile fromData(String hexString, String model) {
        // Input that fails the hex check or is not exactly 320 characters (160 bytes) is replaced
        // by DEF_DATA instead of being refused, so the result is never null.
        if (!CookUtils.checkStrIsHexStr(hexString) || hexString.length() != 320) {

            //如果读取的数据不合法 则采用默认程序
            System.out.print("烹饪程序错误 !=320");
            hexString = DEF_DATA;
        }

        byte[] data = CookProfileUtils.stringToBytes(hexString);

        return new IHCookProfile(data, model);
    }


    @Override
    public String toHexData() {
        return CookProfileUtils.toHexData(data);
    }

    /**
     * The array is kept by reference, and inFrom overwrites bytes 0, 1 and 19 before any caller
     * makes edits.
     */
    public IHCookProfile(byte[] d, String model) {
        data = d;
        this.model = model;
        inFrom();
    }

    protected void inFrom() {
        data[0] = 0x03;
        data[1] = 0x10;
        data[19] = 0x05;
    }

    /**
     * A null argument leaves byte 1 at the value inFrom set; any non-null string, even an empty
     * one, changes it to 0x11.
     */
    public void setFrom(String from) {

        if (from != null) {
            data[1] = 0x11;
        }


    }

    public int getMenuIndex() {
        return data[2];
    }

    @Override
    public void setMenuIndex(int value) {

        data[2] = (byte) (value & 0xFF);
    }

    @Override
    public long getRecipeId() {
        return CookProfileUtils.mergeByte(data[3], data[4], data[5], data[6]);
    }

    /**
     * The four bytes from intToBytes4 go into bytes 3 to 6 in order, the same span that
     * getRecipeId reads back.
     */
    public void setRecipeId(long id) {

        byte[] newData = CookProfileUtils.intToBytes4(id);
        data[3] = newData[0];
        data[4] = newData[1];
        data[5] = newData[2];
        data[6] = newData[3];
    }

    /**
     * Byte 7 flags: bit 7 marks a saved menu, bit 6 marks that ordering is allowed, and bit 5 is
     * the weighing switch.
     */
    public boolean isSaveMenu() {
        return (data[7] & 0x80) == 0x80;
    }

    public void setSaveMenu(boolean b) {
        if (b) {
            data[7] |= 0x80;
        } else {
            data[7] &= 0x7F;
        }
    }

    public int getDurationHour() {
        return data[8];
    }

    public void setDurationHour(int t) {

        data[8] = (byte) (t & 0xFF);

    }

    public int getMaxDurationHour() {
        return data[10];
    }

    public int getMinDurationHour() {
        return data[12];
    }

    /**
     * The max bytes 10 and 11 and the min bytes 12 and 13 combine as hour times 60 plus minute,
     * e.g. 2 and 30 give 150.
     */
    public int getMaxDuration() {
        return getMaxDurationHour() * 60 + getMaxDurationMinute();
    }

    public int getMinDuration() {
        return getMinDurationHour() * 60 + getMinDurationMinute();
    }

    @Override
    public int getDuration() {

        return getDurationHour() * 60 + getDurationMinute();
    }

    public int getDurationMinute() {
        return data[9];
    }

    public void setDurationMinute(int t) {
        data[9] = (byte) (t & 0xFF);

    }

    public int getMaxDurationMinute() {
        return data[11];
    }

    public int getMinDurationMinute() {
        return data[13];
    }

    /**
     * Bit 7 of byte 14 is the order flag and its low 7 bits hold the order hour; byte 15 pairs the
     * order keep-warm flag with the order minutes in the same way.
     */
    public boolean isOrder() {
        return (data[14] & 0x80) == 0x80;
    }

    public boolean isCanOrder() {
        return (data[7] & 0x40) == 0x40;
    }


    public void setOrder(boolean b) {

        if (b)
            data[14] |= 0x80;
        else
            data[14] &= 0x7f;
    }

    public boolean isOrderKeepWarm() {
        return (data[15] & 0x80) == 0x80;
    }

    public void setOrderKeepWarm(boolean b) {
        if (b)
            data[15] |= 0x80;
        else
            data[15] &= 0x7f;
    }

    public int getOrderTimeHour() {

        return data[14] & 0x7F;
    }

    /**
     * Keeps only the flag bit and then ORs in the hour, so an hour above 127 would also set the
     * flag bit.
     */
    public void setOrderTimeHour(int hour) {

        data[14] &= 0x80;
        data[14] |= (byte) (hour & 0xFF);

    }

    public int getOrderTimeMinute() {

        return data[15] & 0x7F;
    }

    /**
     * The countdown goes into bytes 16 and 17 as hours and minutes, e.g. 90 gives 1 and 30.
     */
    public void setOrderCountdownTime(int min) {

        data[16] = (byte) (min / 60);
        data[17] = (byte) (min % 60);

    }

    public void setOrderTimeMinute(int minute) {

        data[15] &= 0x80;
        data[15] |= (byte) (minute & 0xFF);
    }

    /**
     * @param temp   恒温
     * @param hout   小时
     * @param minite 分钟
     */
    public void setAddTemp(int temp, int hout, int minite) {

        // Builds two blocks: the block at byte 28 gets mode 0x18, the temperature at byte 31 and
        // the temperature plus 20 at byte 32; the block at byte 36 gets mode 0x08 and the given
        // time as 128 plus hours, then minutes.
        data[28] = 0x10;
        data[28] |= 0x8;
        data[29] = (byte) 0x80;
        data[30] = 45;
        data[31] = (byte) temp;
        data[32] = (byte) (temp + 20);
        data[33] = 70;
        data[36] = 0x0;
        data[36] = (byte) (0x8 | data[36]);
        data[37] = (byte) (128 + hout);
        data[38] = (byte) (minite & 0xFF);

        //温度小于100度时取90%
        if (temp < 100) {
            // The scaled value is truncated, e.g. 85 gives 76.5 and stores 76; from 100 up the
            // temperature is stored unchanged with 45 in byte 41.
            double t = temp * 0.9;
            int temperature1 = (int) t;
            data[40] = (byte) temperature1;
            data[41] = 10;
            Log.d("Status", "温度：" + temp + "  *0.9  " + t);
        } else {
            data[40] = (byte) temp;
            data[41] = 45;
        }
        setDurationHour(hout);
        setDurationMinute(minite);

        // Type 0x03 in byte 18 marks a temperature program.
        setTempType();

    }

    /**
     * @param step   段序号
     * @param fire   火力模式
     * @param hour   小时
     * @param minite 分钟
     */
    public void setAddFire(int step, int fire, int hour, int minite) {

        // Each step owns an 8-byte block starting at 28 + 8 * step: the mode at +0, 128 plus hours
        // at +1, minutes at +2 and the fire value at +5.
        step = step * 8;
        data[28 + step] = 0x0;
        data[28 + step] = (byte) (0 | data[28 + step]);
        data[29 + step] = (byte) (128 + hour);
        data[30 + step] = (byte) (minite);
        data[33 + step] = (byte) fire;


        // Step 0 resets the totals; later steps add to them without carrying minutes into hours,
        // e.g. 0:40 then 0:30 leaves 70 in byte 9, which getDuration still reads as 70 minutes.
        if (step <= 0) {
            setOneFireType();
            setDurationHour(hour);
            setDurationMinute(minite);

        } else {

            setMoreFireType();

            int currentHour = getDurationHour();
            int currentMinute = getDurationMinute();

            setDurationHour(currentHour + hour);
            setDurationMinute(currentMinute + minite);
        }

    }


    /**
     * Removes the 128 offset from the hour byte, e.g. 129 and 30 give 90 minutes.
     */
    public int getFireStepDuration(int step) {

        step = step * 8;
        return ((data[29 + step] & 0xFF) - 128) * 60 + data[30 + step];
    }

    /**
     * 第一段火力控制
     *
     * @param fire
     * @param hour
     * @param min
     */
    public void setFire_1(int fire, int hour, int min) {

        // Uses the same block layout as setAddFire for blocks 0, 1 and 2, but sets byte 18
        // directly and leaves the duration totals unchanged.
        data[28] = 0x0;
        data[28] = (byte) (0 | data[28]);
        data[29] = (byte) (128 + hour);
        data[30] = (byte) (min);
        data[33] = (byte) fire;
        data[18] = 0x01;
    }

    public void setFire_2(int fire, int hour, int min) {

        data[36] = 0x0;
        data[36] = (byte) (0 | data[36]);
        data[37] = (byte) (128 + hour);
        data[38] = (byte) (min);
        data[41] = (byte) fire;

        data[18] = 0x02;
    }

    public void setFire_3(int fire, int hour, int min) {

        data[44] = 0x0;
        data[44] = (byte) (0 | data[44]);
        data[45] = (byte) (128 + hour);
        data[46] = (byte) (min);
        data[49] = (byte) fire;
        data[18] = 0x02;
    }


    //称重
    public void setWeigh(boolean isOpen) {

        // 0xDF clears only bit 5.
        if (isOpen)
            data[7] |= 0x20;
        else
            data[7] &= 0xDF; //1101_1111
    }




    /**
     * Besides setting the type, this clears the order flag and fixes the menu index at 9.
     */
    public void setRecipeType() {
        data[18] = 0x04;
        setOrder(false);
        setMenuIndex(9);
    }

    /**
     * Program types in byte 18: 0 function, 1 one step, 2 several steps, 3 temperature, 4 recipe.
     */
    public void setFunctionType() {
        data[18] = 0;
 }


    public void setTempType() {
        data[18] = 0x03;
    }

    public void setOneFireType() {
        data[18] = 0x01;

    }

    public void setMoreFireType() {
        data[18] = 0x02;

    }
}

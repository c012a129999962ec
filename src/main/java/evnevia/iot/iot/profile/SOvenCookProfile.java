/*
 * Holds an oven program as a byte array decoded from hex, with the header fields, timing, the
 * reservation time and per-step settings all at fixed offsets. The constructor always forces the
 * bytes at indices 0, 1 and 19 to fixed values. Durations arrive in seconds and are split into
 * hour, minute and second bytes with getHour, getMinute and getSecond. Steps are 8-byte blocks
 * starting at offset 29, and byte 18 records whether the program is a function, a single step,
 * several steps or a recipe.
 */
package evnevia.iot.iot.profile;

import evnevia.core.utils.CookUtils;

public class SOvenCookProfile extends BaseCookProfile {

    private byte[] data;

    public static SOvenCookProfile fromData(String data) {
        // Null, non-hex or input shorter than a full program falls back to DEF_DATA.
        if (data == null || !CookUtils.checkStrIsHexStr(data) || data.length() < DEF_DATA.length()) {
            data = DEF_DATA;
        }
        byte[] output = CookProfileUtils.stringToBytes(data);
        return new SOvenCookProfile(output);
    }

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final String DEF_RECIPE_DATA = "03100200000002e2000304000000932d000102020000000000000000008001c8b4011414008001c8b4011414008001c8b4011414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b4001414008000c8b400141400000000000000000000371e";
    public static final String DEF_DATA = "04020100000001c1001e04000000000000000000000000000000000000038006ffe6e60000038018ffb4b40000038006ffe6e60000038018ffb4b40000038006ffe6e60000038018ffb4b40000038006ffe6e60000038018ffb4b40000038006ffe6e60000038018ffb4b40000038006ffe6e60000038018ffb4b40000038006ffe6e60000038018ffb4b40000038006ffe6e600000000000000000000006677";


    @Override
    public String toHexData() {
        return CookProfileUtils.toHexData(data);
    }
    public SOvenCookProfile(byte[] data){
        // The array is kept without copying, so inFrom also modifies the caller's bytes.
        this.data = data;
        inFrom();
    }

    protected void inFrom() {
        data[0] = 4;
        data[1] = 2;
        data[19] = 5;
    }

    public int getMenuIndex() {
        return (data[2]);
    }

    @Override
    public void setMenuIndex(int menuIndex) {
        this.data[2] = (byte) (menuIndex & 0xff);
    }


    @Override
    public long getRecipeId() {
        return CookProfileUtils.mergeByte(data[3], data[4], data[5], data[6]);
    }

    public void setRecipeId(long id) {
        byte[] m = CookProfileUtils.intToBytes4(id);
        data[3] = m[0];
        data[4] = m[1];
        data[5] = m[2];
        data[6] = m[3];
    }


    public boolean isSaveMenu() {
        return (data[7] & 0x80) == 0x80;
    }

    public void setSaveMenu(boolean b) {
        if (b) {
            this.data[7] |= 0x80;
        } else {
            this.data[7] &= 0x7f;
        }
    }


    /**
     * 单位秒
     *
     * @param duration
     */
    public void setDuration(double duration) {
        this.data[8] = (byte) (getHour(duration) & 0xff);
        this.data[9] = (byte) (getMinute(duration) & 0xff);
        // The seconds byte sits at index 20, apart from the hour and minute bytes; 3725 seconds is
        // stored as 1, 2 and 5.
        this.data[20] = (byte) (getSecond(duration) & 0xff);
    }

    public int getMaxDuration() {
        return getMaxDurationHour() * 60 + getMaxDurationMinute();
    }

    public int getMinDuration() {
        return getMinDurationHour() * 60 + getMinDurationMinute();
    }

    /**
     * 默认的时间
     *
     * @return
     */
    @Override
    public int getDuration() {
        // The result is in seconds, unlike getMaxDuration and getMinDuration, which return
        // minutes.
        return getDurationHour() * 60 * 60 + getDurationMinute() * 60 + getDurationSecond();
    }

    private int getDurationSecond() {
        return data[20];
    }

    public int getDurationHour() {
        return data[8];
    }

    public int getDurationMinute() {
        return data[9];
    }

    public int getMaxDurationHour() {
        return (data[10]);
    }

    public int getMinDurationHour() {
        return (data[12]);
    }

    public int getMaxDurationMinute() {
        return (data[11]);
    }

    public int getMinDurationMinute() {
        return (data[13]);
    }


    //预约
    public boolean isOrder() {
        // Bit 7 of byte 14 is the reservation switch, and the low seven bits of that byte hold the
        // reservation hour.
        return (data[14] & 0x80) == 0x80;
    }

    public boolean isCanOrder() {
        // Bit 0x40 of byte 7 marks that reservation is allowed; bit 0x80 of the same byte is the
        // save-menu flag.
        return (data[7] & 0x40) == 64;
    }

    public void setOrder(boolean isOrder) {
        if (isOrder) {
            this.data[14] |= 0x80;
        } else {
            this.data[14] &= 0x7f;
        }
    }

    public int getOrderTimeHour() {
        return data[14] & 0x7f;
    }

    public int getOrderTimeMinute() {
        return data[15];
    }

    public void setOrderCountdownTime(int m){
        // The countdown is given in minutes and split into hours and minutes: 90 is stored as 1
        // and 30.
        this.data[16] = (byte) (m / 60);
        this.data[17] = (byte) (m % 60);
    }

    public void setOrderTime(int hour, int minute) {
        // OR-ing in 0x80 turns the reservation switch on whenever a time is set.
        this.data[14] = (byte) (hour | (byte) 0x80);
        this.data[15] = (byte) (minute & 0xff);
    }

    /**
     * 单位秒
     *
     * @param step
     * @return
     */
    public int getStepDuration(int step) {
        int countNum = 8;
        // Step n occupies the 8 bytes from 29 + 8n; its minute byte is at 30 + 8n and its second
        // byte at 31 + 8n. For step 2 these are bytes 46 and 47, and the result is minutes times
        // 60 plus seconds.
        return (data[countNum * step + 30] & 0x7f) * 60 + data[countNum * step + 31];
    }

    public void setCustomFunction( int step,int temp, double duration) {
        int countNum = 8;
        // Within the step block, byte 0 is set to 3, bytes 1 and 2 take minutes and seconds, and
        // byte 5 takes the temperature; 150 seconds is stored as 2 and 30.
        this.data[countNum * step + 29] = 3;
        this.data[countNum * step + 30] = (byte) (getMinute(duration) & 0x7f);
        this.data[countNum * step + 31] = (byte) (getSecond(duration) & 0xff);
        this.data[countNum * step + 34] = (byte) (temp & 0xff);

        // Writing a step after the first marks the program as multi-step; writing step 0 marks it
        // as single-step.
        if (step > 0) {
            setMoreType();
        } else {
            setOneType();
        }
    }
    public void setFunction(int temp, double duration) {
        this.data[29] = 3;
        this.data[30] = (byte) (getMinute(duration) & 0x7f);
        this.data[31] = (byte) (getSecond(duration) & 0xff);
        this.data[34] = (byte) (temp & 0xff);
        // Step 0 and the overall duration in bytes 8, 9 and 20 are set together, so the two stay
        // in step for single-step functions.
        setDuration(duration);
    }

    public void setFunctionTime(double duration) {
        this.data[29] = 3;
        this.data[30] = (byte) (getMinute(duration) & 0x7f);
        this.data[31] = (byte) (getSecond(duration) & 0xff);
        setDuration(duration);
    }

    public int getFunctionTemp() {
        int temp = (data[34] & 0xff);
        // Stored values above 230 are reported as 230.
        return temp > 230 ? 230 : temp;
    }

    public void setRecipeType() {
        data[18] = 3;
        setOrder(false);
        // Besides marking the program as a recipe, this clears the reservation switch and fixes
        // the menu index at 9.
        setMenuIndex(9);
    }

    public void setFunctionType() {
        data[18] = 0;
    }

    public void setOneType() {
        data[18] = TYPE_ONE;
    }

    public void setMoreType() {
        data[18] = TYPE_TWO;
    }


    public void setMenuType(int m) {
        this.data[22] = (byte) (m & 0xff);
    }

    public int getHour(double duration) {
        return (int) (duration / 3600);
    }

    public int getMinute(double duration) {
        // Only the minutes inside the current hour are returned: 3725 seconds gives 2.
        return (int) (duration % 3600 / 60);
    }

    public int getSecond(double duration) {
        return (int) (duration % 60);
    }
}

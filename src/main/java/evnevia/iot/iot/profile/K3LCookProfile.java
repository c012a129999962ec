/*
 * Wraps a 132-byte K3L cooking program, parsed from 264 hex digits, and reads or edits its fields
 * in place at fixed byte offsets. Each duration is split into an hour byte and a minute byte.
 * Flags share bytes 7, 14 and 15 with other values through bit masks. The constructor stamps fixed
 * header bytes before any other edit, and toHexData turns the edited bytes back into hex through
 * CookProfileUtils.
 */
package evnevia.iot.iot.profile;

import evnevia.core.utils.CookUtils;

public class K3LCookProfile extends BaseCookProfile {


    private byte[] data;
    private String model;
    /**
     * Rejects anything that is not exactly 264 hex digits (132 bytes) with an
     * IllegalArgumentException rather than falling back to a default program.
     */
    public static K3LCookProfile fromData(String data, String model) {
        if(!CookUtils.checkStrIsHexStr(data) || data.length() != 264){
            throw new IllegalArgumentException("烹饪程序错误!=264");
        }
        byte[] b = CookProfileUtils.stringToBytes(data);
        return new K3LCookProfile(b, model);
    }

    /**
     * Keeps the caller's array itself, so later setters change that array. setFrom then overwrites
     * bytes 0, 1 and 21, whatever the input held there.
     */
    public K3LCookProfile(byte[] b, String model) {
        this.data = b;
        this.model = model;
        setFrom();
    }

    // 剩余或实际的小时时间
    public int getDurationHour() {
        return this.data[8];
    }


    public void setDurationHour(int hour) {
        this.data[8] = (byte) hour;
    }

    /**
     * Splits minutes into hour and minute bytes: 150 gives data[8]=2 and data[9]=30.
     */
    public void setDuration(int duration){
        this.data[9] = (byte)(duration%60);
        this.data[8] = (byte)(duration/60);
    }

    // 剩余或实际的分钟时间
    public int getDurationMinute() {
        return this.data[9];
    }

    public void setDurationMinute(int minute) {
        this.data[9] = (byte) minute;
    }

    @Override
    public int getDuration(){
        // The byte getters are not masked, so a stored byte above 127 reads back negative and
        // lowers this sum.
        return getDurationHour()*60+getDurationMinute();
    }

    public int getMaxDurationHour() {
        return this.data[10];
    }

    public int getMaxDurationMinute() {
        return this.data[11];
    }
    public int getMaxDuration(){
        return getMaxDurationHour()*60+getMaxDurationMinute();
    }

    /**
     * Uses the same hour/minute split as setDuration, but writes bytes 12 and 13, the pair that
     * getMinDuration reads.
     */
    public void setMinDuration(int duration){
        byte hour = (byte)(duration/60);
        byte minute = (byte)(duration%60);

        this.data[12] = hour;
        this.data[13] = minute;
    }

    public void setMaxDuration(int duration){
        byte hour = (byte)(duration/60);
        byte minute = (byte)(duration%60);

        this.data[10] = hour;
        this.data[11] = minute;
    }

    public int getMinDurationHour() {
        return this.data[12];
    }

    public int getMinDurationMinute() {
        return this.data[13];
    }

    public int getMinDuration(){
        return getMinDurationHour()*60+getMinDurationMinute();
    }

    /**
     *    0000 0000
     *    第一位：保存菜单
     *    第二位：允许预约
     *    第三位：是否可设置自动保温
     *    第4-8位：设置菜单 如果是电饭煲菜单就是 0x01,是非电饭煲菜单 0x00
     */
    public boolean isSaveMenu(){
        return (this.data[7]&0x80) != 0;
    }

    public boolean isCanOrder(){
        return (this.data[7]&0x40) != 0;
    }
    // 0010 0000
    public boolean isCanAutoKeepWarm(){
        return (this.data[7]&0x20) != 0;
    }

    public boolean isCookRiceMenu(){
        // Only the low five bits (0x1f) are compared, so the three flag bits above them don't
        // matter: 0xA1 still counts as a rice menu.
        int i = (this.data[7]&0x1f);
        return i == 1;
    }
    // 0000 0000
    //       第1位：是否预约，1：开启 0：关闭
    //       第2-6位，预约时间小时
    public boolean isOrder(){
        return (this.data[14]&0x80) != 0;
    }

    /**
     * Sets or clears only bit 0x80 of byte 14, leaving the order hour in the low seven bits
     * untouched.
     */
    public void setOrder(boolean order) {
        byte i;
        if(order){
            i = (byte)0x80;
            this.data[14] = (byte)(this.data[14] | i);
        }else{
            i = (byte)0x7f;
            this.data[14] = (byte)(this.data[14] & i);
        }
    }

    /**
     * Keeps bit 0x80 of byte 15, the auto keep warm flag, and ORs the minute into the low seven
     * bits. Minutes must stay below 128 or they reach that flag.
     */
    public void setOrderTimeMinute(int m){
        byte mb = (byte)m;
        this.data[15] = (byte)((this.data[15]&0x80) | mb);
    }

    public boolean isAutoKeepWarm(){
        return (this.data[15] & 0x80) != 0;
    }

    public void setAutoKeepWarm(boolean able) {
        if(able){
            this.data[15] = (byte)(this.data[15] | 0x80);
        }else{
            this.data[15] = (byte)(this.data[15] & 0x7F);
        }
    }

    @Override
    public long getRecipeId(){
        return CookProfileUtils.mergeByte(this.data[3],this.data[4],this.data[5],this.data[6]);
    }

    public void setRecipeId(long recipeId) {
        // The bytes from CookProfileUtils.intToBytes4 are written from offset 3 in the order it
        // returns them, matching bytes 3 to 6 that getRecipeId merges.
        byte[] id = CookProfileUtils.intToBytes4(recipeId);
        for(int i=0;i < id.length;i++){
            this.data[3+i] = id[i];
        }
    }

    public int getMenuIndex(){
        return this.data[2];
    }

    @Override
    public void setMenuIndex(int index) {
        this.data[2] = (byte)index;
    }
    public void setSaveMenu(boolean isSaveMenu){
        if(isSaveMenu){
            this.data[7] = (byte)(0x80|this.data[7]);
        }else{
            this.data[7] = (byte)(0x7f&this.data[7]);
        }
    }
    /**
     * 口味设置
     */
    public void setTaste(int taste){
        // Taste lives in byte 20 here. Byte 21, next to it, is overwritten by setFrom.
        this.data[20] = (byte)taste;
    }
    // 菜单值 是煮饭菜单 0x01 否则 0x00
    // 是否是煮饭菜单
    public boolean isCookingRice() {
        int type = this.data[7]&0x1f;
        return type == 1;
    }
    public void setRiceId(int id) {
        // Writes as many bytes as intToBytes3 returns, starting at byte 17.
        byte[] riceId = CookProfileUtils.intToBytes3(id);
        for(int i = 0;i < riceId.length;i++){
            this.data[17+i] = riceId[i];
        }

    }

    /**
     * Called from the constructor, so every profile carries these fixed values in bytes 0, 1 and
     * 21 regardless of the parsed data.
     */
    public void setFrom(){
        this.data[0] = (byte)0x01;
        this.data[1] = (byte)0x05;
        this.data[21] = (byte)0x05;
    }
    public void setFunctionType(){
        // Byte 22 selects the control mode. setRecipeType writes a different value to the same
        // byte, so the last call wins.
        this.data[22] = 0x00;
    }
    public void setRecipeType() {
        this.data[22] = 0x04;
        // Recipe mode also forces the menu index in byte 2 to 9.
        setMenuIndex(9);
    }

    public static String toHexString(byte[] data){
        return CookProfileUtils.toHexData(data);
    }

    @Override
    public String toHexData() {
        return CookProfileUtils.toHexData(this.data);
    }

    public void setOrderTime(int m) {
        // Splits minutes into an order hour and minute: 90 gives hour 1 in byte 14 and minute 30
        // in byte 15, each beside its flag bit.
        int hour = m/60;
        int minute = m%60;
        setOrderTimeHour(hour);
        setOrderTimeMinute(minute);
    }

    public void setOrderTimeHour(int m){
        byte mb = (byte)m;
        // Masking with 0x80 first keeps the order flag and clears the old hour. An hour of 128 or
        // more would set the flag bit.
        this.data[14] = (byte)((this.data[14]&0x80) | mb);
    }

    public static final String DEF_DATA = "01050000000001e10100000000000c800200000100aa00000000000000006e10082b126e1412698caa555555550014280a6e0c02050506050505055a14040a0c0c0d00040505060a0f086e782000280a5a28036468686a04040405000078000018000102020204040405060707080c121218281e2d2d370000000000000000000000903f";
}

/*
 * Holds a 133-byte cooking program, parsed from 266 hex digits, and reads or edits its fields in
 * place at fixed offsets. Unlike the K3L layout, taste sits in byte 19, the rice id takes bytes 17
 * and 18, and the constructor stamps bytes 0, 1 and 20. Input of the wrong form is replaced by the
 * built-in default program rather than rejected. The flag bits in bytes 7, 14 and 15 are changed
 * with OR and AND, so neighbouring bits survive.
 */
package evnevia.iot.iot.profile;

import evnevia.core.utils.CookUtils;

public class KCookProfile extends BaseCookProfile {


    private byte[] data;
    private String model;
    /**
     * Prints a message and swaps in DEF_DATA when the text is not 266 hex digits, so callers get
     * the default program instead of an exception.
     */
    public static KCookProfile fromData(String data, String model) {
        if(!CookUtils.checkStrIsHexStr(data) || data.length() != 266){
            System.out.print("烹饪程序错误 !=266");
            data = DEF_DATA;
        }
        byte[] b = CookProfileUtils.stringToBytes(data);
        return new KCookProfile(b,model);
    }

    public static final String DEF_DATA = "01100100000001e101000400000000800000000000aa0000000000000000052d0a0f3c0a1e91ff820e01ff05ff78826eff10ff786e02690f0fff826eff691000ff826eff69100069ff55ff00500069030103690000085a020000af006b0401036c0000095a04000119006e0701046f00000a5a0401ffff00700801047100000c5a0401d2ea";
    public static final String COVER_DEF = "01100300000003e2011e0400002800800000000000aa00003C321E000000018255280601003c00000000000001b855280601004600000000000001e056280600004b000000000000ffff57280600005000000000000000280a0082001e914e730e01001e82ff736e0610ff756e02690a1e75826e0469100f75826e0469100069005a00f9a1";
    public static final String COVER_RICE = "01100100000001e101000000000000800000000000aa00070604020000000500069030103690000085a020000af006b0401036c0000095a04000119006e0701046f00000a5a0401ffff00700801047100000c5a0401052d0a0f3c0a1e91ff820e01ff05ff78826eff10ff786e02690f0fff826eff691000ff826eff69100069ff55ffd2ea";

    /**
     * Stores the given array without copying, so setters edit the caller's bytes. inFrom then
     * fixes bytes 0, 1 and 20.
     */
    public KCookProfile(byte[] bytes, String model) {
        this.data = bytes;
        this.model = model;
        inFrom();
    }

    /**
     * Being protected and called from the constructor, an override runs before any subclass field
     * initialisers.
     */
    protected void inFrom(){
        this.data[0] = (byte)0x01;
        this.data[1] = (byte)0x10;
        this.data[20] = (byte)0x05;
    }


    /**
     * Hour and minute come from bytes 12 and 13 as signed values: 1 and 30 give 90.
     */
    public int getMinDuration(){
        return getMinDurationHour()*60+getMinDurationMinute();
    }


    @Override
    public int getDuration(){
        return getDurationHour()*60+getDurationMinute();
    }

    public int getMaxDuration(){
        return getMaxDurationHour()*60+getMaxDurationMinute();
    }

    // 剩余或实际的小时时间
    public int getDurationHour() {
        return this.data[8];
    }
    // 最大时长的小时
    public int getMaxDurationHour() {
        return this.data[10];
    }
    // 最小时长的小时
    public int getMinDurationHour() {
        return this.data[12];
    }

    public void setDurationHour(int hour) {
        // Masking with 0xff before the cast keeps the low eight bits, the same result a plain cast
        // gives: 300 is stored as 44.
        this.data[8] = (byte)(hour&0xff);
    }

    // 剩余或实际的分钟时间
    public int getDurationMinute() {
        return this.data[9];
    }

    public int getMaxDurationMinute() {
        return this.data[11];
    }

    public int getMinDurationMinute() {
        return this.data[13];
    }

    public void setDurationMinute(int minute) {
        this.data[9] = (byte)(minute&0xff);
    }

    public void setSaveMenu(boolean isSaveMenu){
        if(isSaveMenu){
            this.data[7] = (byte)(0x80|this.data[7]);
        }else{
            this.data[7] = (byte)(0x7f&this.data[7]);
        }
    }

    public boolean isSaveMenu(){
        // Compares against the mask itself, so only bit 0x80 decides the result.
        return (0x80&this.data[7])==0x80;
    }

    public boolean isCanOrder(){
        return (0x40&this.data[7])==0x40;
    }
    public void setCanOrder(boolean can) {
        if(can){
            this.data[7] = (byte)(0x40|this.data[7]);
        }else{
            // 0xbf clears only bit 0x40, keeping the save-menu, keep-warm and menu-type bits.
            this.data[7] = (byte)(0xbf&this.data[7]);
        }
    }

    public boolean isCanAutoKeepWarm(){
        return (0x20&this.data[7])==0x20;
    }
    public void setCanAutoKeepWarm(boolean can){
        if(can){
            this.data[7] = (byte)(0x20|this.data[7]);
        }else{
            // 0xdf clears only bit 0x20.
            this.data[7] = (byte)(0xdf&this.data[7]);
        }
    }

    public int getRiceId(){
        // The rice id is two bytes, 17 and 18, joined by CookProfileUtils.mergeByte. setRiceId
        // writes them in the same order.
        return CookProfileUtils.mergeByte(this.data[17],this.data[18]);
    }
    public void setRiceId(int id) {
        byte[] riceId = CookProfileUtils.intToBytes2(id);
        this.data[17] = riceId[0];
        this.data[18] = riceId[1];
    }

    @Override
    public long getRecipeId(){
        return CookProfileUtils.mergeByte(this.data[3],this.data[4],this.data[5],this.data[6]);
    }

    public void setRecipeId(long recipeId) {
        byte[] id = CookProfileUtils.intToBytes4(recipeId);
        // Bytes 3 to 6 take the four bytes from intToBytes4 in the order it returns them.
        this.data[3] = id[0];
        this.data[4] = id[1];
        this.data[5] = id[2];
        this.data[6] = id[3];
    }

    public int getMenuIndex(){
        return this.data[2];
    }

    @Override
    public void setMenuIndex(int index) {
        this.data[2] = (byte)(index&0xff);
    }
    public int getTaste(){
        // Signed read: a stored taste above 127 comes back negative.
        return this.data[19];
    }
    public void setTaste(int taste){
        this.data[19] = (byte)(taste&0xff);
    }

    /*
     * 是否设置预约
     */
    public boolean isOrder(){
        return (this.data[14]&0x80) == 0x80;
    }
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

    public boolean isAutoKeepWarm(){
        return (this.data[15]&0x80) == 0x80;
    }

    public void setAutoKeepWarm(boolean able) {
        byte i;
        if(able){
            i = (byte)0x80;
            this.data[15] = (byte)(this.data[15] | i);
        }else{
            i = (byte)0x7f;
            this.data[15] = (byte)(this.data[15] & i);
        }
    }

    public int getOrderTimeHour(){
        // Drops bit 0x80, the order flag, leaving the hour held in the low seven bits.
        return this.data[14] & 0x7f;
    }

    /**
     * Splits minutes across two bytes: 150 gives hour 2 in byte 14 and minute 30 in byte 15, each
     * next to its flag bit.
     */
    public void setOrderTime(int m) {
        int hour = m/60;
        int minute = m%60;
        setOrderTimeHour(hour);
        setOrderTimeMinute(minute);
    }

    public void setOrderTimeHour(int m){
        byte mb = (byte)(m&0xff);
        // Keeps the order flag in bit 0x80 and replaces the rest with the hour. Hours above 127
        // reach the flag bit.
        this.data[14] = (byte)((this.data[14]&0x80) | mb);
    }
    public void setOrderTimeMinute(int m){
        byte mb = (byte)(m&0xff);
        // Byte 15 also holds the auto keep warm flag in bit 0x80, which this keeps.
        this.data[15] = (byte)((this.data[15]&0x80) | mb);
    }
    public int getOrderTimeMinute(){
        // Drops the auto keep warm flag bit, leaving only the minute.
        return this.data[15] & 0x7f;
    }

    /*
     控制方式 0x00：指令控制
     */
    public void setFunctionType(){
        this.data[22] = 0x00;
    }
    /*
     * 菜单指令  0x04
     */
    public void setRecipeType() {
        // Byte 22 is shared with setFunctionType and setCookType, and the last one called decides
        // the mode. Both recipe and cook modes force menu index 9.
        this.data[22] = 0x04;
        setMenuIndex(9);
    }

    public void setCookType(int cookType) {
        // Writes any cook type to byte 22 and, like setRecipeType, sets the menu index to 9.
        this.data[22] = (byte)cookType;
        setMenuIndex(9);
    }
    /**
     * The cover type and the three cover values fill bytes 23 to 26, one byte each, cut to their
     * low eight bits by the cast.
     */
    public void setCoverType(int cover){ this.data[23] = (byte)cover;}
    public void setCover_1(int cover) {
        this.data[24] = (byte)cover;
    }
    public void setCover_2(int cover) {
        this.data[25] = (byte)cover;
    }
    public void setCover_3(int cover) {
        this.data[26] = (byte)cover;
    }

    public String toHexData() {
        // Encodes the whole array, including any edits, through CookProfileUtils.toHexData.
        return CookProfileUtils.toHexData(data);
    }

}

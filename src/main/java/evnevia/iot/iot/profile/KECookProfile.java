/*
 * Wraps a cooking program in a private copy of its bytes and edits its fields at fixed offsets.
 * fromData decodes hex pairs into bytes, and the constructor copies them and stamps bytes 0, 1 and
 * 11. toHexData recomputes a two-byte checksum over all other bytes before encoding. The hour and
 * minute getters of the cooking, minimum and maximum durations mask each byte to 0–255. The
 * schedule and keep-warm settings share bytes 14, 15 and 18 with flag bits.
 */
package evnevia.iot.iot.profile;

import java.util.Arrays;

public class KECookProfile extends BaseCookProfile {


    private byte[] data;
    private KECookProfile(byte[] b) {
        // Arrays.copyOf gives the profile its own array, so edits never reach the caller's bytes.
        this.data = Arrays.copyOf(b,b.length);
        setFrom();
    }
    /**
     * Byte 11 is also the maximum-duration minute that getMaxDurationMinute reads, so after
     * construction it holds 2 until setMaxDuration writes it.
     */
    public void setFrom(){
        this.data[0] = (byte)0x06;
        this.data[1] = (byte)0x01;
        this.data[11] = (byte)0x02;
    }
    public static KECookProfile fromData(String data) {
        // Two hex digits per byte: 264 digits give 132 bytes. An odd length makes the last
        // substring run past the end and throw, and a non-hex pair throws NumberFormatException.
        byte[] base = new byte[Math.round(data.length() *0.5f)];
        for(int i = 0,n=0;i<data.length();i+=2,n++){

            String one = data.substring(i,i+2);

            base[n] = (byte) (Integer.parseInt(one, 16)&0xff);
        }
        return new KECookProfile(base);
    }


    @Override
    public void setMenuIndex(int index) {
        // The menu index maps to the sequence held in byte 2.
        setSequence(index);
    }

    @Override
    public String toHexData() {
        // The checksum covers every byte except the last two, which receive it high byte first.
        // Each call refreshes it after edits and so changes the stored data.
        int crc = CookProfileUtils.calcrc(this.data, this.data.length-2);

        this.data[this.data.length-2] = (byte)((crc>>8)&0xff);
        this.data[this.data.length-1] = (byte)(crc&0xff);

        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i < this.data.length; i++ ) {

            String b = Integer.toHexString(this.data[i]&0xff);

            // Pads single-digit values, so 0x0a becomes "0a" and every byte takes exactly two
            // characters.
            if(b.length() < 2) {
                b= "0"+b;
            }
            stringBuffer.append(b) ;
        }
        return stringBuffer.toString();
    }

    public int getSequence(){
        return this.data[2];
    }
    public void setSequence(int seq){
        this.data[2] = (byte)seq;
    }


    public long getMeunId(){
        return CookProfileUtils.mergeByte(this.data[3],this.data[4],this.data[5],this.data[6]);
    }
    void setMeunId(long menuId){
        // Big-endian: 0x01020304 becomes bytes 3 to 6 = 01, 02, 03, 04.
        this.data[3] = (byte)((menuId>>24)&0xFF);
        this.data[4] = (byte)((menuId>>16)&0xFF);
        this.data[5] = (byte)((menuId>>8)&0xFF);
        this.data[6] = (byte)(menuId&0xFF);
    }


    @Override
    public long getRecipeId(){
        return getMeunId();
    }

    @Override
    public int getDuration(){
        return getDurationHour()*60+getDurationMinute();
    }

    public int getDurationHour() {
        return this.data[8]&0xff;
    }

    // 剩余或实际的分钟时间
    public int getDurationMinute() {
        return this.data[9]&0xff;
    }

    void setDuration(int interval){
        // 125 minutes give hour 2 in byte 8 and minute 5 in byte 9.
        byte minute = (byte)(interval%60);
        byte hour = (byte)(interval/60);
        this.data[8] = hour;
        this.data[9] = minute;

    }

    public int getMinDuration(){
        return getMinDurationHour()*60+getMinDurationMinute();
    }

    public int getMinDurationHour() {
        return this.data[12]&0xff;
    }

    public int getMinDurationMinute() {
        return this.data[13]&0xff;
    }


    public void setMinDuration(int interval){
        byte minute = (byte)(interval%60);
        byte hour = (byte)(interval/60);
        this.data[12] = hour;
        this.data[13] = minute;
    }


    public void setMaxDuration(int interval){
        byte minute = (byte)(interval%60);
        byte hour = (byte)(interval/60);
        this.data[10] = hour;
        this.data[11] = minute;
    }


    public int getMaxDuration(){
        return getMaxDurationHour()*60+getMaxDurationMinute();
    }
    // 最大时长的小时
    public int getMaxDurationHour() {
        return this.data[10]&0xff;
    }
    public int getMaxDurationMinute() {
        return this.data[11]&0xff;
    }

    public int getRecipeType() {
        // Unmasked read, so a type above 127 comes back negative.
        return this.data[16];
    }
    public void setRecipeType(int type) {
        this.data[16] = (byte)type;
    }

    public boolean isOrder(){
        return (this.data[14]&0x80) != 0;
    }


    public void setScheduleDuration(int interval){
        // Sets byte 14 to the hour with bit 0x80 already on, and keeps bit 0x80 of byte 15 while
        // ORing in the minute: 150 gives 0x82 and a minute of 30.
        this.data[14] = (byte)(0x80|(byte)(interval/60&0xff));
        this.data[15] = (byte)((this.data[15]&0x80)|(char)(interval%60));
        // Sets bit 0x80 again, which the line above has already set.
        setScheduleEnabled(true);
    }
    public void setScheduleEnabled(boolean enable){
        if(enable){
            this.data[14] = (byte)(this.data[14]|0x80);
        }else{
            this.data[14] = (byte)(this.data[14]&0x7f);
        }
    }

    public boolean isAutoKeepWarm(){
        return this.data[18] != 0;
    }

    public boolean isCanAutoKeepWarm(){
        return this.data[22] != 0;
    }
    public void setAutoKeepWarm(boolean warm){

        if(warm){
            // Turning on ORs 0x11 into byte 18, while turning off clears the whole byte, so
            // isAutoKeepWarm then sees zero.
            this.data[18] = (byte)(this.data[18]|0x0011);
        }else{
            this.data[18] = (byte)(this.data[18]&0x0000);
        }
    }
    public int getAutoKeepWarmDuration(){
        // Bytes 19 and 20 are read signed: 2 and 15 give 135 minutes.
        int h = this.data[19];
        int m = this.data[20];
        return h*60+m;
    }
    public void setAutoKeepWarmDuration(int duration){
        this.data[19] = (byte)(duration/60);
        this.data[20] = (byte)(duration%60);
    }


    // 十位：锅内温度
    // 个位：设定温度
    public int getCookTemprature(){
        return this.data[21];
    }

    public void setCookTemprature(int temperature){
        this.data[21] = (byte)temperature;
    }



    @Override
    public String toString() {
        // Because toHexData rewrites the checksum bytes, printing the profile also updates its
        // data.
        return toHexData();
    }




}

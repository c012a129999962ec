/*
 * Builds a weighing instruction as a raw byte array decoded from hex and pairs it with a name
 * converted through NameProfile.stringToGBK. Setters write the phase, tag type, time, temperature,
 * output time, weight and unit into fixed bytes 0 through 8. toHexData returns the name and the
 * hex encoding of the bytes together, as a two-element list.
 */
package evnevia.iot.iot.profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 称重
 */
public class WeightProfile {

    private String name;
    private byte[] data;

    public static WeightProfile fromData(String name, String data) {
        return fromHexData(NameProfile.stringToGBK(name), data);
    }

    public static WeightProfile fromHexData(String name, String data) {
        // Each pair of hex characters becomes one byte; an empty string gives an empty array.
        byte[] output = new byte[Math.round(data.length() * 0.5f)];
        int i = 0, j = 0;
        while (i < data.length()) {
            output[j++] = (byte) (Integer.parseInt(data.substring(i, i + 2), 16) & 0xFF);
            i += 2;
        }
        return new WeightProfile(name, output);
    }

    protected WeightProfile(String name, byte[] data) {
        this.name = name;
        // The array is kept without copying, so setters change the array that was passed in.
        this.data = data;
    }

    /**
     * 阶段
     */
    public void setPhase(int phase) {
        data[0] = (byte) phase;
    }

    /**
     * .add = (byte)0x0; //0x0:正常添加
     */
    public void setAddTagType(int type) {
        data[1] = (byte) type;

    }

    /**
     * 水，液体 0x80
     * 米，固体 0x0
     * 最后开始添加开盖时间，主要用于吐槽
     * .time = (byte)0x0;  0x0;
     */
    public void setAddWeightTime(int time) {
        // Adding 128 sets bit 7 of the minutes byte: 125 seconds is stored as 130 (0x82) and 5.
        data[2] = (byte) (time / 60 + 128);
        data[3] = (byte) (time % 60);
    }

    /**
     * 仅仅存放时间
     *
     * @param time
     */
    public void setAddWeightTimes(int time) {
        // Same split as setAddWeightTime but with bit 7 left clear, so 125 is stored as 2 and 5.
        data[2] = (byte) (time / 60);
        data[3] = (byte) (time % 60);
    }

    /**
     * 添加温度
     */
    public void setAddWeightTemp(int temp) {
        data[4] = (byte) temp;
    }

    /**
     * 吐槽时间
     * .time = (byte)0x0;   0x0;
     */
    public void outTime(int time) {
        data[5] = (byte) time;
    }

    /**
     * .weight   高位在前、低位在后
     *
     * @param weight
     */
    public void setWeight(int weight) {
        byte[] m = CookProfileUtils.intToBytes2(weight);
        data[6] = m[0];
        data[7] = m[1];
    }

    /**
     * .weightType = (byte)0x0;	 ml:0x0,g:0x2
     * @param weightType 单位类型
     */
    public void setWeightType(int weightType) {
        data[8] = (byte) weightType;
    }

    public List<String> toHexData() {

        List<String> list = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            String str = Integer.toHexString(data[i] & 0xff);
            if (str.length() < 2) {
                str = "0" + str;
            }
            buffer.append(str);
        }
        // The list order is fixed: the name first, then the hex string of the data.
        list.add(name);
        list.add(buffer.toString());
        return list;
    }

    public int getWeight() {
        // Reads back the two weight bytes written by setWeight, high byte first.
        return CookProfileUtils.mergeByte(data[6], data[7]);
    }


    @Override
    public String toString() {
        return "WeightProfile{" +
                "name=" + name +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}

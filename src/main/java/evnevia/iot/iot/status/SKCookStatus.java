/*
 * Turns a device's positional list of string fields into typed cooking state and answers questions
 * about that state. setData must run first. With at least 15 entries, it passes entries 0 to 14 to
 * one setter each, and each setter decodes its string into an int, a time total, the menu id and
 * name, or the error info. With fewer entries, it only sets the status to -2. The is-methods then
 * read those fields, most of them by comparing the status code with one fixed number, and the
 * getters return the decoded values.
 */
package evnevia.iot.iot.status;

import java.util.List;

import evnevia.core.utils.CookUtils;
import evnevia.iot.iot.profile.NameProfile;

public class SKCookStatus extends BaseCookStatus {


    private int favs;
    private int phase;
    private int status;

    private int menuID;
    private String menuName;

    private int ricekind;
    private int taste;
    private int t_cook;
    private int t_pre;

    private int akw;
    private long t_left;
    private long t_kw;
    private int e_code;
    private int sysFunction;
    private String version;
    private int temp;

    /**
     * Looked up from DeviceStatusCommon every time setE_code runs, so it always matches the
     * current e_code.
     */
    private ErrorInfo errorInfo;

    public SKCookStatus(String did, String model) {
        super(did,model);
    }

    @Override
    public void setData(List<String> data) {
        // The base class sees the list first, and the fields below are filled only afterwards.
        super.setData(data);
        // size() > 14 means indexes 0 to 14 all exist, so every getListStr call below reads a
        // present entry.
        if(null != data && data.size() > 14 ){
            setStatus(CookUtils.getListStr(data, 0));   //工作状态
            setMenu(CookUtils.getListStr(data,1));  //菜单
            setT_cook(CookUtils.getListStr(data,2));    //设置时间
            setT_left(CookUtils.getListStr(data,3));     //剩余时间
            setT_kw(CookUtils.getListStr(data,4));  //保温时间
            setT_pre(CookUtils.getListStr(data,5));  //预约时间
            setTaste(CookUtils.getListStr(data,6));     //口味
            setRicekind(CookUtils.getListStr(data,7));
            setFavs(CookUtils.getListStr(data,8));  //fav id
            setAkw(CookUtils.getListStr(data,9));
            setVersion(CookUtils.getListStr(data,10)); //version
            setE_code(CookUtils.getListStr(data,11));   //异常码
            setSysFunction(CookUtils.getListStr(data,12));
            setTemp(CookUtils.getListStr(data,13));
            setPhase(CookUtils.getListStr(data,14));
        }else{
            // Only the status is overwritten here, and every other field keeps whatever the last
            // full list set. Since -2 is not positive, isOnline returns false and no status
            // predicate matches.
            status = -2;
        }
    }

    public void setStatus(String status) {
        this.status = CookUtils.strToInt(status);
    }

    public void setMenu(String menu){
        // Characters 2 to 10 hold the menu id, and everything from index 10 on holds the name,
        // which NameProfile decodes from GBK. The first two characters are not read.
        this.menuID = CookUtils.hexToInt(CookUtils.subString(menu,2,10));
        this.menuName = NameProfile.gbkToString(CookUtils.subString(menu,10,menu.length()));
    }


    public void setT_cook(String t_cook){
        // The first two-character pair is weighted by 60 and added to the next pair, so pairs
        // worth 1 and 30 give 90.
        this.t_cook = CookUtils.hexToInt(CookUtils.subString(t_cook,0,2)) * 60 + CookUtils.hexToInt(CookUtils.subString(t_cook,2,4));
    }

    public void setT_left(String t_left){
        // Three two-character pairs are weighted 3600, 60 and 1, so pairs worth 1, 2 and 3 give
        // 3723.
        this.t_left =  CookUtils.hexToInt(CookUtils.subString(t_left,0,2)) * 60 * 60
                + CookUtils.hexToInt(CookUtils.subString(t_left,2,4)) * 60
                +CookUtils.hexToInt(CookUtils.subString(t_left,4,6));
    }

    public void setT_kw(String t_kw){
        // Uses the same three-pair sum as setT_left, so pairs worth 0, 30 and 0 give 1800.
        this.t_kw = CookUtils.hexToInt(CookUtils.subString(t_kw,0,2)) * 60 * 60
                +CookUtils.hexToInt(CookUtils.subString(t_kw,2,4)) * 60
                +CookUtils.hexToInt(CookUtils.subString(t_kw,4,6));
    }

    public void setT_pre(String t_pre){
        // Uses the two-pair sum of setT_cook, so pairs worth 2 and 15 give 135.
        this.t_pre = CookUtils.hexToInt(CookUtils.subString(t_pre,0,2)) * 60
                + CookUtils.hexToInt(CookUtils.subString(t_pre,2,4));
    }

    public void setTaste(String taste){
        this.taste = CookUtils.strToInt(taste);
    }

    public void setRicekind(String ricekind){
        this.ricekind = CookUtils.hexToInt(ricekind);
    }

    public void setFavs(String favs){
        this.favs = CookUtils.hexToInt(favs);
    }

    public void setAkw(String akw){
        this.akw = CookUtils.strToInt(akw);
    }

    public void setVersion(String version){
        this.version = version;
    }

    public void setE_code(String e_code){
        this.e_code = CookUtils.hexToInt(e_code);
        // Must follow the assignment above, because the lookup takes the newly parsed code.
        errorInfo = DeviceStatusCommon.getCookErrorJson(this.e_code);
    }

    public void setSysFunction(String sysFunction) {
        this.sysFunction = CookUtils.strToInt(sysFunction);
    }

    public void setTemp(String temp) {
        this.temp = CookUtils.hexToInt(temp);
    }

    public void setPhase(String phase) {
        this.phase = CookUtils.strToInt(phase);
    }

    public int getErrorCode() {
        return this.e_code;
    }

    public int getTemp() {
        return temp;
    }

    public int getFavoriteId() {
        return favs;
    }

    public int getRiceId() {
        return ricekind;
    }

    public int getTaste() {
        return taste;
    }

    public int getMenuId() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }

    public long getKeepWarmTime() {
        return t_kw;
    }

    public int getCookTime() {
        return t_cook;
    }

    public int getPreTime() {
        return t_pre;
    }

    public long getCookCountDownTimer() {
        return t_left;
    }

    public boolean isRunning() {
        // True for status codes 2, 3, 11 and 4. Standby, error, the setting states and every other
        // code are not running.
        return isCooking() || isKeepWarm() || isPause() || isPre();
    }

    @Override
    public boolean isOnline() {
        // Any positive status counts as online, while 0 and the -2 that setData sets on a short
        // list count as offline.
        return getStatusCode() > 0;
    }
    public boolean isDoorStatus(){return false;}

    public boolean isStandby(){
        return getStatusCode() == 1;
    }

    public boolean isCooking(){
        return getStatusCode() == 2;
    }

    public boolean isKeepWarm() {
        return getStatusCode() == 3;
    }

    public boolean isManualKeepWarm() {
        // Needs status 2 and menu id 4 together, so it is always false outside the cooking status.
        return isCooking() && getMenuId() == 4;
    }

    public boolean isPre() {
        return getStatusCode() == 4;
    }

    public boolean isSetTimer() {
        return getStatusCode() == 5;
    }

    public boolean isSetPre() {
        return getStatusCode() == 6;
    }

    public boolean isSetCookTime() {
        return getStatusCode() == 7;
    }

    public boolean isDormancy() {return false;}

    public boolean isError() {
        return getStatusCode() == 8;
    }

    public boolean isTimer() {
        return getStatusCode() == 9;
    }

    public boolean isSleep(){
        return getStatusCode() == 10;
    }

    public boolean isStandBy() {
        // Gives the same result as isStandby, which is status 1.
        return isStandby();
    }

    public boolean isPause() {
        return getStatusCode() == 11;
    }

    public boolean isTimerPause() {
        return getStatusCode() == 12;
    }

    public boolean isCookingFinish() {
        // A phase above 10 counts as finished unless the status is 3. Phase 11 with status 2 gives
        // true, and phase 11 with status 3 gives false.
        return this.phase > 10 && !isKeepWarm();
    }

    public boolean isRecipeType() {
        // Compares sysFunction with 4, not the status.
        return this.sysFunction == 4;
    }

    public boolean isFavorite(int favorite) {
        // Exact comparison against favs as parsed by setFavs.
        return  this.favs == favorite;
    }

    public int getStatusCode() {
        return status;
    }


    @Override
    public String toString() {
        return "SKCookStatus{" +
                "\n menuName:"+getMenuName()+
                "\n status:"+status +
                "\n t_left:"+t_left+"  Second:"+getCookCountDownTimer()+
                "\n taste:"+taste +
                "\n favs:"+favs +
                "\n phase:"+phase +
                "\n}";
    }
}

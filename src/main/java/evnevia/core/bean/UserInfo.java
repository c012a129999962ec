/*
 * Holds the signed-in user's profile, credentials, counters and linked third-party accounts.
 * Extending BaseObservable lets data-binding layouts watch the @Bindable getters: each of those
 * setters calls notifyChange, which tells bound views to refresh all of this object's properties.
 * Several String getters return "" in place of null, so callers can use them without null checks,
 * but getHeadPic and getGender can still return null. isLogin and isOverdue both scan thirdUsers
 * for a type "3" entry that has both an account and an account id. isOverdue also requires a
 * stored MiTokenInfo access token.
 */
package evnevia.core.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

import evnevia.core.utils.TextUtils;

/**
 * Implements Serializable, so every non-transient field, including miTokenInfo and each entry in
 * thirdUsers, must be serializable when the object is written.
 */
public class UserInfo extends BaseObservable implements Serializable {
    static final String TAG = "UserInfo";

    private int id;
    private String nickName;

    /**
     * Public field that also has a getter and setter, so callers may read or write it either way.
     */
    public String password;

    private String mobile;
    private String headPic;
    private String token;
    private String channel;
    private String birthday;
    private String gender;
    /**
     * Linked third-party accounts that isLogin and isOverdue scan; each entry must return a
     * non-null getType(), because equals is called on it.
     */
    private List<ThirdUsers> thirdUsers;

    private String smsCode;

    private String xiaomiAccount;

    public String mobileToken;
    public String deviceType;
    public int type;

    public String getCookRemind() {
        return cookRemind;
    }

    public void setCookRemind(String cookRemind) {
        this.cookRemind = cookRemind;
    }

    public String getSelectedRecipe() {
        return selectedRecipe;
    }

    public void setSelectedRecipe(String selectedRecipe) {
        this.selectedRecipe = selectedRecipe;
    }

    public String activityRemind;
    private String intro;
    private String userType;


    /**
     * Public reminder and selection strings that also have accessors near the top of the class.
     */
    public String cookRemind;
    public String selectedRecipe;

    /**
     * Token set that isOverdue checks for a non-empty access token; it is null until
     * setMiTokenInfo is called.
     */
    private MiTokenInfo miTokenInfo;

    public int collectCount;

    private int integral;

    private String email;

    public boolean isFocus;
    public boolean allowViewAdmire;
    public int admireCount;
    public String reason;

    public UserInfo() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Null becomes "", so a bound text view shows nothing rather than the word null.
     */
    @Bindable
    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyChange();
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Unlike most String getters here, this returns null as is when no head picture was set.
     */
    @Bindable
    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
        notifyChange();
    }

    @Bindable
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
        notifyChange();
    }

    @Bindable
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyChange();
    }

    public String getActivityRemind() {
        return activityRemind;
    }

    public void setActivityRemind(String activityRemind) {
        this.activityRemind = activityRemind;
    }


    public MiTokenInfo getMiTokenInfo() {
        return miTokenInfo;
    }

    public void setMiTokenInfo(MiTokenInfo miTokenInfo) {
        this.miTokenInfo = miTokenInfo;
    }

    public String getChannel() {
        return channel == null ? "" : channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }



    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Walks the whole list without stopping early and returns true if any entry has type "3" and a
     * non-empty account and account id, judged by TextUtils.isEmpty. For example, entries of types
     * "1" and "3" where the "3" entry has both values give true; a null list or no matching entry
     * gives false.
     */
    public boolean isLogin() {
        boolean isLogin = false;
        if (thirdUsers != null) {

            for (int i = 0; i < thirdUsers.size(); i++) {
                ThirdUsers data = thirdUsers.get(i);
                if (data.getType().equals("3") && !TextUtils.isEmpty(data.getThirdAccount()) && !TextUtils.isEmpty(data.getThirdAccountId())) {
                    isLogin = true;
                }
            }
        }
        return isLogin;
    }

    /**
     * Runs the same scan as isLogin, then keeps its result only when miTokenInfo exists with a
     * non-empty access token; otherwise it returns false. For example, a matching type "3" entry
     * with miTokenInfo null gives false, and the same entry with an access token set gives true.
     */
    public boolean isOverdue() {

        boolean isOverdue = false;
        if (thirdUsers != null) {
            for (int i = 0; i < thirdUsers.size(); i++) {
                ThirdUsers data = thirdUsers.get(i);
                if (data.getType().equals("3") && !TextUtils.isEmpty(data.getThirdAccount()) && !TextUtils.isEmpty(data.getThirdAccountId())) {
                    isOverdue = true;
                }
            }
        }

        if (miTokenInfo != null && !TextUtils.isEmpty(miTokenInfo.getAccess_token())) {
            return isOverdue;
        } else {
            return false;
        }
    }

    public List<ThirdUsers> getThirdUsers() {
        return thirdUsers;
    }

    public void setThirdUsers(List<ThirdUsers> thirdUsers) {
        this.thirdUsers = thirdUsers;
    }

    public String getXiaomiAccount() {
        return xiaomiAccount;
    }

    public void setXiaomiAccount(String xiaomiAccount) {
        this.xiaomiAccount = xiaomiAccount;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

}

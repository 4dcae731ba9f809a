/*
 * Mutable, serializable record of one statistics event, whose fields use the short keys the
 * reporter sends. Callers create an instance, fill only the fields that event needs through
 * setters, and pass it to StatisticsReporter. Unset fields stay null, except utm_id and sdk, which
 * start with defaults.
 */
package cn.talbenia.cytevia.lib.common.statistic.data;

import java.io.Serializable;

/**
 * 统计信息
 */

public class StatisticsInfo implements Serializable {

    /**
     * Changing this id breaks deserialization of instances written with the current value.
     */
    private static final long serialVersionUID = 8547832772542431636L;

    // 事件类型
    protected String e_t;
    // 事件数据
    protected Object e_d;
    // 事件停留时长
    protected String dur;
    // 事件发生页面
    protected String url;
    // 事件来源页面
    protected String ref;
    // 产品名
    protected String product;
    // 事件页面标题
    protected String tit;
    // 触发时间
    protected String c_t;
    // 渠道标识
    protected String pid;
    /**
     * Set to short codes such as sr or sem by the click and feedback senders.
     */
    protected String b_t;
    //具体行为, 即事件的动作/操作
    protected String act;
    //事件分类
    protected String cat;

    /**
     * Starts empty rather than null; sendUserFeedback overwrites it with the channel code.
     */
    protected String utm_id = "";
    /**
     * Defaults to tracker.js for every instance unless setSdk replaces it.
     */
    private String sdk = "tracker.js";

    private String scene_id;// 页面/服务id
    private String tk_id;// 源跟踪码
    private String rdt;// 跟踪码子渠道
    private String f_p;//当前目录结构
    private String loc; //当前地址

    public String getAct() {
        return act;
    }

    public String getB_t() {
        return b_t;
    }

    public String getC_t() {
        return c_t;
    }

    public String getCat() {
        return cat;
    }

    public String getDur() {
        return dur;
    }

    public Object getE_d() {
        return e_d;
    }

    /**
     * Returns the e_p field declared further down, which is null until setE_p is called; the click
     * listener appends to this value.
     */
    public String getE_p() {
        return e_p;
    }

    public String getE_t() {
        return e_t;
    }

    public String getF_p() {
        return f_p;
    }

    public String getLoc() {
        return loc;
    }

    public String getPid() {
        return pid;
    }

    public String getProduct() {
        return product;
    }

    public String getRdt() {
        return rdt;
    }

    public String getRef() {
        return ref;
    }

    public String getScene_id() {
        return scene_id;
    }

    public String getSdk() {
        return sdk;
    }

    public String getTit() {
        return tit;
    }

    public String getTk_id() {
        return tk_id;
    }

    public String getUrl() {
        return url;
    }

    public String getUtm_id() {
        return utm_id;
    }

    public void setAct(String eventAction) {
        this.act = eventAction;
    }

    public void setB_t(String b_t) {
        this.b_t = b_t;
    }

    /**
     * Stores the number as its decimal text, so 1234 becomes "1234".
     */
    public void setC_t(long c_t) {
        this.c_t = c_t + "";
    }

    public void setCat(String eventCategory) {
        this.cat = eventCategory;
    }

    public void setDur(String dur) {
        // Appending an empty string turns a null argument into the text null rather than leaving
        // the field null.
        this.dur = dur + "";
    }

    /**
     * Accepts any object: the senders pass the raw extra-data string, a txt= string or a Gson
     * JsonObject.
     */
    public void setE_d(Object eventData) {
        this.e_d = eventData;
    }

    public void setE_p(String eventPage) {
        this.e_p = eventPage;
    }

    public void setE_t(String eventType) {
        this.e_t = eventType;
    }

    public void setF_p(String f_p) {
        this.f_p = f_p;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    //事件发生页面
    protected String e_p;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRdt(String rdt) {
        this.rdt = rdt;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setTk_id(String tk_id) {
        this.tk_id = tk_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUtm_id(String utm_id) {
        this.utm_id = utm_id;
    }

    @Override
    public String toString() {
        // Lists every field except sdk, quoting the strings and printing e_d with its own
        // toString.
        return "StatisticsInfo{" +
                "e_t='" + e_t + '\'' +
                ", utm_id='" + utm_id + '\'' +
                ", e_p='" + e_p + '\'' +
                ", e_d=" + e_d +
                ", dur='" + dur + '\'' +
                ", url='" + url + '\'' +
                ", ref='" + ref + '\'' +
                ", product='" + product + '\'' +
                ", tit='" + tit + '\'' +
                ", c_t='" + c_t + '\'' +
                ", b_t='" + b_t + '\'' +
                ", pid='" + pid + '\'' +
                ", cat='" + cat + '\'' +
                ", act='" + act + '\'' +
                ", scene_id='" + scene_id + '\'' +
                ", tk_id='" + tk_id + '\'' +
                ", rdt='" + rdt + '\'' +
                ", f_p='" + f_p + '\'' +
                ", loc='" + loc + '\'' +
                '}';
    }
}

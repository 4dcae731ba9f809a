/*
 * Carries the outcome of a login request as one Serializable object. The constructor fills the
 * success flag, code, message, two untyped payloads and the Account all at once. Each setter can
 * replace one field afterward.
 */
package cn.talbenia.cytevia.lib.common.domain;

import cn.talbenia.cytevia.lib.common.account.domain.Account;

import java.io.Serializable;
import java.util.List;

public class Login  implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean success;
    private int code;
    private String msg;
    /**
     * Declared as Object, so any payload fits. Readers must cast it to the type they expect.
     */
    private Object map;
    /**
     * This is a raw List, so element types are not checked at compile time. A wrong cast on read
     * fails only at runtime.
     */
    private List list;
    /**
     * The Account returned after login may be null if the caller passed null to the constructor.
     */
    private Account obj;

    public Login(boolean success, int code, String msg, Object map, List list, Account obj){
        super();
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.map = map;
        this.list = list;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public List getList() {
        return list;
    }

    public Object getMap() {
        return map;
    }

    public String getMsg() {
        return msg;
    }

    public Account getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setMap(Object map) {
        this.map = map;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Account obj) {
        this.obj = obj;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}

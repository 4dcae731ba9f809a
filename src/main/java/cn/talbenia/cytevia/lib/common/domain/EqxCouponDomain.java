/*
 * Plain serializable coupon record made of public mutable fields; start and end dates are held
 * both as longs and as separate strings that nothing here keeps in step.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

public class EqxCouponDomain implements Serializable {

    private static final long serialVersionUID = 822636686339544519L;

    public int id;

    public int couponUserId;

    public int type;
    public String title;

    public String name;
    public String unit;
    public int fullAmount;

    public int reduceAmount;

    public int num;
    public int status;
    public int platform;

    public long startDate;

    public long endDate;


    public long createTime;

    public String startDateStr;
    public String endDateStr;

}

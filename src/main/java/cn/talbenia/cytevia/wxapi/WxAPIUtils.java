/*
 * Starts a WeChat payment from server-provided order fields. The constructor registers the app
 * with the SDK using the application context. requestWx first checks that WeChat is installed,
 * then copies the order fields into a PayReq with a fixed package value and sends it. It shows a
 * toast when WeChat is missing or the request cannot be sent.
 */
package cn.talbenia.cytevia.wxapi;

import android.content.Context;

import app.common.UiUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxAPIUtils {
	private IWXAPI wxApi;
	private Context mContext;
	public WxAPIUtils(Context mContext) {
		super();
		// Holding the application context keeps a long-lived instance from retaining an activity.
		this.mContext = mContext.getApplicationContext();
		wxApi= WXAPIFactory.createWXAPI(this.mContext, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");
	}
	/**
	 * 检查微信是否已安装
	 */
	private boolean isWXSupport(){
		return wxApi.isWXAppInstalled();
	}
	
	/**
	 * 发起微信支付请求
	 */
	public void requestWx(WxpayInfo wxpayInfo){
		if (isWXSupport()) {
			PayReq req = new PayReq();
			req.appId = wxpayInfo.getAppid();
			req.partnerId = wxpayInfo.getPartnerid();  
			req.prepayId = wxpayInfo.getPrepayid();
			req.nonceStr = wxpayInfo.getNoncestr();
			req.timeStamp = wxpayInfo.getTimestamp();
			// A constant, unlike the other fields, which all come from wxpayInfo.
			req.packageValue = "Sign=WXPay";
			req.sign = wxpayInfo.getSign();
			
			// A false return means the request was not handed to WeChat. This method does not
			// report the payment outcome itself.
			if(!wxApi.sendReq(req)){
				UiUtils.showToastText("支付失败啦，再试一次吧!");
			}
		}else {
			UiUtils.showToastText("微信未安装或版本过旧，请安装最新版微信后重试");
		}
	}

}

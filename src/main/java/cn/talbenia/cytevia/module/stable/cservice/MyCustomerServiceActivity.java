/*
 * Shows a two-row help menu: row 0 opens an online chat page, and any other row shows a phone
 * hotline dialog. initData fills the list with two labels and wires clicks to onItemClick.
 * ServiceItemHolder draws each row from its position, not from its label. For chat, openOnlineChat
 * builds a URL from the current account and routes to /stable/customer/service with it as the
 * "url" extra.
 */
package cn.talbenia.cytevia.module.stable.cservice;

import stableres.StableDrawables;
import stableres.StableIds;
import stableres.StableLayouts;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.widget.TitleBar;
import cn.talbenia.cytevia.lib.common.account.domain.Account;
import cn.talbenia.cytevia.lib.common.util.InstructionUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import cn.talbenia.cytevia.lib.common.util.ChannelManager;
import listbase.BaseListAdapter;
import listbase.BaseListItem;

@Route(path = "/stable/my/customer/service")
public class MyCustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    TitleBar titleBar;
    ListView listView;

    private ServiceAdapter adapter;
    private List items = new ArrayList();


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return StableLayouts.activity_my_customer;
    }

    @Override
    protected void initData(Bundle bundle) {
        items.add("在线客服");
        items.add("电话热线");
        this.adapter = new ServiceAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> {
            onItemClick(parent, view, position, id);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = (TitleBar) findViewById(StableIds.title_bar);
        listView = (ListView) findViewById(StableIds.list_customer);
    }

    @Override
    protected void setListener() {
        titleBar.setBackClickListener((View.OnClickListener) v -> onBackClick(v));
    }

    /**
     * Clicks are handled by the lambdas set in initData and setListener, so nothing arrives here.
     */
    @Override
    public void onClick(View v) {
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // Row 0 is the online chat. Every other position, which here is just row 1, opens the
            // phone dialog.
            openOnlineChat(ChannelManager.getInstance().getChannel());
        } else {
            InstructionUtils.INSTANCE.showCustomerPhoneDialog(getSupportFragmentManager());
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openOnlineChat(String source) {
        String chatUrl;
        String params = "";
        Account user = app.account.AccountManager.getInstance().getAccount();
        // Without a current account nothing happens, and the tap is ignored.
        if (user == null) {
            return;
        }
        // Each value is URI-encoded and added only when non-empty. Every piece starts with &, so
        // the whole suffix can be appended after the base query string.
        if (!TextUtils.isEmpty(user.getId())) {
            params += "&customerId=" + Uri.encode(user.getId());
        }
        if (!TextUtils.isEmpty(user.getNick())) {
            params += "&nickName=" + Uri.encode(user.getNick());
        }
        // Example: id 42, empty nick, name n1, login u1 and empty phone give
        // &customerId=42&businessParam=name:n1,account:u1, with the trailing comma kept. When all
        // three fields are empty the suffix is just &businessParam=.
        String businessParam = "&businessParam=";
        if (!TextUtils.isEmpty(user.getName())) {
            businessParam += "name:" + Uri.encode(user.getName()) + ",";
        }
        if (!TextUtils.isEmpty(user.getLoginName())) {
            businessParam += "account:" + Uri.encode(user.getLoginName()) + ",";
        }
        if (!TextUtils.isEmpty(user.getPhone())) {
            businessParam += "phoneNum:" + Uri.encode(user.getPhone());
        }
        params += businessParam;

        // VIP is checked before enterprise, so an account that is both gets the first chat
        // address. The branches differ only in host and chatId.
        if (app.account.AccountManager.getInstance().isVipUser()) {
            chatUrl = "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID_1" + params;
        } else if (app.account.AccountManager.getInstance().isEnterpriseUser()) {
            chatUrl = "https://im.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID_2" + params;
        } else {
            chatUrl = "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID_3" + params;
        }
        router.Router.build("/stable/customer/service")
                .withString("name", "联系客服")
                .withString("url", chatUrl)
                .navigation();
    }

    /**
     * Every item gets a fresh ServiceItemHolder; the item object is ignored when it is created.
     */
    class ServiceAdapter extends BaseListAdapter {

        public ServiceAdapter(List items) {
            super(items);
        }

        @Override
        public BaseListItem createItem(Object o) {
            return new ServiceItemHolder();
        }
    }

    class ServiceItemHolder extends BaseListItem {
        ImageView icon;
        TextView titleView, descView;

        @Override
        protected void bindViews(View convertView) {
            super.bindViews(convertView);
            icon = (ImageView) convertView.findViewById(StableIds.iv_cs);
            titleView = (TextView) convertView.findViewById(StableIds.tv_cs_title);
            descView = (TextView) convertView.findViewById(StableIds.tv_cs_des);
        }

        @Override
        protected int getLayoutId() {
            return StableLayouts.item_customer_2;
        }

        @Override
        protected void bindData(Object o, int position) {
            bindContent((String) o, position);
        }

        /**
         * content is not used. Position 0 draws the chat row, and any other position draws the
         * phone row with its 9:00-18:00 hours text.
         */
        protected void bindContent(String content, int position) {
            if (position == 0) {
                icon.setImageResource(StableDrawables.ic_service_chat);
                titleView.setText("在线客服");
                descView.setText("想问啥问啥");
            } else {
                icon.setImageResource(StableDrawables.ic_service_phone);
                titleView.setText("电话热线");
                descView.setText("工作时间9:00-18:00");
            }
        }
    }
}

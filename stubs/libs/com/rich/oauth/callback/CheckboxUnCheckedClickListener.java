// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// CheckboxUnCheckedClickListener, the callback for a login tap while the consent checkbox is unticked.
package com.rich.oauth.callback;

public interface CheckboxUnCheckedClickListener {
    void onCheckboxChecked(android.content.Context context, org.json.JSONObject jsonObject);
}

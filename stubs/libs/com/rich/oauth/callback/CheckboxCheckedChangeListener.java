// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// CheckboxCheckedChangeListener, the callback for the consent checkbox of the login page.
package com.rich.oauth.callback;

public interface CheckboxCheckedChangeListener {
    void onCheckboxCheckedChange(boolean isChecked);
}

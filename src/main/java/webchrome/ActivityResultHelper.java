package webchrome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that hands a page's file chooser to its screen: the chooser intent goes to the
 * launcher, and the screen passes the result back through getListener().onActivityResult.
 */
public class ActivityResultHelper extends WebChromeClient {

    public interface Launcher {
        void launch(Intent intent);
    }

    public interface ResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final Launcher launcher;
    private ValueCallback<Uri[]> pending;
    private final ResultListener listener = (requestCode, resultCode, data) -> {
        if (pending == null) {
            return;
        }
        Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        pending.onReceiveValue(picked == null ? null : new Uri[]{picked});
        pending = null;
    };

    private ActivityResultHelper(Launcher launcher) {
        this.launcher = launcher;
    }

    public static ActivityResultHelper create(Launcher launcher) {
        return new ActivityResultHelper(launcher);
    }

    public ResultListener getListener() {
        return listener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // WebView expects each callback answered once: an unanswered one is closed first.
        if (pending != null) {
            pending.onReceiveValue(null);
        }
        pending = filePathCallback;
        Intent intent = params != null ? params.createIntent() : new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        launcher.launch(Intent.createChooser(intent, null));
        return true;
    }
}

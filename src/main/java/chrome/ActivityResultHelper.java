package chrome;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that answers a page's file input: the chooser intent is handed to the starter
 * (which starts it for a result), and the result comes back through getLauncher().handleResult.
 */
public class ActivityResultHelper extends WebChromeClient {

    public interface Starter {
        void start(Intent intent);
    }

    private final Launcher launcher = new Launcher();
    private final Starter starter;

    private ActivityResultHelper(Starter starter) {
        this.starter = starter;
    }

    public static ActivityResultHelper create(Starter starter) {
        return new ActivityResultHelper(starter);
    }

    public Launcher getLauncher() {
        return launcher;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still open gets an empty answer, so the page's earlier input is not left waiting.
        launcher.deliver(null);
        launcher.pending = filePathCallback;
        try {
            starter.start(fileChooserParams.createIntent());
        } catch (Exception e) {
            launcher.deliver(null);
        }
        return true;
    }

    public static class Launcher {
        private ValueCallback<Uri[]> pending;

        /**
         * Hands the chosen files (or none, when cancelled) to the page that asked for them.
         */
        public void handleResult(int requestCode, int resultCode, Intent data) {
            deliver(FileChooserParams.parseResult(resultCode, data));
        }

        private void deliver(Uri[] uris) {
            if (pending != null) {
                pending.onReceiveValue(uris);
                pending = null;
            }
        }
    }
}

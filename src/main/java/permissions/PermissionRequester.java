package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: with(host).runtime().permission(...).onGranted(...).onDenied(...).start(),
 * and with(host).runtime().setting().start(code) for the app's system settings page. Permissions
 * already held are reported at once; otherwise the system dialog is asked for through a headless
 * fragment of the host, which receives the answer.
 */
public class PermissionRequester {

    /** Receives the permissions of a request: all of them when granted, the refused ones when denied. */
    public interface Action {
        void onAction(List<String> permissions);
    }

    private final Context context;
    private final FragmentManager fragmentManager;
    private final Activity activity;
    private final Fragment fragment;

    private PermissionRequester(Context context, Activity activity, Fragment fragment) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        if (fragment != null) {
            fragmentManager = fragment.getChildFragmentManager();
        } else if (activity instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        } else {
            fragmentManager = null;
        }
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity, activity, null);
    }

    public static PermissionRequester with(Fragment fragment) {
        return new PermissionRequester(fragment.requireContext(), fragment.getActivity(), fragment);
    }

    public static PermissionRequester with(Context context) {
        return context instanceof Activity ? with((Activity) context) : new PermissionRequester(context, null, null);
    }

    public PermissionRequester runtime() {
        return this;
    }

    public PermissionRequester permission() {
        return this;
    }

    public Request permission(String... permissions) {
        return new Request(permissions);
    }

    public Request permissions(String... permissions) {
        return permission(permissions);
    }

    public Setting setting() {
        return new Setting();
    }

    public Setting goSettings() {
        return setting();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** true when one of the permissions is refused and the system will no longer ask for it. */
    public static boolean hasAlwaysDeniedPermission(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public final class Request {
        private final String[] permissions;
        private Action granted;
        private Action denied;

        private Request(String[] permissions) {
            this.permissions = permissions;
        }

        public Request onGranted(Action action) {
            granted = action;
            return this;
        }

        public Request onDenied(Action action) {
            denied = action;
            return this;
        }

        public void start() {
            if (hasPermissions(context, permissions)) {
                deliver(permissions, new int[0]);
            } else if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                RequestFragment requestFragment = new RequestFragment();
                requestFragment.request = this;
                // Not commitNow: a page of a pager may start a request while the manager runs its own transaction.
                fragmentManager.beginTransaction().add(requestFragment, RequestFragment.TAG).commit();
            } else {
                deliver(permissions, null);
            }
        }

        /** grantResults null: no answer could be asked for, so the missing ones count as refused. */
        void deliver(String[] asked, int[] grantResults) {
            List<String> refused = new ArrayList<>();
            for (String permission : asked) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    refused.add(permission);
                }
            }
            if (refused.isEmpty()) {
                if (granted != null) {
                    granted.onAction(Arrays.asList(asked));
                }
            } else if (denied != null) {
                denied.onAction(refused);
            }
        }
    }

    public final class Setting {
        /** Opens the app's system settings page; the result comes back with requestCode. */
        public void start(int requestCode) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

        public void startSettings(int requestCode) {
            start(requestCode);
        }
    }

    /** Asks the system for the permissions and passes the answer back to its request. */
    public static class RequestFragment extends Fragment {
        static final String TAG = "permission_request";
        static final int REQUEST_CODE = 0x7e11;
        Request request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated after process death: the request is gone, so there is nobody to tell.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(request.permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            Request answered = request;
            request = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answered.deliver(answered.permissions, grantResults);
        }
    }
}

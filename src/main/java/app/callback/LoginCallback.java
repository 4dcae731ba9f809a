package app.callback;

/**
 * Told by the login dialog (LoginFragment) that the user has logged in.
 */
public interface LoginCallback {
    void onLoginSuccess();
}

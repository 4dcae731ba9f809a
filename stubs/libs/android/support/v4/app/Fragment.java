// Build stand-in: ARouter's annotation processor (arouter-compiler 1.5.2) looks up the old support-library Fragment
// by name while it sorts @Route classes, and fails when the class path has none. Nothing in the app uses it; its
// fragments are AndroidX ones.
package android.support.v4.app;

public class Fragment {
}
